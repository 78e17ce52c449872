/*
 * Wraps the item_tax layout: a FrameLayout root with a LinearLayout named btnMore, an ImageView
 * and four TextViews (tvCost, tvCostCoins, tvDate, tvTitle). inflate produces the root and
 * delegates to bind, so every binding goes through bind's checks. bind finds each of the six
 * children under the root in declaration order, throws on the first one missing, and stores the
 * results in final fields tied to that one view tree.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemTaxBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * This btnMore is a LinearLayout child, whereas the btnMore of ItemTabDocumentsMoreBinding is
     * a CardView root, so code shared between the two cannot assume one type.
     */
    @NonNull
    public final LinearLayout btnMore;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvCost;

    @NonNull
    public final TextView tvCostCoins;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public static ItemTaxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTaxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so the new root, not parent, comes back. A true
        // attachToParent with a null parent throws in addView.
        View root = inflater.inflate(AppResources.layout.item_tax, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    private ItemTaxBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnMore,
                           @NonNull ImageView ivIcon, @NonNull TextView tvCost, @NonNull TextView tvCostCoins,
                           @NonNull TextView tvDate, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.ivIcon = ivIcon;
        this.tvCost = tvCost;
        this.tvCostCoins = tvCostCoins;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemTaxBinding bind(@NonNull View rootView) {
        // Each lookup follows the same pattern. A null from findChildViewById means no view below
        // the root has the ID, and bind aborts before anything is built, so a partly filled
        // binding never exists.
        int idBtnMore = AppResources.id.btnMore;
        LinearLayout btnMore = ViewBindings.findChildViewById(rootView, idBtnMore);
        if (btnMore == null) {
            String missingId = rootView.getResources().getResourceName(idBtnMore);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idIvIcon = AppResources.id.ivIcon;
        ImageView ivIcon = ViewBindings.findChildViewById(rootView, idIvIcon);
        if (ivIcon == null) {
            String missingId = rootView.getResources().getResourceName(idIvIcon);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idTvCost = AppResources.id.tvCost;
        TextView tvCost = ViewBindings.findChildViewById(rootView, idTvCost);
        if (tvCost == null) {
            String missingId = rootView.getResources().getResourceName(idTvCost);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // findChildViewById infers its return type from the target variable. If the view with this
        // ID is not a TextView, the assignment throws ClassCastException instead of returning
        // null.
        int idTvCostCoins = AppResources.id.tvCostCoins;
        TextView tvCostCoins = ViewBindings.findChildViewById(rootView, idTvCostCoins);
        if (tvCostCoins == null) {
            String missingId = rootView.getResources().getResourceName(idTvCostCoins);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idTvDate = AppResources.id.tvDate;
        TextView tvDate = ViewBindings.findChildViewById(rootView, idTvDate);
        if (tvDate == null) {
            String missingId = rootView.getResources().getResourceName(idTvDate);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idTvTitle = AppResources.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, idTvTitle);
        if (tvTitle == null) {
            String missingId = rootView.getResources().getResourceName(idTvTitle);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast only after all six lookups succeed. A root that is not a FrameLayout
        // throws ClassCastException here.
        return new ItemTaxBinding((FrameLayout) rootView, btnMore, ivIcon, tvCost, tvCostCoins, tvDate, tvTitle);
    }
}
