/*
 * Binds the action_bar_premium layout, exposing four required children of its FrameLayout root,
 * including the ivPremium image, as final public fields. Both inflate methods build the tree and
 * pass it to bind. bind looks up the four by id in order, throws naming the first that is missing,
 * and otherwise builds the holder; getRoot returns the root itself.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ActionBarPremiumBinding implements ViewBinding
{
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView ivPremium;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView title;
    @NonNull
    public static ActionBarPremiumBinding inflate
            (@NonNull LayoutInflater inflater) {
        return inflate
                (inflater, null, false);
    }
    @NonNull
    public static ActionBarPremiumBinding inflate
            (@NonNull LayoutInflater inflater, @Nullable ViewGroup
                    parent, boolean attachToParent) {
        // Passing attach false returns the layout root for bind; when attachToParent is true, a
        // null parent makes addView throw NullPointerException.
        View root = inflater.inflate
                (AppResources.layout.action_bar_premium, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
    /**
     * Only reached from bind after all four lookups succeed, so every field is non-null.
     */
    private ActionBarPremiumBinding(@NonNull FrameLayout rootView,
                                    @NonNull ImageView backButton, @NonNull ImageView ivPremium, @NonNull
                                            RelativeLayout rootLayout, @NonNull TextView title) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.ivPremium = ivPremium;
        this.rootLayout = rootLayout;
        this.title = title;
    }
    @NonNull
    public static ActionBarPremiumBinding bind(@NonNull View
                                                       rootView)
    {
        // Tracks the id being searched so a failed lookup can be named in the message.
        int id;
        // A null from any lookup breaks to the throw. For example, if ivPremium is absent,
        // backButton was found, id is ivPremium's id, and rootLayout and title are not searched.
        missingId: {
            id = AppResources.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById
                    (rootView, id);
            if (backButton == null)
            {
                break missingId;
            }

            id = AppResources.id.ivPremium;
            ImageView ivPremium = ViewBindings.findChildViewById
                    (rootView, id);
            if (ivPremium == null)
            {
                break missingId;
            }

            id = AppResources.id.rootLayout;
            RelativeLayout rootLayout = ViewBindings.findChildViewById
                    (rootView, id);
            if (rootLayout == null)
            {
                break missingId;
            }

            id = AppResources.id.title;
            TextView title = ViewBindings.findChildViewById
                    (rootView, id);
            if (title == null)
            {
                break missingId;
            }
            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new ActionBarPremiumBinding(
                    (FrameLayout) rootView
                    , backButton,
                    ivPremium, rootLayout,
                    title                );
        }
        // Yields "Missing required view with ID: " followed by the resource name of the failed id.
        throw new NullPointerException
                ("Missing required view with ID"
                        + ": ".concat(rootView
                        .getResources().getResourceName(id)));
    }
}
