/*
 * Binds the action_bar_fines layout, whose FrameLayout root holds two required TextViews. bind
 * looks both up by id, throws naming the first that is missing, and otherwise builds the holder.
 * The rootLayout field is not searched for, so it always refers to the same object as the root.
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

public final class ActionBarFinesBinding implements ViewBinding
{
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView btnArchived;
    @NonNull
    public final TextView btnFines;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public static ActionBarFinesBinding inflate
            (@NonNull LayoutInflater inflater) {
        return inflate
                (inflater, null, false);
    }
    @NonNull
    public static ActionBarFinesBinding inflate
            (@NonNull LayoutInflater inflater, @Nullable ViewGroup
                    parent, boolean attachToParent) {
        // Attach stays false so the layout root, not the parent, is returned and bound; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate
                (AppResources.layout.action_bar_fines, parent, false);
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
     * bind passes the same FrameLayout for rootView and rootLayout, so getRoot and rootLayout
     * return one object.
     */
    private ActionBarFinesBinding(@NonNull FrameLayout rootView,
                                  @NonNull TextView btnArchived, @NonNull TextView btnFines, @NonNull
                                          FrameLayout rootLayout) {
        this.rootView = rootView;
        this.btnArchived = btnArchived;
        this.btnFines = btnFines;
        this.rootLayout = rootLayout;
    }
    @NonNull
    public static ActionBarFinesBinding bind(@NonNull View
                                                     rootView)
    {
        // Set before each search so that, after a break, it names the view that was not found.
        int id;
        missingId: {
            // Order matters only for the message: if both buttons are absent, the exception names
            // btnArchived and btnFines is never searched.
            id = AppResources.id.btnArchived;
            TextView btnArchived = ViewBindings.findChildViewById
                    (rootView, id);
            if (btnArchived == null)
            {
                break missingId;
            }

            id = AppResources.id.btnFines;
            TextView btnFines = ViewBindings.findChildViewById
                    (rootView, id);
            if (btnFines == null)
            {
                break missingId;
            }
            // The root layout itself serves as rootLayout
            return new ActionBarFinesBinding(
                    (FrameLayout) rootView, btnArchived,
                    btnFines,                (FrameLayout) rootView
                    )
                    ;
        }
        // The message is "Missing required view with ID: " plus the resource name of the failed
        // id.
        throw new NullPointerException
                ("Missing required view with ID"
                        + ": ".concat(rootView
                        .getResources().getResourceName(id)));
    }
}
