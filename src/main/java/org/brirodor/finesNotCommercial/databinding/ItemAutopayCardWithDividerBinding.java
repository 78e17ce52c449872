/*
 * Binds the autopay card-with-divider item: a RelativeLayout root that is also exposed as
 * cardRootLayout, an arrow ImageView, and a viewCard child wrapped in ViewAutopayCardWhiteBinding.
 * bind checks arrow, then viewCard, wraps viewCard and builds the instance. If either is missing,
 * it throws naming the first missing id.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemAutopayCardWithDividerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RelativeLayout cardRootLayout;

  /**
   * Nested binding for the included card, whose root is the view found under the viewCard id.
   */
  @NonNull
  public final ViewAutopayCardWhiteBinding viewCard;

  @NonNull
  public static ItemAutopayCardWithDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutopayCardWithDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned view is this item's root and bind searches
    // under it.
    View root = inflater.inflate(AppResources.layout.item_autopay_card_with_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @SuppressWarnings("NullableProblems")
  private ItemAutopayCardWithDividerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrow, @NonNull RelativeLayout cardRootLayout,
      @NonNull ViewAutopayCardWhiteBinding viewCard) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.cardRootLayout = cardRootLayout;
    this.viewCard = viewCard;
  }

  @NonNull
  public static ItemAutopayCardWithDividerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it is the same object getRoot returns.
      RelativeLayout cardRootLayout = (RelativeLayout) rootView;

      id = AppResources.id.viewCard;
      View viewCard = ViewBindings.findChildViewById(rootView, id);
      if (viewCard == null) {
        break missingId;
      }
      // Built only after the null check passed, so ViewAutopayCardWhiteBinding.bind receives a
      // view that was found.
      ViewAutopayCardWhiteBinding bindviewCard = ViewAutopayCardWhiteBinding.bind(viewCard);

      return new ItemAutopayCardWithDividerBinding((RelativeLayout) rootView, arrow, cardRootLayout,
          bindviewCard);
    }
    // id is either the arrow id or the viewCard id, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
