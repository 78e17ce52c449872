/*
 * Binds the item_pay_group_pay_button layout, the only one of these bindings whose root is a
 * FrameLayout rather than a LinearLayout. bind finds btnPay, layoutButtons and layoutPayButton
 * under the root. btnPay is wrapped in its own ViewPaymentBaseButtonBinding, so its inner views
 * are reached through that object. An absent id ends bind with a NullPointerException that names
 * it.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemPayGroupPayButtonBinding implements ViewBinding {
    /**
     * Typed FrameLayout to match the cast in bind, and getRoot returns it with that type.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * A nested binding rather than a View. The included layout's root is found under the btnPay id
     * and then passed to that binding's bind.
     */
    @NonNull
    public final ViewPaymentBaseButtonBinding btnPay;

    @NonNull
    public final LinearLayout layoutButtons;

    @NonNull
    public final FrameLayout layoutPayButton;

    @NonNull
    public static ItemPayGroupPayButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPayGroupPayButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.item_pay_group_pay_button, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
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

    private ItemPayGroupPayButtonBinding(@NonNull FrameLayout rootView, @NonNull ViewPaymentBaseButtonBinding btnPay,
            @NonNull LinearLayout layoutButtons, @NonNull FrameLayout layoutPayButton) {
        this.rootView = rootView;
        this.btnPay = btnPay;
        this.layoutButtons = layoutButtons;
        this.layoutPayButton = layoutPayButton;
    }

    @NonNull
    public static ItemPayGroupPayButtonBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block, leaving its id for the error message.
        int id;
        missingId: {
            id = AppResources.id.btnPay;
            // Only the included root's presence is checked here. The views inside it are resolved
            // by the bind call that follows. An exception from that call leaves this method
            // without the missing-id message.
            View btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }
            ViewPaymentBaseButtonBinding binding_btnPay = ViewPaymentBaseButtonBinding.bind(btnPay);

            id = AppResources.id.layoutButtons;
            LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
            if (layoutButtons == null) {
                break missingId;
            }

            id = AppResources.id.layoutPayButton;
            FrameLayout layoutPayButton = ViewBindings.findChildViewById(rootView, id);
            if (layoutPayButton == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed. The cast throws ClassCastException if
            // the root is not a FrameLayout.
            return new ItemPayGroupPayButtonBinding((FrameLayout) rootView, binding_btnPay, layoutButtons,
                    layoutPayButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
