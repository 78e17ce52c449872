/*
 * Binds the layout_account_badge layout, a FrameLayout root with one required TextView, to typed
 * fields. inflate inflates the layout and calls bind, which checks for that one view and returns
 * an instance holding the root and the text view. If the view is absent, bind throws instead.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.R;

public final class LayoutAccountBadgeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView badgeTextView;

    private LayoutAccountBadgeBinding(@NonNull FrameLayout rootView,
            @NonNull TextView badgeTextView) {
        this.rootView = rootView;
        this.badgeTextView = badgeTextView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAccountBadgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAccountBadgeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_account_badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAccountBadgeBinding bind(@NonNull View rootView) {
        // With only one child to check, no labeled block is needed. The lookup and its failure
        // branch sit inline.
        int id = R.id.badge_text_view;
        TextView badgeTextView = ViewBindings.findChildViewById(rootView, id);
        if (badgeTextView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast only after the text view is found. A non-FrameLayout root that is
        // missing the view therefore reports the missing ID, not a ClassCastException.
        return new LayoutAccountBadgeBinding((FrameLayout) rootView, badgeTextView);
    }
}
