/*
 * Wraps the dialog_block layout, a FrameLayout root holding a title, a message, a close button and
 * a question layout, as typed final fields. Both inflate overloads route through bind. bind
 * searches the root for each required child by id and constructs the instance only once every
 * child exists. The root itself fills rootLayout, so rootView and rootLayout are the same object,
 * and getRoot returns it.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class DialogBlockBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final LinearLayout questionLayout;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public static DialogBlockBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is returned unattached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params at inflation. If attachToParent is true, addView
        // is called on it, so it must not be null.
        View root = inflater.inflate(AppResources.layout.dialog_block, parent, false);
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

    private DialogBlockBinding(@NonNull FrameLayout rootView, @NonNull Button btnClose,
            @NonNull LinearLayout questionLayout, @NonNull FrameLayout rootLayout,
            @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.questionLayout = questionLayout;
        this.rootLayout = rootLayout;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogBlockBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first records its id. Breaking out of this block skips construction and
        // leaves id pointing at the view that was not found.
        missingId: {
            id = AppResources.id.btnClose;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = AppResources.id.questionLayout;
            LinearLayout questionLayout = ViewBindings.findChildViewById(rootView, id);
            if (questionLayout == null) {
                break missingId;
            }

            // The root is cast to FrameLayout for rootLayout before tvMessage and tvTitle are
            // searched. A root of another type throws ClassCastException here, not the
            // missing-view error.
            FrameLayout rootLayout = (FrameLayout) rootView;

            id = AppResources.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = AppResources.id.tvTitle;
            // Like every lookup, this one casts to the field type on assignment, so a non-TextView
            // with this id throws ClassCastException.
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogBlockBinding((FrameLayout) rootView, btnClose, questionLayout,
                    rootLayout, tvMessage, tvTitle);
        }
        // The exception message carries the resource name of the missing id rather than its
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
