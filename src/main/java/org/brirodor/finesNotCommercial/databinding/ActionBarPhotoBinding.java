/*
 * Binds the action_bar_photo layout: bind finds seven required children of the FrameLayout root by
 * id and keeps them in final public fields, failing on the first one absent. Both inflate methods
 * feed bind, and getRoot returns the root. Unlike the image and text children, dividerTabs is
 * typed only as View, so any view type with that id is accepted.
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

public final class ActionBarPhotoBinding implements ViewBinding
{
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final View dividerTabs;
    @NonNull
    public final ImageView functionButton;
    @NonNull
    public final TextView functionTextButton;
    @NonNull
    public final ImageView imageView13;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView title;
    @NonNull
    public static ActionBarPhotoBinding inflate
            (@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the returned root carries no container layout
        // parameters until the caller adds it.
        return inflate
                (inflater, null, false);
    }
    @NonNull
    public static ActionBarPhotoBinding inflate
            (@NonNull LayoutInflater inflater, @Nullable ViewGroup
                    parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root for bind; the manual attach below
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate
                (AppResources.layout.action_bar_photo, parent, false);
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
     * Fields are set once from bind's results, which have all been checked, so none is null.
     */
    private ActionBarPhotoBinding(@NonNull FrameLayout rootView,
                                  @NonNull ImageView backButton, @NonNull View dividerTabs, @NonNull
                                          ImageView functionButton, @NonNull TextView functionTextButton, @NonNull
                                          ImageView imageView13, @NonNull RelativeLayout rootLayout, @NonNull TextView
                                          title) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.dividerTabs = dividerTabs;
        this.functionButton = functionButton;
        this.functionTextButton = functionTextButton;
        this.imageView13 = imageView13;
        this.rootLayout = rootLayout;
        this.title = title;
    }
    @NonNull
    public static ActionBarPhotoBinding bind(@NonNull View
                                                     rootView)
    {
        // Assigned before each search, so the exception below reports the view whose lookup
        // returned null.
        int id;
        // Lookups run top to bottom and the first null breaks out. For example, with title
        // missing, the six earlier views are found, id equals title's id, and no binding is
        // returned.
        missingId: {
            id = AppResources.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById
                    (rootView, id);
            if (backButton == null)
            {
                break missingId;
            }

            id = AppResources.id.dividerTabs;
            // Declared as View, this lookup can only fail by returning null, not by a type
            // mismatch.
            View dividerTabs = ViewBindings.findChildViewById
                    (rootView, id);
            if (dividerTabs == null)
            {
                break missingId;
            }

            // Each later search runs only if every earlier one found its view.
            id = AppResources.id.functionButton;
            ImageView functionButton = ViewBindings.findChildViewById
                    (rootView, id);
            if (functionButton == null)
            {
                break missingId;
            }

            id = AppResources.id.functionTextButton;
            TextView functionTextButton = ViewBindings.findChildViewById
                    (rootView, id);
            if (functionTextButton == null)
            {
                break missingId;
            }

            id = AppResources.id.imageView13;
            ImageView imageView13 = ViewBindings.findChildViewById
                    (rootView, id);
            if (imageView13 == null)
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
            // Casting the root to FrameLayout throws ClassCastException if the layout's top view
            // is of another type.
            return new ActionBarPhotoBinding(
                    (FrameLayout) rootView
                    , backButton,
                    dividerTabs, functionButton,
                    functionTextButton, imageView13,
                    rootLayout, title                );
        }
        // Concatenates "Missing required view with ID: " with the resource name that
        // getResourceName finds for id.
        throw new NullPointerException
                ("Missing required view with ID"
                        + ": ".concat(rootView
                        .getResources().getResourceName(id)));
    }
}
