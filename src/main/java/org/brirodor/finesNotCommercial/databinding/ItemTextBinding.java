/*
 * Wraps the item_text layout, a ConstraintLayout root holding one required TextView, sumTitle.
 * inflate builds the root and sends it to bind. bind finds sumTitle below the root and throws a
 * NullPointerException naming the ID if it is absent. Otherwise it returns a holder with both
 * views.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView sumTitle;

    @NonNull
    public static ItemTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The flag is named attachToRoot here, but it has the same effect as attachToParent in the
     * other bindings: the new view is added to parent after inflation, so parent must then be
     * non-null.
     */
    @NonNull
    public static ItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToRoot) {
        // Attach is false so the inflater returns the new root, which bind needs.
        View root = inflater.inflate(AppResources.layout.item_text, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ItemTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView sumTitle) {
        this.rootView = rootView;
        this.sumTitle = sumTitle;
    }

    @NonNull
    public static ItemTextBinding bind(@NonNull View rootView) {
        int idSumTitle = AppResources.id.sumTitle;
        // Only descendants are searched. A root that itself carries the sumTitle ID, or a root
        // that is not a ViewGroup, still yields null here and fails.
        TextView sumTitle = ViewBindings.findChildViewById(rootView, idSumTitle);
        if (sumTitle == null) {
            String missingId = rootView.getResources().getResourceName(idSumTitle);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new ItemTextBinding((ConstraintLayout) rootView, sumTitle);
    }
}
