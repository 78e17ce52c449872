/*
 * Binds the fragment_pay_trust_message_new layout, whose one required view is actionBar under a
 * LinearLayout root. inflate creates the tree and defers to bind, which returns the binding or
 * throws naming the missing ID.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentPayTrustMessageNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ActionBarView actionBar;

    @NonNull
    public static FragmentPayTrustMessageNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPayTrustMessageNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only; attaching happens in addView, which needs parent to
        // be non-null.
        View root = inflater.inflate(AppResources.layout.fragment_pay_trust_message_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private FragmentPayTrustMessageNewBinding(@NonNull LinearLayout rootView,
            @NonNull ActionBarView actionBar) {
        this.rootView = rootView;
        this.actionBar = actionBar;
    }

    @NonNull
    public static FragmentPayTrustMessageNewBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, a break always means actionBar was not found below the root.
        missingId: {
            id = AppResources.id.actionBar;
            ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new FragmentPayTrustMessageNewBinding((LinearLayout) rootView, actionBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
