/*
 * Wraps the layout_fines_status_new_prices layout. Its field types match LayoutFinesStatusBinding,
 * except that the ImageView is looked up as close_button. inflate creates the root and routes it
 * to bind. bind looks up close_button, tv_content and tv_title below the root in that order,
 * throws a NullPointerException with the resource name of the first one missing, and then casts
 * the root to ConstraintLayout and stores all four views in final fields.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class LayoutFinesStatusNewPricesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public static LayoutFinesStatusNewPricesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFinesStatusNewPricesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                            boolean attachToRoot) {
        // Attach is false so the inflater returns the new root rather than parent. With
        // attachToRoot true, parent must be non-null.
        View root = inflater.inflate(AppResources.layout.layout_fines_status_new_prices, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private LayoutFinesStatusNewPricesBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull ImageView closeButton, @NonNull TextView tvContent,
                                              @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static LayoutFinesStatusNewPricesBinding bind(@NonNull View rootView) {
        // If the root is not a ViewGroup, findChildViewById returns null here, so such a root is
        // reported as a missing close_button rather than as a bad cast.
        int idCloseButton = AppResources.id.close_button;
        ImageView closeButton = ViewBindings.findChildViewById(rootView, idCloseButton);
        if (closeButton == null) {
            String missingId = rootView.getResources().getResourceName(idCloseButton);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A mismatched view type under tv_content throws ClassCastException at this assignment,
        // before the null check is reached.
        int idTvContent = AppResources.id.tv_content;
        TextView tvContent = ViewBindings.findChildViewById(rootView, idTvContent);
        if (tvContent == null) {
            String missingId = rootView.getResources().getResourceName(idTvContent);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // tv_title is checked last, so its message appears only when close_button and tv_content
        // were both found.
        int idTvTitle = AppResources.id.tv_title;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, idTvTitle);
        if (tvTitle == null) {
            String missingId = rootView.getResources().getResourceName(idTvTitle);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast happens after every lookup has passed. A root that is not a
        // ConstraintLayout throws ClassCastException here.
        return new LayoutFinesStatusNewPricesBinding((ConstraintLayout) rootView, closeButton, tvContent, tvTitle);
    }
}
