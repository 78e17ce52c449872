/*
 * Binds an overlay layout rooted in a RelativeLayout to a button, a close ImageView, a second
 * ImageView and two TextViews. inflate creates the tree and defers to bind, which resolves each
 * child by id. bind stops at the first absent child and throws with that id's resource name.
 * Otherwise it returns a binding whose rootLayout field and getRoot refer to the same
 * RelativeLayout.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class OverlayAutonalogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final Button btnCheckAutotax;
    @NonNull
    public final ImageView buttonClose;
    @NonNull
    public final TextView description;
    @NonNull
    public final ImageView imageView20;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView title;

    @NonNull
    public static OverlayAutonalogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OverlayAutonalogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Layout parameters are computed against parent without attaching. The explicit addView
        // lets bind work on the overlay's own root and requires parent to be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(AppResources.layout.overlay_autonalog, parent, false);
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

    private OverlayAutonalogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCheckAutotax,
            @NonNull ImageView buttonClose, @NonNull TextView description, @NonNull ImageView imageView20,
            @NonNull RelativeLayout rootLayout, @NonNull TextView title) {
        this.rootView = rootView;
        this.btnCheckAutotax = btnCheckAutotax;
        this.buttonClose = buttonClose;
        this.description = description;
        this.imageView20 = imageView20;
        this.rootLayout = rootLayout;
        this.title = title;
    }

    @NonNull
    public static OverlayAutonalogBinding bind(@NonNull View rootView) {
        int id;
        // Five ids are searched in order: btnCheckAutotax, button_close, description, imageView20,
        // title. The id variable holds the one most recently tried, so an absent description gives
        // a message naming description and leaves imageView20 and title unsearched.
        missingId: {
            id = AppResources.id.btnCheckAutotax;
            Button btnCheckAutotax = ViewBindings.findChildViewById(rootView, id);
            if (btnCheckAutotax == null) {
                break missingId;
            }

            // The resource id is button_close while the field is buttonClose, so a failure here
            // reports button_close.
            id = AppResources.id.button_close;
            ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = AppResources.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = AppResources.id.imageView20;
            ImageView imageView20 = ViewBindings.findChildViewById(rootView, id);
            if (imageView20 == null) {
                break missingId;
            }

            // rootLayout is the passed view cast, so it needs no null check; a root that is not a
            // RelativeLayout throws ClassCastException here.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = AppResources.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Every argument here is non-null because of the checks above.
            return new OverlayAutonalogBinding((RelativeLayout) rootView, btnCheckAutotax,
                buttonClose, description, imageView20, rootLayout, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
