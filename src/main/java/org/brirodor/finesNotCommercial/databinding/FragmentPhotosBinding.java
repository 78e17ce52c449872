/*
 * Wraps the photo screen layout, a LinearLayout root holding an action bar, a scroll gallery and a
 * page-number label, in one object with a typed field for each view. Both inflate overloads end in
 * bind, and bind can also be called on a hierarchy that is already inflated. bind looks up each
 * child by id in a fixed order and calls the private constructor only when all three are found.
 * The first id that is not found ends the method with an exception that names that id.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veinhorn.scrollgalleryview.ScrollGalleryView;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

/**
 * The constructor is private and is reached only from bind after every lookup succeeds, so an
 * instance never holds a null field.
 */
public final class FragmentPhotosBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ActionBarView actionBar;

    @NonNull
    public final ScrollGalleryView scrollGalleryView;

    @NonNull
    public final TextView tvPageNumber;

    @NonNull
    public static FragmentPhotosBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root takes no layout parameters from a container and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPhotosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only for layout parameters, and attaching is left to
        // the explicit addView below. With attachToParent true and a null parent, that call fails.
        View root = inflater.inflate(AppResources.layout.fragment_photos, parent, false);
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

    private FragmentPhotosBinding(@NonNull LinearLayout rootView, @NonNull ActionBarView actionBar,
            @NonNull ScrollGalleryView scrollGalleryView, @NonNull TextView tvPageNumber) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.scrollGalleryView = scrollGalleryView;
        this.tvPageNumber = tvPageNumber;
    }

    @NonNull
    public static FragmentPhotosBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A break out of this labelled block skips the return and falls through to the error path,
        // with id still set to the lookup that failed.
        missingId: {
            id = AppResources.id.actionBar;
            // findChildViewById is generic, so a view found under this id that is not an
            // ActionBarView fails with ClassCastException on this assignment, not with the
            // missing-view error.
            ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = AppResources.id.scroll_gallery_view;
            ScrollGalleryView scrollGalleryView = ViewBindings.findChildViewById(rootView, id);
            if (scrollGalleryView == null) {
                break missingId;
            }

            id = AppResources.id.tvPageNumber;
            TextView tvPageNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPageNumber == null) {
                break missingId;
            }

            return new FragmentPhotosBinding((LinearLayout) rootView, actionBar, scrollGalleryView,
                    tvPageNumber);
        }
        // getResourceName turns the numeric id into its resource name, so the message names the
        // missing view instead of giving a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
