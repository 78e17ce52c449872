/*
 * Wraps the premium code-entry layout, a LinearLayout root with an action bar, a PinView and two
 * labels (a description and an error text), in one object whose fields are all non-null. The
 * inflate overloads load the layout and forward the root to bind. bind resolves actionBar,
 * pinView, tvDesc and tvError in that order and builds the instance only when all four are
 * present. If one is missing, the first missing id is reported by resource name in a
 * NullPointerException.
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

import com.chaos.view.PinView;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentPremiumEnterCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ActionBarView actionBar;

    @NonNull
    public final PinView pinView;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvError;

    @NonNull
    public static FragmentPremiumEnterCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root takes no container layout parameters and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPremiumEnterCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout parameters. Attaching waits for addView below, which
        // requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(AppResources.layout.fragment_premium_enter_code, parent, false);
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

    private FragmentPremiumEnterCodeBinding(@NonNull LinearLayout rootView,
            @NonNull ActionBarView actionBar, @NonNull PinView pinView, @NonNull TextView tvDesc,
            @NonNull TextView tvError) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.pinView = pinView;
        this.tvDesc = tvDesc;
        this.tvError = tvError;
    }

    @NonNull
    public static FragmentPremiumEnterCodeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Breaking out of this block skips construction. The shared id variable then points at the
        // lookup that returned null.
        missingId: {
            id = AppResources.id.actionBar;
            ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = AppResources.id.pinView;
            // PinView comes from a third-party library. A view found under this id that is of
            // another type fails with ClassCastException here, not with the missing-view error.
            PinView pinView = ViewBindings.findChildViewById(rootView, id);
            if (pinView == null) {
                break missingId;
            }

            id = AppResources.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = AppResources.id.tvError;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            // The root cast to LinearLayout runs only after all four lookups succeed, so a root of
            // another type throws ClassCastException at this point.
            return new FragmentPremiumEnterCodeBinding((LinearLayout) rootView, actionBar, pinView,
                    tvDesc, tvError);
        }
        // The resource name replaces the numeric id in the message. Later ids are never checked
        // once one is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
