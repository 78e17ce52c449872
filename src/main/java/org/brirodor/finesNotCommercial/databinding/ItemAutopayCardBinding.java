/*
 * Binds the autopay card item layout, whose LinearLayout root also serves as cardRootLayout. It
 * nests two more bindings: ItemDividerBinding for dividerPaymentCard and ViewCardWhiteBinding for
 * viewBankCard. bind looks up each id in order, wraps the two included views in their own
 * bindings, and throws on the first missing id. Callers reach the included layouts' views through
 * those nested binding fields.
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

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemAutopayCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnChangePaymentMethod;

  @NonNull
  public final LinearLayout cardRootLayout;

  /**
   * Binding of the included divider view, not the raw view itself.
   */
  @NonNull
  public final ItemDividerBinding dividerPaymentCard;

  @NonNull
  public final TextView tvPaymentMethodName;

  /**
   * Binding of the included card view, built in bind from the view found under the viewBankCard
   * id.
   */
  @NonNull
  public final ViewCardWhiteBinding viewBankCard;

  @NonNull
  public static ItemAutopayCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutopayCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.item_autopay_card, parent, false);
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

  @SuppressWarnings("NullableProblems")
  private ItemAutopayCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnChangePaymentMethod, @NonNull LinearLayout cardRootLayout,
      @NonNull ItemDividerBinding dividerPaymentCard, @NonNull TextView tvPaymentMethodName,
      @NonNull ViewCardWhiteBinding viewBankCard) {
    this.rootView = rootView;
    this.btnChangePaymentMethod = btnChangePaymentMethod;
    this.cardRootLayout = cardRootLayout;
    this.dividerPaymentCard = dividerPaymentCard;
    this.tvPaymentMethodName = tvPaymentMethodName;
    this.viewBankCard = viewBankCard;
  }

  @NonNull
  public static ItemAutopayCardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.id.btnChangePaymentMethod;
      LinearLayout btnChangePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePaymentMethod == null) {
        break missingId;
      }

      // No lookup here: the root itself is the card root, so cardRootLayout and getRoot return the
      // same object. This step can never break out with a missing id.
      LinearLayout cardRootLayout = (LinearLayout) rootView;

      id = AppResources.id.dividerPaymentCard;
      // Found as a plain View, since what the callers use is the binding built from it on the next
      // step.
      View dividerPaymentCard = ViewBindings.findChildViewById(rootView, id);
      if (dividerPaymentCard == null) {
        break missingId;
      }
      // Runs only after the null check, so ItemDividerBinding.bind always receives a view that was
      // found.
      ItemDividerBinding binddividerPaymentCard = ItemDividerBinding.bind(dividerPaymentCard);

      id = AppResources.id.tvPaymentMethodName;
      TextView tvPaymentMethodName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethodName == null) {
        break missingId;
      }

      id = AppResources.id.viewBankCard;
      View viewBankCard = ViewBindings.findChildViewById(rootView, id);
      if (viewBankCard == null) {
        break missingId;
      }
      // Likewise built only after viewBankCard was found, and it is the last step before the
      // instance is created.
      ViewCardWhiteBinding bindviewBankCard = ViewCardWhiteBinding.bind(viewBankCard);

      return new ItemAutopayCardBinding((LinearLayout) rootView, btnChangePaymentMethod,
          cardRootLayout, binddividerPaymentCard, tvPaymentMethodName, bindviewBankCard);
    }
    // id here is one of the four looked-up ids, never that of cardRootLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
