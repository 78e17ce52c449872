/*
 * Inflates or binds the fragment_pay layout, whose only required child is the finesList
 * RecyclerView under a RelativeLayout root. Both inflate methods finish in bind, which either
 * returns a complete binding or throws naming the missing ID.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class FragmentPayBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView finesList;

    @NonNull
    public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params; attaching is done by the addView below, which
        // needs a non-null parent.
        View root = inflater.inflate(AppResources.layout.fragment_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    private FragmentPayBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView finesList) {
        this.rootView = rootView;
        this.finesList = finesList;
    }

    @NonNull
    public static FragmentPayBinding bind(@NonNull View rootView) {
        int id;
        // One lookup, so a break here always means finesList was absent and id still holds its ID.
        missingId: {
            id = AppResources.id.finesList;
            RecyclerView finesList = ViewBindings.findChildViewById(rootView, id);
            if (finesList == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails this cast with ClassCastException.
            return new FragmentPayBinding((RelativeLayout) rootView, finesList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
