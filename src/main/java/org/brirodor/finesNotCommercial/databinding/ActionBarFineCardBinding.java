/*
 * Binds the action_bar_fine_card layout: inflate builds the tree, bind finds eight required
 * children by id, and the private constructor stores them with the FrameLayout root in final
 * public fields. The lookups run in a fixed order, and the first one that returns null ends
 * binding with an exception that names that view's resource. A holder is therefore built only when
 * every view exists. getRoot gives back the root for adding to a screen.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ActionBarFineCardBinding implements ViewBinding
{
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView functionButton;
    @NonNull
    public final ImageView imageView13;
    @NonNull
    public final ImageView reqsIcon;
    @NonNull
    public final LinearLayout reqsLayout;
    @NonNull
    public final TextView reqsNameText;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView title;
    @NonNull
    public static ActionBarFineCardBinding inflate
            (@NonNull LayoutInflater inflater) {
        return inflate
                (inflater, null, false);
    }
    @NonNull
    public static ActionBarFineCardBinding inflate
            (@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean
                    attachToParent) {
        // Attach is always false here so the returned view is the layout root, which bind casts;
        // when attachToParent is true, the parent must be non-null for the addView below.
        View root = inflater.inflate
                (AppResources.layout.action_bar_fine_card, parent, false);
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
     * Only bind calls this, with every view already checked, so each field holds a non-null view
     * for the life of the binding.
     */
    private ActionBarFineCardBinding(@NonNull FrameLayout rootView,
                                     @NonNull ImageView backButton, @NonNull ImageView functionButton, @NonNull
                                             ImageView imageView13, @NonNull ImageView reqsIcon, @NonNull
                                             LinearLayout reqsLayout, @NonNull TextView reqsNameText, @NonNull
                                             RelativeLayout rootLayout, @NonNull TextView title) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.functionButton = functionButton;
        this.imageView13 = imageView13;
        this.reqsIcon = reqsIcon;
        this.reqsLayout = reqsLayout;
        this.reqsNameText = reqsNameText;
        this.rootLayout = rootLayout;
        this.title = title;
    }
    @NonNull
    public static ActionBarFineCardBinding bind(@NonNull View
                                                        rootView)
    {
        // Carries the id being searched, so after a break it still identifies the missing view for
        // the message below.
        int id;
        // Breaking out of this labeled block skips the return and falls to the throw. For example,
        // if reqsIcon is missing, backButton, functionButton and imageView13 have been found, id
        // equals reqsIcon's id, and the last four are not searched.
        missingId: {
            id = AppResources.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById
                    (rootView, id);
            if (backButton == null)
            {
                break missingId;
            }

            id = AppResources.id.functionButton;
            ImageView functionButton = ViewBindings.findChildViewById
                    (rootView, id);
            if (functionButton == null)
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

            id = AppResources.id.reqsIcon;
            ImageView reqsIcon = ViewBindings.findChildViewById
                    (rootView, id);
            if (reqsIcon == null)
            {
                break missingId;
            }

            id = AppResources.id.reqsLayout;
            // findChildViewById returns its result as the declared type, so a view with this id
            // that is not a LinearLayout fails at this assignment with ClassCastException.
            LinearLayout reqsLayout = ViewBindings.findChildViewById
                    (rootView, id);
            if (reqsLayout == null)
            {
                break missingId;
            }

            id = AppResources.id.reqsNameText;
            TextView reqsNameText = ViewBindings.findChildViewById
                    (rootView, id);
            if (reqsNameText == null)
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
            // The root is cast to FrameLayout, so a layout whose top view is another type throws
            // ClassCastException here.
            return new ActionBarFineCardBinding(
                    (FrameLayout) rootView
                    , backButton,
                    functionButton, imageView13,
                    reqsIcon, reqsLayout,
                    reqsNameText, rootLayout,
                    title                );
        }
        // getResourceName turns the failed id into its resource name, giving "Missing required
        // view with ID: " followed by that name.
        throw new NullPointerException
                ("Missing required view with ID"
                        + ": ".concat(rootView
                        .getResources().getResourceName(id)));
    }
}
