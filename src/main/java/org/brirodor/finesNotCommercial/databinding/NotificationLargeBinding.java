/*
 * Binds a notification layout rooted in a LinearLayout to two buttons, an ImageView and a
 * TextView. Views come in through inflate or directly through bind. bind resolves the children by
 * id in order and stops at the first missing one, throwing with its resource name. rootView and
 * rootLayout end up as the same LinearLayout.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class NotificationLargeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnPay;
    @NonNull
    public final Button btnShow;
    @NonNull
    public final ImageView ivImage;
    /**
     * Not looked up by id: bind fills it with the root view itself.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView tvText;

    @NonNull
    public static NotificationLargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationLargeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attach set to false, the inflater only borrows parent's layout parameters. The
        // separate addView keeps bind pointed at the inflated root, so parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(AppResources.layout.notification_large, parent, false);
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

    private NotificationLargeBinding(@NonNull LinearLayout rootView, @NonNull Button btnPay, @NonNull Button btnShow,
            @NonNull ImageView ivImage, @NonNull LinearLayout rootLayout, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.btnPay = btnPay;
        this.btnShow = btnShow;
        this.ivImage = ivImage;
        this.rootLayout = rootLayout;
        this.tvText = tvText;
    }

    @NonNull
    public static NotificationLargeBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search so that a break reports the right view. If btnShow is
        // missing, ivImage and tvText are never searched.
        missingId: {
            id = AppResources.id.btnPay;
            Button btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            id = AppResources.id.btnShow;
            Button btnShow = ViewBindings.findChildViewById(rootView, id);
            if (btnShow == null) {
                break missingId;
            }

            id = AppResources.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            // This cast runs before the tvText lookup, so a root of another type fails with
            // ClassCastException even if tvText exists.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = AppResources.id.tvText;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            return new NotificationLargeBinding((LinearLayout) rootView, btnPay, btnShow, ivImage,
                rootLayout, tvText);
        }
        // Reached only through a break, with id naming the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
