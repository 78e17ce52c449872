/*
 * Turns the fragment_pay_complete layout into a typed binding of ten plain views and seven nested
 * bindings, one per included section. inflate builds the tree and passes its root to bind. bind
 * finds each child in a fixed order, binds included sections through their own bind methods, and
 * only then calls the constructor. The result holds only final references. A missing required view
 * stops the process with a NullPointerException, so no partially filled binding is ever returned.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.FixedTextInputEditText;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentPayCompleteBinding implements ViewBinding {
    /**
     * Exposed as a LinearLayout through getRoot; the constructor below receives it already cast by
     * bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ActionBarView actionBar;

    @NonNull
    public final TextView autopayFailText;

    @NonNull
    public final FixedTextInputEditText emailText;

    @NonNull
    public final TextView finesTitleText;

    @NonNull
    public final Button getReceiptButton;

    @NonNull
    public final TextInputLayout layoutEmail;

    @NonNull
    public final TableLayout paymentTable;

    @NonNull
    public final TextView titleGetReceipts;

    @NonNull
    public final TextView tvNotice;

    /**
     * A nested binding rather than a view: callers reach the included section's children through
     * it, and its own root is the view found under viewAutopay.
     */
    @NonNull
    public final PartPayCompleteAutopayBinding viewAutopay;

    @NonNull
    public final PartPayCompleteBackToOutstandingBinding viewBackToOutstanding;

    @NonNull
    public final PartPayCompletePushEnableBinding viewPushEnable;

    @NonNull
    public final PartPayCompleteRateAppBinding viewRateApp;

    @NonNull
    public final PartPayCompleteRequestPhoneBinding viewRequestPhone;

    @NonNull
    public final PartPayCompleteShareAppBinding viewShareApp;

    @NonNull
    public final PartPayCompleteTaxesBinding viewTaxes;

    @NonNull
    public static FragmentPayCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPayCompleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so the parent only lends layout params; a
        // true attachToParent with a null parent cannot be honoured.
        View root = inflater.inflate(AppResources.layout.fragment_pay_complete, parent, false);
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

    private FragmentPayCompleteBinding(@NonNull LinearLayout rootView, @NonNull ActionBarView actionBar,
            @NonNull TextView autopayFailText, @NonNull FixedTextInputEditText emailText,
            @NonNull TextView finesTitleText, @NonNull Button getReceiptButton,
            @NonNull TextInputLayout layoutEmail, @NonNull TableLayout paymentTable,
            @NonNull TextView titleGetReceipts, @NonNull TextView tvNotice,
            @NonNull PartPayCompleteAutopayBinding viewAutopay,
            @NonNull PartPayCompleteBackToOutstandingBinding viewBackToOutstanding,
            @NonNull PartPayCompletePushEnableBinding viewPushEnable,
            @NonNull PartPayCompleteRateAppBinding viewRateApp,
            @NonNull PartPayCompleteRequestPhoneBinding viewRequestPhone,
            @NonNull PartPayCompleteShareAppBinding viewShareApp,
            @NonNull PartPayCompleteTaxesBinding viewTaxes) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.autopayFailText = autopayFailText;
        this.emailText = emailText;
        this.finesTitleText = finesTitleText;
        this.getReceiptButton = getReceiptButton;
        this.layoutEmail = layoutEmail;
        this.paymentTable = paymentTable;
        this.titleGetReceipts = titleGetReceipts;
        this.tvNotice = tvNotice;
        this.viewAutopay = viewAutopay;
        this.viewBackToOutstanding = viewBackToOutstanding;
        this.viewPushEnable = viewPushEnable;
        this.viewRateApp = viewRateApp;
        this.viewRequestPhone = viewRequestPhone;
        this.viewShareApp = viewShareApp;
        this.viewTaxes = viewTaxes;
    }

    @NonNull
    public static FragmentPayCompleteBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before every search, so on a break it names the first required view in
        // this order that is missing. If actionBar and autopayFailText are present but emailText
        // is not, the message names emailText even if later views are missing too.
        missingId: {
            id = AppResources.id.actionBar;
            ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = AppResources.id.autopayFailText;
            TextView autopayFailText = ViewBindings.findChildViewById(rootView, id);
            if (autopayFailText == null) {
                break missingId;
            }

            id = AppResources.id.emailText;
            FixedTextInputEditText emailText = ViewBindings.findChildViewById(rootView, id);
            if (emailText == null) {
                break missingId;
            }

            id = AppResources.id.finesTitleText;
            TextView finesTitleText = ViewBindings.findChildViewById(rootView, id);
            if (finesTitleText == null) {
                break missingId;
            }

            id = AppResources.id.getReceiptButton;
            Button getReceiptButton = ViewBindings.findChildViewById(rootView, id);
            if (getReceiptButton == null) {
                break missingId;
            }

            id = AppResources.id.layoutEmail;
            TextInputLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmail == null) {
                break missingId;
            }

            // The resource is payment_table while the field is paymentTable; a rename of either
            // side must keep this lookup pointing at the layout's ID.
            id = AppResources.id.payment_table;
            TableLayout paymentTable = ViewBindings.findChildViewById(rootView, id);
            if (paymentTable == null) {
                break missingId;
            }

            id = AppResources.id.titleGetReceipts;
            TextView titleGetReceipts = ViewBindings.findChildViewById(rootView, id);
            if (titleGetReceipts == null) {
                break missingId;
            }

            id = AppResources.id.tvNotice;
            TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvNotice == null) {
                break missingId;
            }

            id = AppResources.id.viewAutopay;
            // Included sections are found as plain View, since their root type is left to the
            // nested binding.
            View viewAutopay = ViewBindings.findChildViewById(rootView, id);
            if (viewAutopay == null) {
                break missingId;
            }
            // The nested bind runs before the next lookup and does its own checks on the section's
            // children, so a child missing inside viewAutopay throws from that call with its own
            // ID. In that case control never reaches this method's label, even if a later
            // top-level view is also missing.
            PartPayCompleteAutopayBinding binding_viewAutopay = PartPayCompleteAutopayBinding.bind(viewAutopay);

            id = AppResources.id.viewBackToOutstanding;
            View viewBackToOutstanding = ViewBindings.findChildViewById(rootView, id);
            if (viewBackToOutstanding == null) {
                break missingId;
            }
            PartPayCompleteBackToOutstandingBinding binding_viewBackToOutstanding = PartPayCompleteBackToOutstandingBinding.bind(viewBackToOutstanding);

            id = AppResources.id.viewPushEnable;
            View viewPushEnable = ViewBindings.findChildViewById(rootView, id);
            if (viewPushEnable == null) {
                break missingId;
            }
            PartPayCompletePushEnableBinding binding_viewPushEnable = PartPayCompletePushEnableBinding.bind(viewPushEnable);

            id = AppResources.id.viewRateApp;
            View viewRateApp = ViewBindings.findChildViewById(rootView, id);
            if (viewRateApp == null) {
                break missingId;
            }
            PartPayCompleteRateAppBinding binding_viewRateApp = PartPayCompleteRateAppBinding.bind(viewRateApp);

            id = AppResources.id.viewRequestPhone;
            View viewRequestPhone = ViewBindings.findChildViewById(rootView, id);
            if (viewRequestPhone == null) {
                break missingId;
            }
            PartPayCompleteRequestPhoneBinding binding_viewRequestPhone = PartPayCompleteRequestPhoneBinding.bind(viewRequestPhone);

            id = AppResources.id.viewShareApp;
            View viewShareApp = ViewBindings.findChildViewById(rootView, id);
            if (viewShareApp == null) {
                break missingId;
            }
            PartPayCompleteShareAppBinding binding_viewShareApp = PartPayCompleteShareAppBinding.bind(viewShareApp);

            id = AppResources.id.viewTaxes;
            View viewTaxes = ViewBindings.findChildViewById(rootView, id);
            if (viewTaxes == null) {
                break missingId;
            }
            PartPayCompleteTaxesBinding binding_viewTaxes = PartPayCompleteTaxesBinding.bind(viewTaxes);

            // Only reached when all seventeen lookups succeeded; the root cast throws
            // ClassCastException if the layout's root is not a LinearLayout.
            return new FragmentPayCompleteBinding((LinearLayout) rootView, actionBar, autopayFailText,
                    emailText, finesTitleText, getReceiptButton, layoutEmail, paymentTable,
                    titleGetReceipts, tvNotice, binding_viewAutopay, binding_viewBackToOutstanding,
                    binding_viewPushEnable, binding_viewRateApp, binding_viewRequestPhone,
                    binding_viewShareApp, binding_viewTaxes);
        }
        // Entered only through a break; getResourceName turns the stored numeric ID into a
        // readable resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
