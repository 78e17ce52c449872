/*
 * Wraps the item_tab_documents_space layout, whose only view is its FrameLayout root, so the root
 * and flSpace are the same object. inflate creates that root and passes it to bind. bind does no
 * child lookups and only checks for null before casting.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemTabDocumentsSpaceBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flSpace;

    @NonNull
    public static ItemTabDocumentsSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTabDocumentsSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is left false so inflate returns the new root rather than parent. With
        // attachToParent true, parent must be non-null.
        View root = inflater.inflate(AppResources.layout.item_tab_documents_space, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    private ItemTabDocumentsSpaceBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flSpace) {
        this.rootView = rootView;
        this.flSpace = flSpace;
    }

    @NonNull
    public static ItemTabDocumentsSpaceBinding bind(@NonNull View rootView) {
        // Null is rejected here because no child lookup runs to catch it first. A root that is not
        // a FrameLayout throws ClassCastException on the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemTabDocumentsSpaceBinding((FrameLayout) rootView, (FrameLayout) rootView);
    }
}
