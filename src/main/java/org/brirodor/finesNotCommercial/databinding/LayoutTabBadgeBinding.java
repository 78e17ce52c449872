/*
 * Binds the tab badge layout: a FrameLayout root and the TextView with id badge_text_view beneath
 * it. bind is the one place where views are located, and both inflate overloads end in it. Every
 * instance therefore holds a non-null TextView and the root it was found in.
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

import org.brirodor.finesNotCommercial.AppResources;

public final class LayoutTabBadgeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView badgeTextView;

    @NonNull
    public static LayoutTabBadgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTabBadgeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Layout parameters come from parent, but the inflater does not attach the view. The
        // explicit addView keeps bind working on the inflated root and needs a non-null parent.
        View root = inflater.inflate(AppResources.layout.layout_tab_badge, parent, false);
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

    private LayoutTabBadgeBinding(@NonNull FrameLayout rootView, @NonNull TextView badgeTextView) {
        this.rootView = rootView;
        this.badgeTextView = badgeTextView;
    }

    @NonNull
    public static LayoutTabBadgeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = AppResources.id.badge_text_view;
            TextView badgeTextView = ViewBindings.findChildViewById(rootView, id);
            if (badgeTextView == null) {
                break missingId;
            }

            return new LayoutTabBadgeBinding((FrameLayout) rootView, badgeTextView);
        }
        // Only the badge text view can be missing, so this message always names badge_text_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
