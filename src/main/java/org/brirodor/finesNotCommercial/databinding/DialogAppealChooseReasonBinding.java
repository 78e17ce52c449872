/*
 * Exposes the dialog_appeal_choose_reason layout through typed fields: a cancel text button, a
 * RecyclerView list, and a CardView content container inside a ConstraintLayout root. The inflate
 * overloads build the tree and pass it to bind, the only way to get an instance. The root doubles
 * as rootLayout, so getRoot and rootLayout return the same view. Filling the list, such as setting
 * its adapter, is left to callers.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class DialogAppealChooseReasonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CardView viewContent;

    @NonNull
    public static DialogAppealChooseReasonBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither given container layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAppealChooseReasonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the view is returned unattached. The explicit addView
        // afterwards needs parent to be non-null.
        View root = inflater.inflate(AppResources.layout.dialog_appeal_choose_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private DialogAppealChooseReasonBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnCancel, @NonNull RecyclerView list,
            @NonNull ConstraintLayout rootLayout, @NonNull CardView viewContent) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.list = list;
        this.rootLayout = rootLayout;
        this.viewContent = viewContent;
    }

    @NonNull
    public static DialogAppealChooseReasonBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before each search lets the code after this block report exactly the view
        // that was missing.
        missingId: {
            id = AppResources.id.btnCancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = AppResources.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // rootLayout is the root itself. The cast throws ClassCastException when the root is
            // not a ConstraintLayout, and it happens before viewContent is checked.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = AppResources.id.viewContent;
            CardView viewContent = ViewBindings.findChildViewById(rootView, id);
            if (viewContent == null) {
                break missingId;
            }

            // rootView and rootLayout receive the same object here.
            return new DialogAppealChooseReasonBinding((ConstraintLayout) rootView, btnCancel, list,
                    rootLayout, viewContent);
        }
        // The id left in id is converted to a resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
