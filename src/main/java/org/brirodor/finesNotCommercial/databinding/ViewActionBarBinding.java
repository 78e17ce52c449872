/*
 * Binds the views of the view_action_bar layout, whose root is a FrameLayout, to typed fields.
 * Callers use them through an instance, not through their own lookups. inflate inflates the layout
 * and always passes the result to bind. bind searches for eight children by ID, in field order,
 * and stops at the first miss, throwing a NullPointerException with that ID's resource name. When
 * every lookup succeeds, it returns an instance through the private constructor, so all public
 * fields are non-null.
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

import org.brirodor.finesNotCommercial.R;

public final class ViewActionBarBinding implements ViewBinding {
    /**
     * Returned by getRoot. This is the outer FrameLayout, not the rootLayout field.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as plain View, so only View members are available on it without a cast.
     */
    @NonNull
    public final View actionBarBottomDivider;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView btnBackText;

    @NonNull
    public final ImageView btnFunction;

    @NonNull
    public final TextView btnFunctionText;

    @NonNull
    public final ImageView ivFunctionPadding;

    /**
     * Looked up by ID under the root like the other children. getRoot returns the FrameLayout in
     * rootView, not this RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView tvTitle;

    private ViewActionBarBinding(@NonNull FrameLayout rootView, @NonNull View actionBarBottomDivider,
            @NonNull ImageView btnBack, @NonNull TextView btnBackText,
            @NonNull ImageView btnFunction, @NonNull TextView btnFunctionText,
            @NonNull ImageView ivFunctionPadding, @NonNull RelativeLayout rootLayout,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.actionBarBottomDivider = actionBarBottomDivider;
        this.btnBack = btnBack;
        this.btnBackText = btnBackText;
        this.btnFunction = btnFunction;
        this.btnFunctionText = btnFunctionText;
        this.ivFunctionPadding = ivFunctionPadding;
        this.rootLayout = rootLayout;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewActionBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewActionBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params. The root is added to it below, and only when
        // attachToParent is true, which requires a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.view_action_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewActionBarBinding bind(@NonNull View rootView) {
        int id;
        // Every step stores the ID it is about to search for, so when a lookup returns null and
        // breaks out, id identifies that view. For example, if btnBack and btnBackText are found
        // but btnFunction is not, the exception names btnFunction and the last four lookups never
        // run.
        missingId: {
            id = R.id.actionBarBottomDivider;
            View actionBarBottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (actionBarBottomDivider == null) {
                break missingId;
            }

            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnBackText;
            TextView btnBackText = ViewBindings.findChildViewById(rootView, id);
            if (btnBackText == null) {
                break missingId;
            }

            id = R.id.btnFunction;
            ImageView btnFunction = ViewBindings.findChildViewById(rootView, id);
            if (btnFunction == null) {
                break missingId;
            }

            id = R.id.btnFunctionText;
            TextView btnFunctionText = ViewBindings.findChildViewById(rootView, id);
            if (btnFunctionText == null) {
                break missingId;
            }

            id = R.id.ivFunctionPadding;
            ImageView ivFunctionPadding = ViewBindings.findChildViewById(rootView, id);
            if (ivFunctionPadding == null) {
                break missingId;
            }

            id = R.id.rootLayout;
            RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all eight lookups have returned views. The cast to FrameLayout
            // happens here, so a root of another type throws ClassCastException at this point.
            return new ViewActionBarBinding((FrameLayout) rootView, actionBarBottomDivider, btnBack,
                    btnBackText, btnFunction, btnFunctionText, ivFunctionPadding, rootLayout,
                    tvTitle);
        }
        // Runs only after a break. getResourceName maps the stored ID to its full name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
