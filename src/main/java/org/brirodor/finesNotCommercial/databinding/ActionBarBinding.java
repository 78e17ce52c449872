/*
 * Wraps the view tree of the action_bar layout and exposes its six required children as typed,
 * non-null fields, so callers reach them without their own lookups. Both inflate methods build the
 * tree and hand it to bind. bind searches for each child by id, stops at the first one that is
 * absent and throws, and otherwise fills the immutable holder. getRoot returns the FrameLayout at
 * the top of the tree for the caller to place on screen.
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

public final class ActionBarBinding implements ViewBinding
{
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView backButton;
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
    public static ActionBarBinding inflate(@NonNull LayoutInflater
                                                   inflater) {
        return inflate
                (inflater, null, false);
    }
    @NonNull
    public static ActionBarBinding inflate(@NonNull LayoutInflater
                                                   inflater, @Nullable ViewGroup parent, boolean
                                                   attachToParent) {
        // Inflating with attach false returns the layout's own root, not the parent, which is what
        // bind expects; the parent still supplies layout parameters.
        View root = inflater.inflate
                (AppResources.layout.action_bar, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws a
        // NullPointerException.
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
     * Reached only from bind once every lookup has succeeded, so no field is ever null.
     */
    private ActionBarBinding(@NonNull FrameLayout rootView, @NonNull
    ImageView backButton, @NonNull ImageView functionButton, @NonNull
                                     TextView functionTextButton, @NonNull ImageView imageView13, @NonNull
                                     RelativeLayout rootLayout, @NonNull TextView title) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.functionButton = functionButton;
        this.functionTextButton = functionTextButton;
        this.imageView13 = imageView13;
        this.rootLayout = rootLayout;
        this.title = title;
    }
    @NonNull
    public static ActionBarBinding bind(@NonNull View rootView){
        int id;
        // Each lookup first stores its id, then breaks out on null, so the throw names the first
        // missing view. If backButton is found but functionButton is not, id holds
        // functionButton's id and the last four are never searched.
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
            // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
            return new ActionBarBinding(
                    (FrameLayout) rootView
                    , backButton,
                    functionButton, functionTextButton,
                    imageView13, rootLayout,
                    title                );
        }
        // Produces "Missing required view with ID: " plus the resource name that getResourceName
        // returns for the failed id.
        throw new NullPointerException
                ("Missing required view with ID"
                        + ": ".concat(rootView
                        .getResources().getResourceName(id)));
    }
}
