/*
 * Binds the dialog_add_reqs layout, whose root is a LinearLayout, to typed fields for the auto,
 * driver and INN text buttons, a cancel button built as a LinearLayout, and a content container.
 * Either inflate overload creates the tree and delegates to bind. bind looks up five children by
 * id and fails with a NullPointerException naming the first one absent. The instance holds
 * references only and keeps no state beyond them.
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

import org.brirodor.finesNotCommercial.AppResources;

public final class DialogAddReqsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnAuto;

    /**
     * btnCancel is a LinearLayout rather than a Button, so click handling is attached to the
     * layout itself.
     */
    @NonNull
    public final LinearLayout btnCancel;

    @NonNull
    public final TextView btnDriver;

    @NonNull
    public final TextView btnInn;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public static DialogAddReqsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddReqsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent while not attaching lets the root's layout params match the container.
        // addView is then done only on request, and a null parent with attachToParent true fails
        // there.
        View root = inflater.inflate(AppResources.layout.dialog_add_reqs, parent, false);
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

    private DialogAddReqsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAuto,
            @NonNull LinearLayout btnCancel, @NonNull TextView btnDriver, @NonNull TextView btnInn,
            @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.btnAuto = btnAuto;
        this.btnCancel = btnCancel;
        this.btnDriver = btnDriver;
        this.btnInn = btnInn;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static DialogAddReqsBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run btnAuto, btnCancel, btnDriver, btnInn, contentLayout. If both btnAuto
        // and btnInn are absent, the message names btnAuto, because the search stops at the first
        // miss.
        missingId: {
            id = AppResources.id.btnAuto;
            // The generic lookup is cast to the declared field type on assignment, so a view with
            // this id but a different class throws ClassCastException instead of breaking out.
            TextView btnAuto = ViewBindings.findChildViewById(rootView, id);
            if (btnAuto == null) {
                break missingId;
            }

            id = AppResources.id.btnCancel;
            LinearLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = AppResources.id.btnDriver;
            TextView btnDriver = ViewBindings.findChildViewById(rootView, id);
            if (btnDriver == null) {
                break missingId;
            }

            id = AppResources.id.btnInn;
            TextView btnInn = ViewBindings.findChildViewById(rootView, id);
            if (btnInn == null) {
                break missingId;
            }

            id = AppResources.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The cast is the only check that the root is a LinearLayout, and it runs after every
            // child has been found.
            return new DialogAddReqsBinding((LinearLayout) rootView, btnAuto, btnCancel, btnDriver,
                    btnInn, contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
