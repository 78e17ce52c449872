/*
 * Binds the views of the item_tab_account_reqs layout, whose root is a FrameLayout, to typed
 * fields. inflate inflates that layout and hands the root to bind. bind looks up seven children by
 * ID, in the order of the fields. It throws a NullPointerException naming the first one that is
 * missing, and otherwise returns an instance with all fields non-null.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.R;

public final class ItemTabAccountReqsBinding implements ViewBinding {
    /**
     * Holds the root passed to bind, cast to FrameLayout. It is private and read only through
     * getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView btnItem;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvAuto;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOtherTitle;

    @NonNull
    public final TextView tvOtherValue;

    @NonNull
    public final ConstraintLayout viewContent;

    private ItemTabAccountReqsBinding(@NonNull FrameLayout rootView, @NonNull CardView btnItem,
            @NonNull ImageView ivIcon, @NonNull TextView tvAuto, @NonNull TextView tvName,
            @NonNull TextView tvOtherTitle, @NonNull TextView tvOtherValue,
            @NonNull ConstraintLayout viewContent) {
        this.rootView = rootView;
        this.btnItem = btnItem;
        this.ivIcon = ivIcon;
        this.tvAuto = tvAuto;
        this.tvName = tvName;
        this.tvOtherTitle = tvOtherTitle;
        this.tvOtherValue = tvOtherValue;
        this.viewContent = viewContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTabAccountReqsBinding inflate(@NonNull LayoutInflater inflater) {
        // The same as calling the three-argument overload with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTabAccountReqsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater. The parent only supplies layout params here,
        // and the check below adds the root itself. A true attachToParent with a null parent fails
        // inside addView with a NullPointerException.
        View root = inflater.inflate(R.layout.item_tab_account_reqs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTabAccountReqsBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this block skips the return and falls through to the exception. At that
        // point id still names the lookup that failed. For example, a missing tvOtherTitle leaves
        // id as R.id.tvOtherTitle, and tvOtherValue and viewContent are never searched.
        missingId: {
            id = R.id.btnItem;
            CardView btnItem = ViewBindings.findChildViewById(rootView, id);
            if (btnItem == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvAuto;
            TextView tvAuto = ViewBindings.findChildViewById(rootView, id);
            if (tvAuto == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvOtherTitle;
            TextView tvOtherTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherTitle == null) {
                break missingId;
            }

            id = R.id.tvOtherValue;
            TextView tvOtherValue = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherValue == null) {
                break missingId;
            }

            id = R.id.viewContent;
            ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
            if (viewContent == null) {
                break missingId;
            }

            // The FrameLayout cast runs only once all seven lookups have succeeded. A root of
            // another type then throws ClassCastException instead of the missing-view exception.
            return new ItemTabAccountReqsBinding((FrameLayout) rootView, btnItem, ivIcon, tvAuto,
                    tvName, tvOtherTitle, tvOtherValue, viewContent);
        }
        // Converts the numeric ID into its resource name so the message identifies the view by
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
