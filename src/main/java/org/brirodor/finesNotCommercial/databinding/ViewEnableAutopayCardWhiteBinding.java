/*
 * Wraps a ConstraintLayout card layout with typed references to its bank text, icon and card name
 * text. inflate always goes through bind, which checks cardBank, cardIcon and cardName in that
 * order and throws a NullPointerException naming the first absent id. The root is cast rather than
 * looked up, and it is stored twice, as rootView and as bankCardView.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ViewEnableAutopayCardWhiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bankCardView;

  @NonNull
  public final TextView cardBank;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView cardName;

  @NonNull
  public static ViewEnableAutopayCardWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnableAutopayCardWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done below with addView, so the
    // result of inflate stays the card root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.view_enable_autopay_card_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ViewEnableAutopayCardWhiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bankCardView, @NonNull TextView cardBank,
      @NonNull ImageView cardIcon, @NonNull TextView cardName) {
    this.rootView = rootView;
    this.bankCardView = bankCardView;
    this.cardBank = cardBank;
    this.cardIcon = cardIcon;
    this.cardName = cardName;
  }

  @NonNull
  public static ViewEnableAutopayCardWhiteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      ConstraintLayout bankCardView = (ConstraintLayout) rootView;

      id = AppResources.id.cardBank;
      TextView cardBank = ViewBindings.findChildViewById(rootView, id);
      if (cardBank == null) {
        break missingId;
      }

      id = AppResources.id.cardIcon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = AppResources.id.cardName;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      return new ViewEnableAutopayCardWhiteBinding((ConstraintLayout) rootView, bankCardView,
          cardBank, cardIcon, cardName);
    }
    // id still holds the lookup that failed, so with cardIcon and cardName both absent the message
    // names cardIcon, in the resource's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
