/*
 * Wraps the premium screen layout, a LinearLayout root, in one object that exposes buttons,
 * labels, an image, a frame and three nested bindings. Both inflate overloads pass the inflated
 * root to bind, which looks up each child by id in a fixed order. For the action bar, create-code
 * and other-app entries, the view that is found is handed to that binding class's own bind. The
 * root is stored in two fields, the private one that getRoot returns and the public rootView
 * field, and bind fills both with the same object. The first id that is not found ends bind with
 * an exception that names it.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class FragmentPremiumBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView_;

    @NonNull
    public final ActionBarPremiumBinding actionBar;

    @NonNull
    public final TextView btnCancelAutorenew;

    @NonNull
    public final ViewPremiumCreateCodeBinding btnCreateCode;

    @NonNull
    public final LinearLayout btnSettings;

    @NonNull
    public final LinearLayout btnSupport;

    @NonNull
    public final LinearLayout btnUnlinkPremium;

    @NonNull
    public final FrameLayout info;

    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final ViewPremiumOtherAppBinding layoutOtherApp;

    /**
     * Holds the same object as rootView_, because bind assigns the cast root to this field too.
     * Callers can use either one.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters, and attaching happens through addView below.
        // Passing attachToParent true with a null parent fails at that call.
        View root = inflater.inflate(AppResources.layout.fragment_premium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView_;
    }

    private FragmentPremiumBinding(@NonNull LinearLayout rootView_,
            @NonNull ActionBarPremiumBinding actionBar, @NonNull TextView btnCancelAutorenew,
            @NonNull ViewPremiumCreateCodeBinding btnCreateCode,
            @NonNull LinearLayout btnSettings, @NonNull LinearLayout btnSupport,
            @NonNull LinearLayout btnUnlinkPremium, @NonNull FrameLayout info,
            @NonNull ImageView ivGift, @NonNull ViewPremiumOtherAppBinding layoutOtherApp,
            @NonNull LinearLayout rootView, @NonNull TextView tvMessage,
            @NonNull TextView tvTitle) {
        this.rootView_ = rootView_;
        this.actionBar = actionBar;
        this.btnCancelAutorenew = btnCancelAutorenew;
        this.btnCreateCode = btnCreateCode;
        this.btnSettings = btnSettings;
        this.btnSupport = btnSupport;
        this.btnUnlinkPremium = btnUnlinkPremium;
        this.info = info;
        this.ivGift = ivGift;
        this.layoutOtherApp = layoutOtherApp;
        this.rootView = rootView;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentPremiumBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each lookup that returns null breaks to the error path below. Lookups after it never
        // run, so only the first missing view is reported.
        missingId: {
            id = AppResources.id.actionBar;
            // This is fetched as a plain View and handed to ActionBarPremiumBinding.bind on the
            // next line. The inner views of that layout are therefore resolved before any of the
            // later lookups in this method.
            View actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }
            ActionBarPremiumBinding binding_actionBar = ActionBarPremiumBinding.bind(actionBar);

            id = AppResources.id.btnCancelAutorenew;
            TextView btnCancelAutorenew = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelAutorenew == null) {
                break missingId;
            }

            id = AppResources.id.btnCreateCode;
            // This follows the same pattern as the action bar: the view found here is bound at
            // once by ViewPremiumCreateCodeBinding, so a failure inside that bind happens before
            // btnSettings is looked up.
            View btnCreateCode = ViewBindings.findChildViewById(rootView, id);
            if (btnCreateCode == null) {
                break missingId;
            }
            ViewPremiumCreateCodeBinding binding_btnCreateCode = ViewPremiumCreateCodeBinding
                    .bind(btnCreateCode);

            id = AppResources.id.btnSettings;
            LinearLayout btnSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnSettings == null) {
                break missingId;
            }

            id = AppResources.id.btnSupport;
            LinearLayout btnSupport = ViewBindings.findChildViewById(rootView, id);
            if (btnSupport == null) {
                break missingId;
            }

            id = AppResources.id.btnUnlinkPremium;
            LinearLayout btnUnlinkPremium = ViewBindings.findChildViewById(rootView, id);
            if (btnUnlinkPremium == null) {
                break missingId;
            }

            id = AppResources.id.info;
            FrameLayout info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            id = AppResources.id.ivGift;
            ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = AppResources.id.layoutOtherApp;
            // The third nested binding. ViewPremiumOtherAppBinding.bind receives the view found
            // under the layoutOtherApp id.
            View layoutOtherApp = ViewBindings.findChildViewById(rootView, id);
            if (layoutOtherApp == null) {
                break missingId;
            }
            ViewPremiumOtherAppBinding binding_layoutOtherApp = ViewPremiumOtherAppBinding
                    .bind(layoutOtherApp);

            // The cast happens here, before tvMessage and tvTitle are looked up. If the root is
            // not a LinearLayout, a ClassCastException is thrown ahead of those two checks and not
            // at the constructor call.
            LinearLayout rootView_ = (LinearLayout) rootView;

            id = AppResources.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = AppResources.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast root fills the first slot, which becomes rootView_, and the local rootView_
            // fills the rootView slot. Both fields therefore end up with one and the same view.
            return new FragmentPremiumBinding((LinearLayout) rootView, binding_actionBar,
                    btnCancelAutorenew, binding_btnCreateCode, btnSettings, btnSupport,
                    btnUnlinkPremium, info, ivGift, binding_layoutOtherApp, rootView_, tvMessage,
                    tvTitle);
        }
        // Reached only through a break. For example, if every view up to btnSettings is found but
        // btnSupport is not, id holds btnSupport's id, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
