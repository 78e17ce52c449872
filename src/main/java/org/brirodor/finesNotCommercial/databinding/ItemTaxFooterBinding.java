/*
 * Wraps the item_tax_footer layout: a LinearLayout root with a ConstraintLayout btnInstall and two
 * TextViews, tvNalogiTitle and tvNalogiSubtitle. inflate creates the tree and always finishes in
 * bind. bind finds the three children in the order btnInstall, subtitle, title, and throws a
 * NullPointerException with the resource name of the first one absent. Only after all three are
 * found does it cast the root and set the final fields.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemTaxFooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as ConstraintLayout, so a layout change that swaps this view's class makes the lookup
     * in bind throw ClassCastException.
     */
    @NonNull
    public final ConstraintLayout btnInstall;

    @NonNull
    public final TextView tvNalogiSubtitle;

    @NonNull
    public final TextView tvNalogiTitle;

    @NonNull
    public static ItemTaxFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTaxFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The new root is needed for bind, so the inflater must not attach it itself. When
        // attachToParent is true, parent has to be non-null.
        View root = inflater.inflate(AppResources.layout.item_tax_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ItemTaxFooterBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout btnInstall,
                                 @NonNull TextView tvNalogiSubtitle, @NonNull TextView tvNalogiTitle) {
        this.rootView = rootView;
        this.btnInstall = btnInstall;
        this.tvNalogiSubtitle = tvNalogiSubtitle;
        this.tvNalogiTitle = tvNalogiTitle;
    }

    @NonNull
    public static ItemTaxFooterBinding bind(@NonNull View rootView) {
        int idBtnInstall = AppResources.id.btnInstall;
        ConstraintLayout btnInstall = ViewBindings.findChildViewById(rootView, idBtnInstall);
        if (btnInstall == null) {
            String missingId = rootView.getResources().getResourceName(idBtnInstall);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The subtitle is checked before the title, so when both are absent the message names
        // tvNalogiSubtitle.
        int idTvNalogiSubtitle = AppResources.id.tvNalogiSubtitle;
        TextView tvNalogiSubtitle = ViewBindings.findChildViewById(rootView, idTvNalogiSubtitle);
        if (tvNalogiSubtitle == null) {
            String missingId = rootView.getResources().getResourceName(idTvNalogiSubtitle);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        int idTvNalogiTitle = AppResources.id.tvNalogiTitle;
        TextView tvNalogiTitle = ViewBindings.findChildViewById(rootView, idTvNalogiTitle);
        if (tvNalogiTitle == null) {
            String missingId = rootView.getResources().getResourceName(idTvNalogiTitle);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root that is not a LinearLayout throws ClassCastException here, after all three
        // children have been found.
        return new ItemTaxFooterBinding((LinearLayout) rootView, btnInstall, tvNalogiSubtitle, tvNalogiTitle);
    }
}
