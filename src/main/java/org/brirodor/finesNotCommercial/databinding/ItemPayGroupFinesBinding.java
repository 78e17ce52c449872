/*
 * Gives typed access to the six required children of the item_pay_group_fines layout, whose root
 * is a LinearLayout. Each inflate overload ends in bind. bind looks the ids up one at a time from
 * the root and hands the results to the private constructor. The first absent id stops the search
 * and is reported by resource name in a NullPointerException. Because every field is final and
 * filled from one successful bind, a caller gets either all six views or none.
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

public final class ItemPayGroupFinesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Uses the same id name as the content field of ItemPayGroupBinding. Each binding searches
     * only under its own root, so the two lookups do not interfere.
     */
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TextView tvCountFines;

    @NonNull
    public final TextView tvPriceFines;

    /**
     * A FrameLayout, so the layout must declare this id on a FrameLayout or a subclass. Otherwise
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final FrameLayout viewExpandedDivider;

    @NonNull
    public final LinearLayout viewGroup;

    @NonNull
    public static ItemPayGroupFinesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach. The caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPayGroupFinesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated with attachToRoot false, so the returned view is this layout's root,
        // which is what bind expects to receive.
        View root = inflater.inflate(AppResources.layout.item_pay_group_fines, parent, false);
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

    private ItemPayGroupFinesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
            @NonNull ImageView ivArrow, @NonNull TextView tvCountFines, @NonNull TextView tvPriceFines,
            @NonNull FrameLayout viewExpandedDivider, @NonNull LinearLayout viewGroup) {
        this.rootView = rootView;
        this.content = content;
        this.ivArrow = ivArrow;
        this.tvCountFines = tvCountFines;
        this.tvPriceFines = tvPriceFines;
        this.viewExpandedDivider = viewExpandedDivider;
        this.viewGroup = viewGroup;
    }

    @NonNull
    public static ItemPayGroupFinesBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block, leaving its id for the error message.
        int id;
        missingId: {
            // Lookups run in field order, starting with content. The error therefore names the
            // earliest absent id in this sequence, even if later ones are also absent.
            id = AppResources.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = AppResources.id.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = AppResources.id.tvCountFines;
            TextView tvCountFines = ViewBindings.findChildViewById(rootView, id);
            if (tvCountFines == null) {
                break missingId;
            }

            id = AppResources.id.tvPriceFines;
            TextView tvPriceFines = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceFines == null) {
                break missingId;
            }

            id = AppResources.id.viewExpandedDivider;
            FrameLayout viewExpandedDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewExpandedDivider == null) {
                break missingId;
            }

            id = AppResources.id.viewGroup;
            LinearLayout viewGroup = ViewBindings.findChildViewById(rootView, id);
            if (viewGroup == null) {
                break missingId;
            }

            // Reached only when all six lookups have succeeded. Because the root is cast here, a
            // root of another type fails only at this point.
            return new ItemPayGroupFinesBinding((LinearLayout) rootView, content, ivArrow, tvCountFines,
                    tvPriceFines, viewExpandedDivider, viewGroup);
        }
        // Converts the numeric id to its full resource name, so the message identifies the view
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
