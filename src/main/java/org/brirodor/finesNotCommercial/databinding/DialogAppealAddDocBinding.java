/*
 * Wraps the dialog_appeal_add_doc layout: a FrameLayout root holding a CardView dialog with title
 * and description text, a CustomInputLayout for a name, and add and cancel buttons. The inflate
 * overloads produce the view tree and hand it to bind. bind resolves eight children by id in a
 * fixed order and builds the instance only when all are present. Unlike the sibling bindings that
 * reuse the root as rootLayout, this one finds rootLayout as a separate view by id, so rootView
 * and rootLayout are looked up independently.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.CustomInputLayout;

public final class DialogAppealAddDocBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnAdd;

    @NonNull
    public final Button btnCancel;

    /**
     * etName is the project's CustomInputLayout, not a plain EditText, so text access goes through
     * that class's own API.
     */
    @NonNull
    public final CustomInputLayout etName;

    @NonNull
    public final LinearLayout questionLayout;

    /**
     * rootLayout is filled from an id lookup under the root rather than from the root itself.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final CardView viewDialog;

    @NonNull
    public static DialogAppealAddDocBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout params are applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAppealAddDocBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching is a separate addView call that
        // requires a non-null parent.
        View root = inflater.inflate(AppResources.layout.dialog_appeal_add_doc, parent, false);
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

    private DialogAppealAddDocBinding(@NonNull FrameLayout rootView, @NonNull Button btnAdd,
            @NonNull Button btnCancel, @NonNull CustomInputLayout etName,
            @NonNull LinearLayout questionLayout, @NonNull FrameLayout rootLayout,
            @NonNull TextView tvDesc, @NonNull TextView tvTitle, @NonNull CardView viewDialog) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnCancel = btnCancel;
        this.etName = etName;
        this.questionLayout = questionLayout;
        this.rootLayout = rootLayout;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.viewDialog = viewDialog;
    }

    @NonNull
    public static DialogAppealAddDocBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the view being searched for. When any lookup returns null, control jumps past
        // the return, and id is reported. For example, a layout lacking tvDesc passes btnAdd
        // through rootLayout, then breaks with id set to tvDesc.
        missingId: {
            id = AppResources.id.btnAdd;
            Button btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = AppResources.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = AppResources.id.etName;
            CustomInputLayout etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = AppResources.id.questionLayout;
            LinearLayout questionLayout = ViewBindings.findChildViewById(rootView, id);
            if (questionLayout == null) {
                break missingId;
            }

            // Because this is an id lookup and not a cast, the layout needs a descendant carrying
            // the rootLayout id. Otherwise bind throws.
            id = AppResources.id.rootLayout;
            FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = AppResources.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = AppResources.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = AppResources.id.viewDialog;
            CardView viewDialog = ViewBindings.findChildViewById(rootView, id);
            if (viewDialog == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only here, after all eight lookups succeed. A root
            // of another type throws ClassCastException.
            return new DialogAppealAddDocBinding((FrameLayout) rootView, btnAdd, btnCancel, etName,
                    questionLayout, rootLayout, tvDesc, tvTitle, viewDialog);
        }
        // getResourceName turns the stored id into a readable name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
