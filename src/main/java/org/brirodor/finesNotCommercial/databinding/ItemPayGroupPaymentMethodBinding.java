/*
 * Wraps an inflated payment-method layout rooted in a LinearLayout. It exposes a pay-button
 * binding, a nested card binding, containers, a title, a CircularProgressView and waiting-state
 * views. Instances come only from bind, called directly or through the inflate overloads, which
 * inflate detached and may add the root to a parent first. bind searches the root for nine
 * children in a fixed order and stops at the first one absent, reporting its resource name in a
 * NullPointerException. When all nine are present, each reference is stored as a final, non-null
 * field.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemPayGroupPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPaymentBaseButtonBinding btnPay;

  @NonNull
  public final FrameLayout layoutPayButton;

  /**
   * Also a nested binding, so the card's own views are reached through it and not through this
   * class.
   */
  @NonNull
  public final ItemAutopayCardNewBinding layoutPaymentMethod;

  @NonNull
  public final LinearLayout paymentLayout;

  @NonNull
  public final LinearLayout paymentMethodLayout;

  @NonNull
  public final TextView paymentTitle;

  @NonNull
  public final CircularProgressView progress;

  @NonNull
  public final LinearLayout waitPayment;

  @NonNull
  public final TextView waitText;

  /**
   * Private; bind is the only caller, and it passes only references that were found.
   */
  private ItemPayGroupPaymentMethodBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPaymentBaseButtonBinding btnPay, @NonNull FrameLayout layoutPayButton,
      @NonNull ItemAutopayCardNewBinding layoutPaymentMethod,
      @NonNull LinearLayout paymentLayout, @NonNull LinearLayout paymentMethodLayout,
      @NonNull TextView paymentTitle, @NonNull CircularProgressView progress,
      @NonNull LinearLayout waitPayment, @NonNull TextView waitText) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.layoutPayButton = layoutPayButton;
    this.layoutPaymentMethod = layoutPaymentMethod;
    this.paymentLayout = paymentLayout;
    this.paymentMethodLayout = paymentMethodLayout;
    this.paymentTitle = paymentTitle;
    this.progress = progress;
    this.waitPayment = waitPayment;
    this.waitText = waitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayGroupPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the root keeps no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayGroupPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached whatever the flag, so the result is always the layout root and bind
    // receives that root.
    View root = inflater.inflate(AppResources.layout.item_pay_group_payment_method, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws at addView, before any lookup happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayGroupPaymentMethodBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labelled block: each failed lookup breaks here with id set to the child that was missing.
    missingId: {
      id = AppResources.id.btnPay;
      View btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }
      // The nested binding is built right after its lookup, so a gap inside the included layout is
      // reported before the later ids here are checked.
      ViewPaymentBaseButtonBinding binding_btnPay = ViewPaymentBaseButtonBinding.bind(btnPay);

      id = AppResources.id.layoutPayButton;
      FrameLayout layoutPayButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayButton == null) {
        break missingId;
      }

      id = AppResources.id.layoutPaymentMethod;
      View layoutPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentMethod == null) {
        break missingId;
      }
      ItemAutopayCardNewBinding binding_layoutPaymentMethod = ItemAutopayCardNewBinding.bind(layoutPaymentMethod);

      id = AppResources.id.paymentLayout;
      LinearLayout paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = AppResources.id.paymentMethodLayout;
      LinearLayout paymentMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLayout == null) {
        break missingId;
      }

      // The layout id is payment_title while the field is paymentTitle, so renaming the id in the
      // layout means changing this reference too.
      id = AppResources.id.payment_title;
      TextView paymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitle == null) {
        break missingId;
      }

      id = AppResources.id.progress;
      // Assigning to CircularProgressView casts the found view implicitly; a child of another
      // class under this id throws ClassCastException, not the missing-view error.
      CircularProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = AppResources.id.waitPayment;
      LinearLayout waitPayment = ViewBindings.findChildViewById(rootView, id);
      if (waitPayment == null) {
        break missingId;
      }

      id = AppResources.id.waitText;
      TextView waitText = ViewBindings.findChildViewById(rootView, id);
      if (waitText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the nine found references are handed over
      // in constructor order.
      return new ItemPayGroupPaymentMethodBinding((LinearLayout) rootView, binding_btnPay,
          layoutPayButton, binding_layoutPaymentMethod, paymentLayout, paymentMethodLayout,
          paymentTitle, progress, waitPayment, waitText);
    }
    // Only reached after a break; the message carries the full resource name of the first missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
