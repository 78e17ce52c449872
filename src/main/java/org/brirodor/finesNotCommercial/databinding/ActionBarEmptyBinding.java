/*
 * Holds the ConstraintLayout root of the action_bar_empty layout, which exposes no child views, so
 * binding only checks and casts the root that both inflate paths pass to bind.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.brirodor.finesNotCommercial.AppResources;

public final class ActionBarEmptyBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public static ActionBarEmptyBinding inflate(@NonNull LayoutInflater
                                                        inflater) {
        return inflate
                (inflater, null, false);
    }
    @NonNull
    public static ActionBarEmptyBinding inflate(@NonNull LayoutInflater
                                                        inflater, @Nullable ViewGroup parent, boolean
                                                        attachToParent) {
        // Inflates without attaching, so the root itself comes back; a true attachToParent then
        // needs a non-null parent for addView.
        View root = inflater.inflate
                (AppResources.layout.action_bar_empty, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    private ActionBarEmptyBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }
    @NonNull
    public static ActionBarEmptyBinding bind
            (@NonNull View rootView)
    {
        // Without this check a null root would pass the cast and yield a binding whose getRoot
        // returns null.
        if (rootView == null)
        {
            throw new NullPointerException
                    ("rootView");
        }
        // A root of any other type makes this cast throw ClassCastException.
        return new ActionBarEmptyBinding
                        ((ConstraintLayout) rootView)
                ;
    }
}
