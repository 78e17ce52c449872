/*
 * Holds a FrameLayout badge root and the single TextView found inside it by id. The inflate
 * overloads build the tree and pass its root to bind. bind returns the binding, or throws naming
 * the badge_text_view id if that child is absent.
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

public final class LayoutNewsBadgeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView badgeTextView;

    @NonNull
    public static LayoutNewsBadgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNewsBadgeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters here. Attaching is a separate step so that
        // bind receives the badge's own root, and parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(AppResources.layout.layout_news_badge, parent, false);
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

    private LayoutNewsBadgeBinding(@NonNull FrameLayout rootView, @NonNull TextView badgeTextView) {
        this.rootView = rootView;
        this.badgeTextView = badgeTextView;
    }

    @NonNull
    public static LayoutNewsBadgeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = AppResources.id.badge_text_view;
            TextView badgeTextView = ViewBindings.findChildViewById(rootView, id);
            if (badgeTextView == null) {
                break missingId;
            }

            // Only one child is checked, so reaching here means that lookup succeeded; the cast
            // requires the root to be a FrameLayout.
            return new LayoutNewsBadgeBinding((FrameLayout) rootView, badgeTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
