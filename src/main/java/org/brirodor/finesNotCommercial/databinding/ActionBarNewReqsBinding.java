/*
 * Binds the action_bar_new_reqs layout, exposing seven required children of its FrameLayout root,
 * among them a back button and its text label, as final public fields. inflate builds the tree and
 * hands it to bind. bind searches for the children one by one in a fixed order, throws as soon as
 * one is absent, and otherwise passes them all to the private constructor. getRoot returns the
 * root.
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

public final class ActionBarNewReqsBinding implements ViewBinding
{
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView backButtonText;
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
    public static ActionBarNewReqsBinding inflate
            (@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, leaving the caller to add getRoot to a
        // container.
        return inflate
                (inflater, null, false);
    }
    @NonNull
    public static ActionBarNewReqsBinding inflate
            (@NonNull LayoutInflater inflater, @Nullable ViewGroup
                    parent, boolean attachToParent) {
        // Attach is passed as false so the layout root comes back for bind; a true attachToParent
        // then relies on a non-null parent for addView.
        View root = inflater.inflate
                (AppResources.layout.action_bar_new_reqs, parent,
                        false);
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
     * bind is the only caller and runs it after all seven lookups succeed, so no field is null.
     */
    private ActionBarNewReqsBinding(@NonNull FrameLayout rootView,
                                    @NonNull ImageView backButton, @NonNull TextView backButtonText, @NonNull
                                            ImageView functionButton, @NonNull TextView functionTextButton, @NonNull
                                            ImageView imageView13, @NonNull RelativeLayout rootLayout, @NonNull
                                            TextView title) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.backButtonText = backButtonText;
        this.functionButton = functionButton;
        this.functionTextButton = functionTextButton;
        this.imageView13 = imageView13;
        this.rootLayout = rootLayout;
        this.title = title;
    }
    @NonNull
    public static ActionBarNewReqsBinding bind(@NonNull View
                                                       rootView)
    {
        // Holds the id of the search in progress; after a break it is the id reported in the
        // exception.
        int id;
        // Any null ends the block early. For example, if backButtonText is missing, only
        // backButton has been found, id is backButtonText's id, and the other five are skipped.
        missingId: {
            id = AppResources.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById
                    (rootView, id);
            if (backButton == null)
            {
                break missingId;
            }

            id = AppResources.id.backButtonText;
            // The result is cast to the declared type, so a view with this id that is not a
            // TextView throws ClassCastException here rather than breaking.
            TextView backButtonText = ViewBindings.findChildViewById
                    (rootView, id);
            if (backButtonText == null)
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
            // The cast requires a FrameLayout root, else ClassCastException.
            return new ActionBarNewReqsBinding(
                    (FrameLayout) rootView
                    , backButton,
                    backButtonText, functionButton,
                    functionTextButton, imageView13,
                    rootLayout, title                );
        }
        // getResourceName of the failed id is appended to "Missing required view with ID: " to
        // form the message.
        throw new NullPointerException
                ("Missing required view with ID"
                        + ": ".concat(rootView
                        .getResources().getResourceName(id)));
    }
}
