/*
 * Holds typed references to the views of the item_pay_footer layout, so callers reach them as
 * fields instead of looking each one up by id. Both inflate overloads end in bind. bind searches
 * the root for each required id in a fixed order and passes the results to the private
 * constructor. An instance therefore exists only when all twenty child views and the nested
 * pay-button binding were found. The root must be a LinearLayout, because bind casts it to that
 * type. Every field is final and set once, so the same view objects are returned for the binding's
 * whole lifetime.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.FixedTextInputEditText;

public final class ItemPayFooterBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot. It is typed as LinearLayout because bind casts the
     * root view to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FixedTextInputEditText addressText;

    /**
     * This is a binding of an included layout, not a View. bind finds the included root under this
     * id and then calls that layout's own bind on it.
     */
    @NonNull
    public final BuyWithGooglepayButtonNoShadowBinding androidPayButton;

    /**
     * cbSaveCard, layoutSaveCard and oferta use the same ids and field types as
     * ItemPayGroupOfertaSaveCardBinding, so both bindings find them the same way.
     */
    @NonNull
    public final CheckBox cbSaveCard;

    @NonNull
    public final TextView commissionText;

    @NonNull
    public final TextView countSelectedFines;

    @NonNull
    public final FixedTextInputEditText emailText;

    @NonNull
    public final FixedTextInputEditText fioText;

    /**
     * Each TextInputLayout and the FixedTextInputEditText for the same entry are separate fields.
     * Both are found by searching from the root, so neither is reached through the other.
     */
    @NonNull
    public final TextInputLayout layoutAddress;

    @NonNull
    public final TextInputLayout layoutEmail;

    @NonNull
    public final TextInputLayout layoutFio;

    @NonNull
    public final TextInputLayout layoutPhone;

    @NonNull
    public final LinearLayout layoutSaveCard;

    @NonNull
    public final TextView oferta;

    @NonNull
    public final Button payButton;

    @NonNull
    public final LinearLayout paymentLayout;

    @NonNull
    public final FixedTextInputEditText phoneText;

    @NonNull
    public final TextView selectedFinesCost;

    @NonNull
    public final RelativeLayout selectedFinesLayout;

    @NonNull
    public final TextView totalCostText;

    @NonNull
    public final LinearLayout waitPayment;

    @NonNull
    public static ItemPayFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is not attached anywhere and gets no layout params from a
        // container. The caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPayFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches here. A given parent only supplies layout params for the root.
        // Attaching is done by hand below so that the returned view is always this layout's root,
        // not the parent.
        View root = inflater.inflate(AppResources.layout.item_pay_footer, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching. If a lookup fails, the exception is thrown while the root is
        // already a child of parent.
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the view that was passed to bind. This is the view to add to a container or to
        // remove later.
        return rootView;
    }

    /**
     * Private, so bind is the only way to create an instance. Every argument has already passed
     * its null check there.
     */
    private ItemPayFooterBinding(@NonNull LinearLayout rootView,
            @NonNull FixedTextInputEditText addressText,
            @NonNull BuyWithGooglepayButtonNoShadowBinding androidPayButton, @NonNull CheckBox cbSaveCard,
            @NonNull TextView commissionText, @NonNull TextView countSelectedFines,
            @NonNull FixedTextInputEditText emailText, @NonNull FixedTextInputEditText fioText,
            @NonNull TextInputLayout layoutAddress, @NonNull TextInputLayout layoutEmail,
            @NonNull TextInputLayout layoutFio, @NonNull TextInputLayout layoutPhone,
            @NonNull LinearLayout layoutSaveCard, @NonNull TextView oferta, @NonNull Button payButton,
            @NonNull LinearLayout paymentLayout, @NonNull FixedTextInputEditText phoneText,
            @NonNull TextView selectedFinesCost, @NonNull RelativeLayout selectedFinesLayout,
            @NonNull TextView totalCostText, @NonNull LinearLayout waitPayment) {
        this.rootView = rootView;
        this.addressText = addressText;
        this.androidPayButton = androidPayButton;
        this.cbSaveCard = cbSaveCard;
        this.commissionText = commissionText;
        this.countSelectedFines = countSelectedFines;
        this.emailText = emailText;
        this.fioText = fioText;
        this.layoutAddress = layoutAddress;
        this.layoutEmail = layoutEmail;
        this.layoutFio = layoutFio;
        this.layoutPhone = layoutPhone;
        this.layoutSaveCard = layoutSaveCard;
        this.oferta = oferta;
        this.payButton = payButton;
        this.paymentLayout = paymentLayout;
        this.phoneText = phoneText;
        this.selectedFinesCost = selectedFinesCost;
        this.selectedFinesLayout = selectedFinesLayout;
        this.totalCostText = totalCostText;
        this.waitPayment = waitPayment;
    }

    @NonNull
    public static ItemPayFooterBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block, leaving its id for the error message.
        int id;
        // The block ends in a return, so control reaches the code after it only through a break.
        // At that point id holds the lookup that failed.
        missingId: {
            // The order of these checks decides which id is reported. For example, with both
            // emailText and phoneText absent, the message names emailText because it is checked
            // first.
            id = AppResources.id.addressText;
            FixedTextInputEditText addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = AppResources.id.androidPayButton;
            // Looked up as a plain View because only its presence is checked here. The views
            // inside it are resolved by the nested bind call.
            View androidPayButton = ViewBindings.findChildViewById(rootView, id);
            if (androidPayButton == null) {
                break missingId;
            }
            // If this call throws, the exception leaves bind directly and skips the missing-id
            // message below.
            BuyWithGooglepayButtonNoShadowBinding binding_androidPayButton = BuyWithGooglepayButtonNoShadowBinding.bind(androidPayButton);

            id = AppResources.id.cbSaveCard;
            CheckBox cbSaveCard = ViewBindings.findChildViewById(rootView, id);
            if (cbSaveCard == null) {
                break missingId;
            }

            id = AppResources.id.commissionText;
            TextView commissionText = ViewBindings.findChildViewById(rootView, id);
            if (commissionText == null) {
                break missingId;
            }

            id = AppResources.id.countSelectedFines;
            TextView countSelectedFines = ViewBindings.findChildViewById(rootView, id);
            if (countSelectedFines == null) {
                break missingId;
            }

            id = AppResources.id.emailText;
            FixedTextInputEditText emailText = ViewBindings.findChildViewById(rootView, id);
            if (emailText == null) {
                break missingId;
            }

            id = AppResources.id.fioText;
            FixedTextInputEditText fioText = ViewBindings.findChildViewById(rootView, id);
            if (fioText == null) {
                break missingId;
            }

            id = AppResources.id.layoutAddress;
            TextInputLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddress == null) {
                break missingId;
            }

            id = AppResources.id.layoutEmail;
            TextInputLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmail == null) {
                break missingId;
            }

            id = AppResources.id.layoutFio;
            TextInputLayout layoutFio = ViewBindings.findChildViewById(rootView, id);
            if (layoutFio == null) {
                break missingId;
            }

            id = AppResources.id.layoutPhone;
            TextInputLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
            if (layoutPhone == null) {
                break missingId;
            }

            id = AppResources.id.layoutSaveCard;
            LinearLayout layoutSaveCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutSaveCard == null) {
                break missingId;
            }

            id = AppResources.id.oferta;
            TextView oferta = ViewBindings.findChildViewById(rootView, id);
            if (oferta == null) {
                break missingId;
            }

            id = AppResources.id.payButton;
            Button payButton = ViewBindings.findChildViewById(rootView, id);
            if (payButton == null) {
                break missingId;
            }

            id = AppResources.id.paymentLayout;
            LinearLayout paymentLayout = ViewBindings.findChildViewById(rootView, id);
            if (paymentLayout == null) {
                break missingId;
            }

            id = AppResources.id.phoneText;
            FixedTextInputEditText phoneText = ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) {
                break missingId;
            }

            id = AppResources.id.selectedFinesCost;
            TextView selectedFinesCost = ViewBindings.findChildViewById(rootView, id);
            if (selectedFinesCost == null) {
                break missingId;
            }

            id = AppResources.id.selectedFinesLayout;
            RelativeLayout selectedFinesLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectedFinesLayout == null) {
                break missingId;
            }

            id = AppResources.id.totalCostText;
            TextView totalCostText = ViewBindings.findChildViewById(rootView, id);
            if (totalCostText == null) {
                break missingId;
            }

            id = AppResources.id.waitPayment;
            LinearLayout waitPayment = ViewBindings.findChildViewById(rootView, id);
            if (waitPayment == null) {
                break missingId;
            }

            // Reached only after all lookups have succeeded. The cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new ItemPayFooterBinding((LinearLayout) rootView, addressText, binding_androidPayButton,
                    cbSaveCard, commissionText, countSelectedFines, emailText, fioText, layoutAddress,
                    layoutEmail, layoutFio, layoutPhone, layoutSaveCard, oferta, payButton, paymentLayout,
                    phoneText, selectedFinesCost, selectedFinesLayout, totalCostText, waitPayment);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message names the view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is ever returned. An absent view always ends bind with this
        // exception, which keeps the @NonNull contract of every field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
