/*
 * Wraps an error layout whose root is a LinearLayout and holds typed references to a CardView, an
 * ImageView and a TextView inside it. The inflate overloads build the view tree and pass it to
 * bind. bind finds each child by id and either returns a binding or throws, naming the first id it
 * could not find.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class LayoutFinesStsErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CardView btnStsErrorFix;
    @NonNull
    public final ImageView messageIcon;
    @NonNull
    public final TextView tvStsErrorDesc;

    /**
     * Inflates with no parent, so the root gets no container layout parameters and is not attached
     * anywhere.
     */
    @NonNull
    public static LayoutFinesStsErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFinesStsErrorBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent with attach set to false lets the inflater take layout
        // parameters from parent. Adding is done separately, so bind still gets the layout's own
        // root. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(AppResources.layout.layout_fines_sts_error, parent, false);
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

    private LayoutFinesStsErrorBinding(@NonNull LinearLayout rootView, @NonNull CardView btnStsErrorFix,
            @NonNull ImageView messageIcon, @NonNull TextView tvStsErrorDesc) {
        this.rootView = rootView;
        this.btnStsErrorFix = btnStsErrorFix;
        this.messageIcon = messageIcon;
        this.tvStsErrorDesc = tvStsErrorDesc;
    }

    @NonNull
    public static LayoutFinesStsErrorBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id first, so a break leaves id holding the first missing view. If
        // messageIcon is absent, the message names messageIcon and tvStsErrorDesc is never
        // searched.
        missingId: {
            id = AppResources.id.btnStsErrorFix;
            CardView btnStsErrorFix = ViewBindings.findChildViewById(rootView, id);
            if (btnStsErrorFix == null) {
                break missingId;
            }

            id = AppResources.id.messageIcon;
            ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
            if (messageIcon == null) {
                break missingId;
            }

            id = AppResources.id.tvStsErrorDesc;
            TextView tvStsErrorDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvStsErrorDesc == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other type throws
            // ClassCastException here.
            return new LayoutFinesStsErrorBinding((LinearLayout) rootView, btnStsErrorFix, messageIcon,
                    tvStsErrorDesc);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
