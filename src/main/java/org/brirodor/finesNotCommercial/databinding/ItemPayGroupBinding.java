/*
 * Binds the three required children of the item_pay_group layout, whose root is a LinearLayout, to
 * final fields. Both inflate overloads inflate without attaching, optionally add the root to the
 * parent, and then call bind. bind throws and names the first absent id instead of returning a
 * partial binding.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemPayGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as a LinearLayout. findChildViewById returns the view cast to this type, so any
     * other widget class under this id fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout btnPayWarranty;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView title;

    @NonNull
    public static ItemPayGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPayGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.item_pay_group, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent. The root is added before bind runs,
            // so it stays attached even if bind throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ItemPayGroupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnPayWarranty,
            @NonNull LinearLayout content, @NonNull TextView title) {
        this.rootView = rootView;
        this.btnPayWarranty = btnPayWarranty;
        this.content = content;
        this.title = title;
    }

    @NonNull
    public static ItemPayGroupBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block, leaving its id for the error message.
        int id;
        missingId: {
            // Checked in the order btnPayWarranty, content, title. When several are absent, only
            // the first in that order is named.
            id = AppResources.id.btnPayWarranty;
            LinearLayout btnPayWarranty = ViewBindings.findChildViewById(rootView, id);
            if (btnPayWarranty == null) {
                break missingId;
            }

            id = AppResources.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = AppResources.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed. The cast assumes the layout root is a
            // LinearLayout.
            return new ItemPayGroupBinding((LinearLayout) rootView, btnPayWarranty, content, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
