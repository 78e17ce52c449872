/*
 * Binds the variant of the autopay card item that shows ivNewBankCard in place of a nested card
 * binding, with btnChangePaymentMethod and tvPaymentMethodName alongside. As in the other item
 * bindings, inflate feeds bind, which checks the three looked-up children in order. It either
 * returns an instance or throws naming the missing id. cardRootLayout is not looked up but taken
 * from the root.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemAutopayCardNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnChangePaymentMethod;

  /**
   * The same object as rootView, set from the root in bind.
   */
  @NonNull
  public final LinearLayout cardRootLayout;

  @NonNull
  public final ImageView ivNewBankCard;

  @NonNull
  public final TextView tvPaymentMethodName;

  @NonNull
  public static ItemAutopayCardNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutopayCardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item root because the inflater is told not to attach; parent only shapes the
    // layout params.
    View root = inflater.inflate(AppResources.layout.item_autopay_card_new, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @SuppressWarnings("NullableProblems")
  private ItemAutopayCardNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnChangePaymentMethod, @NonNull LinearLayout cardRootLayout,
      @NonNull ImageView ivNewBankCard, @NonNull TextView tvPaymentMethodName) {
    this.rootView = rootView;
    this.btnChangePaymentMethod = btnChangePaymentMethod;
    this.cardRootLayout = cardRootLayout;
    this.ivNewBankCard = ivNewBankCard;
    this.tvPaymentMethodName = tvPaymentMethodName;
  }

  @NonNull
  public static ItemAutopayCardNewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // btnChangePaymentMethod is checked first; if it is missing, nothing else is examined.
      id = AppResources.id.btnChangePaymentMethod;
      LinearLayout btnChangePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePaymentMethod == null) {
        break missingId;
      }

      // The root itself is cast here. id is left at btnChangePaymentMethod, which has no effect
      // because this step never breaks.
      LinearLayout cardRootLayout = (LinearLayout) rootView;

      id = AppResources.id.ivNewBankCard;
      ImageView ivNewBankCard = ViewBindings.findChildViewById(rootView, id);
      if (ivNewBankCard == null) {
        break missingId;
      }

      id = AppResources.id.tvPaymentMethodName;
      TextView tvPaymentMethodName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodName == null) {
        break missingId;
      }

      return new ItemAutopayCardNewBinding((LinearLayout) rootView, btnChangePaymentMethod,
          cardRootLayout, ivNewBankCard, tvPaymentMethodName);
    }
    // At this point id always refers to one of the three looked-up views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
