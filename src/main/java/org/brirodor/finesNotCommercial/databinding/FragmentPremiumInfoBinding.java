/*
 * Wraps the premium info layout, a ConstraintLayout root with 25 child entries (buttons, price
 * rows, check images, labels, a progress view and a nested binding for the pay button), in one
 * object. The inflate overloads load the layout and pass the root to bind. bind resolves the
 * children in a fixed order, and if all of them are present it hands them to the private
 * constructor. The first missing id stops bind with a NullPointerException carrying that id's
 * resource name. None of the constructor's arguments can be null, so every public field can be
 * read without a null check.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import org.brirodor.finesNotCommercial.AppResources;

/**
 * Instances come only from bind, through the private constructor.
 */
public final class FragmentPremiumInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnOferta;

    /**
     * A nested binding rather than a view, built by SubscriptionPreviewItemButtonBinding.bind from
     * the view found under the btnPay id. The underlying view comes back from its getRoot.
     */
    @NonNull
    public final SubscriptionPreviewItemButtonBinding btnPay;

    @NonNull
    public final TextView btnPolicy;

    @NonNull
    public final TextView btnRestore;

    @NonNull
    public final FrameLayout buttonLayout;

    /**
     * A Button that is separate from the nested btnPay binding. The layout must contain both for
     * bind to succeed.
     */
    @NonNull
    public final Button buttonPay;

    @NonNull
    public final TextView closeBtn;

    @NonNull
    public final FrameLayout info;

    /**
     * The first of several numbered pairs (price, priceCheck, priceDiscount and priceSelect, each
     * with a 1 and a 2). bind requires both members of every pair, so removing one entry from the
     * layout breaks binding for the whole screen.
     */
    @NonNull
    public final RelativeLayout price1;

    @NonNull
    public final RelativeLayout price2;

    @NonNull
    public final ImageView priceCheck1;

    @NonNull
    public final ImageView priceCheck2;

    /**
     * priceDefault and priceSecond, along with their priceTitle labels, form a second group of
     * paired text views, and each view in it is looked up separately.
     */
    @NonNull
    public final TextView priceDefault;

    @NonNull
    public final TextView priceDiscount1;

    @NonNull
    public final TextView priceDiscount2;

    @NonNull
    public final TextView priceSecond;

    @NonNull
    public final RelativeLayout priceSelect1;

    @NonNull
    public final RelativeLayout priceSelect2;

    @NonNull
    public final TextView priceTitleDefault;

    @NonNull
    public final TextView priceTitleSecond;

    /**
     * A CircularProgressView from a third-party library, and it must be present like every other
     * child.
     */
    @NonNull
    public final CircularProgressView progress;

    @NonNull
    public final LinearLayout subs;

    @NonNull
    public final TextView textView5;

    /**
     * Filled from the id top_layout. The field name is the camel-case form of that id, so a search
     * for the field name will not find the id in the layout or in bind.
     */
    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final TextView tvGooglePlayNotice;

    @NonNull
    public static FragmentPremiumInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPremiumInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters, with attaching deferred to addView
        // below. If attachToParent is true, parent must not be null, or that call fails.
        View root = inflater.inflate(AppResources.layout.fragment_premium_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The return type is ConstraintLayout, matching the cast that bind applies to the root
        // before construction.
        return rootView;
    }

    private FragmentPremiumInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnOferta, @NonNull SubscriptionPreviewItemButtonBinding btnPay,
            @NonNull TextView btnPolicy, @NonNull TextView btnRestore,
            @NonNull FrameLayout buttonLayout, @NonNull Button buttonPay,
            @NonNull TextView closeBtn, @NonNull FrameLayout info, @NonNull RelativeLayout price1,
            @NonNull RelativeLayout price2, @NonNull ImageView priceCheck1,
            @NonNull ImageView priceCheck2, @NonNull TextView priceDefault,
            @NonNull TextView priceDiscount1, @NonNull TextView priceDiscount2,
            @NonNull TextView priceSecond, @NonNull RelativeLayout priceSelect1,
            @NonNull RelativeLayout priceSelect2, @NonNull TextView priceTitleDefault,
            @NonNull TextView priceTitleSecond, @NonNull CircularProgressView progress,
            @NonNull LinearLayout subs, @NonNull TextView textView5,
            @NonNull LinearLayout topLayout, @NonNull TextView tvGooglePlayNotice) {
        this.rootView = rootView;
        this.btnOferta = btnOferta;
        this.btnPay = btnPay;
        this.btnPolicy = btnPolicy;
        this.btnRestore = btnRestore;
        this.buttonLayout = buttonLayout;
        this.buttonPay = buttonPay;
        this.closeBtn = closeBtn;
        this.info = info;
        this.price1 = price1;
        this.price2 = price2;
        this.priceCheck1 = priceCheck1;
        this.priceCheck2 = priceCheck2;
        this.priceDefault = priceDefault;
        this.priceDiscount1 = priceDiscount1;
        this.priceDiscount2 = priceDiscount2;
        this.priceSecond = priceSecond;
        this.priceSelect1 = priceSelect1;
        this.priceSelect2 = priceSelect2;
        this.priceTitleDefault = priceTitleDefault;
        this.priceTitleSecond = priceTitleSecond;
        this.progress = progress;
        this.subs = subs;
        this.textView5 = textView5;
        this.topLayout = topLayout;
        this.tvGooglePlayNotice = tvGooglePlayNotice;
    }

    @NonNull
    public static FragmentPremiumInfoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // There are 25 lookups in this block, and each one either breaks to the error path or
        // moves on to the next. The id variable is always overwritten before a lookup, so after a
        // break it holds the failing id.
        missingId: {
            id = AppResources.id.btnOferta;
            // findChildViewById is generic, so if the view found under an id has a different class
            // than the local declares, a ClassCastException is raised at that assignment instead
            // of the missing-view error.
            TextView btnOferta = ViewBindings.findChildViewById(rootView, id);
            if (btnOferta == null) {
                break missingId;
            }

            id = AppResources.id.btnPay;
            // This is taken as a plain View and bound at once by the nested binding class. Any
            // failure inside that bind happens before btnPolicy is looked up.
            View btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }
            SubscriptionPreviewItemButtonBinding binding_btnPay = SubscriptionPreviewItemButtonBinding
                    .bind(btnPay);

            id = AppResources.id.btnPolicy;
            TextView btnPolicy = ViewBindings.findChildViewById(rootView, id);
            if (btnPolicy == null) {
                break missingId;
            }

            id = AppResources.id.btnRestore;
            TextView btnRestore = ViewBindings.findChildViewById(rootView, id);
            if (btnRestore == null) {
                break missingId;
            }

            id = AppResources.id.buttonLayout;
            FrameLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = AppResources.id.buttonPay;
            Button buttonPay = ViewBindings.findChildViewById(rootView, id);
            if (buttonPay == null) {
                break missingId;
            }

            id = AppResources.id.closeBtn;
            TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = AppResources.id.info;
            FrameLayout info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            // The price rows are checked in field order, 1 before 2. If price1 is present and
            // price2 is missing, the message names price2.
            id = AppResources.id.price1;
            RelativeLayout price1 = ViewBindings.findChildViewById(rootView, id);
            if (price1 == null) {
                break missingId;
            }

            id = AppResources.id.price2;
            RelativeLayout price2 = ViewBindings.findChildViewById(rootView, id);
            if (price2 == null) {
                break missingId;
            }

            id = AppResources.id.priceCheck1;
            ImageView priceCheck1 = ViewBindings.findChildViewById(rootView, id);
            if (priceCheck1 == null) {
                break missingId;
            }

            id = AppResources.id.priceCheck2;
            ImageView priceCheck2 = ViewBindings.findChildViewById(rootView, id);
            if (priceCheck2 == null) {
                break missingId;
            }

            id = AppResources.id.priceDefault;
            TextView priceDefault = ViewBindings.findChildViewById(rootView, id);
            if (priceDefault == null) {
                break missingId;
            }

            id = AppResources.id.priceDiscount1;
            TextView priceDiscount1 = ViewBindings.findChildViewById(rootView, id);
            if (priceDiscount1 == null) {
                break missingId;
            }

            id = AppResources.id.priceDiscount2;
            TextView priceDiscount2 = ViewBindings.findChildViewById(rootView, id);
            if (priceDiscount2 == null) {
                break missingId;
            }

            id = AppResources.id.priceSecond;
            TextView priceSecond = ViewBindings.findChildViewById(rootView, id);
            if (priceSecond == null) {
                break missingId;
            }

            id = AppResources.id.priceSelect1;
            RelativeLayout priceSelect1 = ViewBindings.findChildViewById(rootView, id);
            if (priceSelect1 == null) {
                break missingId;
            }

            id = AppResources.id.priceSelect2;
            RelativeLayout priceSelect2 = ViewBindings.findChildViewById(rootView, id);
            if (priceSelect2 == null) {
                break missingId;
            }

            id = AppResources.id.priceTitleDefault;
            TextView priceTitleDefault = ViewBindings.findChildViewById(rootView, id);
            if (priceTitleDefault == null) {
                break missingId;
            }

            id = AppResources.id.priceTitleSecond;
            TextView priceTitleSecond = ViewBindings.findChildViewById(rootView, id);
            if (priceTitleSecond == null) {
                break missingId;
            }

            id = AppResources.id.progress;
            CircularProgressView progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = AppResources.id.subs;
            LinearLayout subs = ViewBindings.findChildViewById(rootView, id);
            if (subs == null) {
                break missingId;
            }

            id = AppResources.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            // The lookup uses top_layout, and the result is stored in topLayout.
            id = AppResources.id.top_layout;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            // This is the last lookup. Getting past it means every child was found, and only the
            // root cast is left.
            id = AppResources.id.tvGooglePlayNotice;
            TextView tvGooglePlayNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvGooglePlayNotice == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens only here, after all 25 lookups succeed. A root of
            // another type therefore passes every check and then fails with ClassCastException.
            return new FragmentPremiumInfoBinding((ConstraintLayout) rootView, btnOferta,
                    binding_btnPay, btnPolicy, btnRestore, buttonLayout, buttonPay, closeBtn, info,
                    price1, price2, priceCheck1, priceCheck2, priceDefault, priceDiscount1,
                    priceDiscount2, priceSecond, priceSelect1, priceSelect2, priceTitleDefault,
                    priceTitleSecond, progress, subs, textView5, topLayout, tvGooglePlayNotice);
        }
        // The only path to this line is a break. If, for example, every view up to subs is found
        // but textView5 is missing, id holds textView5's id, and the message ends with its
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
