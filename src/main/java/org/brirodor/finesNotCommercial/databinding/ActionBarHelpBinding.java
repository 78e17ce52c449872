/*
 * Binds the action_bar_help layout, whose FrameLayout root holds two required TextViews, btnFines
 * and btnTaxes. Both inflate paths end in bind, which finds the two by id and throws naming the
 * first one missing. On success bind passes the root twice to the constructor, once as rootView
 * and once as rootLayout.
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

public final class ActionBarHelpBinding implements ViewBinding
{
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView btnFines;
    @NonNull
    public final TextView btnTaxes;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public static ActionBarHelpBinding inflate
            (@NonNull LayoutInflater inflater) {
        return inflate
                (inflater, null, false);
    }
    @NonNull
    public static ActionBarHelpBinding inflate
            (@NonNull LayoutInflater inflater, @Nullable ViewGroup
                    parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root itself; when attachToParent is true,
        // a null parent makes addView throw NullPointerException.
        View root = inflater.inflate
                (AppResources.layout.action_bar_help, parent, false);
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
     * When built by bind, rootLayout and rootView hold the same FrameLayout.
     */
    private ActionBarHelpBinding(@NonNull FrameLayout rootView,
                                 @NonNull TextView btnFines, @NonNull TextView btnTaxes, @NonNull
                                         FrameLayout rootLayout) {
        this.rootView = rootView;
        this.btnFines = btnFines;
        this.btnTaxes = btnTaxes;
        this.rootLayout = rootLayout;
    }
    @NonNull
    public static ActionBarHelpBinding bind(@NonNull View rootView)
    {
        // Holds whichever id was searched last, which after a break is the missing one.
        int id;
        // A null from either search breaks to the throw; if btnFines is present and btnTaxes is
        // not, id holds btnTaxes's id for the message. Both casts of rootView need a FrameLayout
        // root, or they throw ClassCastException.
        missingId: {
            id = AppResources.id.btnFines;
            TextView btnFines = ViewBindings.findChildViewById
                    (rootView, id);
            if (btnFines == null)
            {
                break missingId;
            }

            id = AppResources.id.btnTaxes;
            TextView btnTaxes = ViewBindings.findChildViewById
                    (rootView, id);
            if (btnTaxes == null)
            {
                break missingId;
            }
            // The root layout itself serves as rootLayout
            return new ActionBarHelpBinding(
                    (FrameLayout) rootView, btnFines,
                    btnTaxes,                (FrameLayout) rootView
                    )
                    ;
        }
        // Builds "Missing required view with ID: " followed by the resource name of the id that
        // failed.
        throw new NullPointerException
                ("Missing required view with ID"
                        + ": ".concat(rootView
                        .getResources().getResourceName(id)));
    }
}
