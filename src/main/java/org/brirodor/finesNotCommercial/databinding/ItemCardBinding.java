/*
 * Wraps a RelativeLayout row made of an arrow icon and an included card view. Both inflate methods
 * end in bind, which finds the arrow and then the card's root view. It hands that view to
 * ViewCardBinding.bind, so the card is bound as part of this call.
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

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * Same object as the private root; bind assigns both from the one rootView.
   */
  @NonNull
  public final RelativeLayout cardRootLayout;

  @NonNull
  public final ViewCardBinding viewCard;

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.item_card, parent, false);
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

  private ItemCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull RelativeLayout cardRootLayout, @NonNull ViewCardBinding viewCard) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.cardRootLayout = cardRootLayout;
    this.viewCard = viewCard;
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // Taken from the root itself, not looked up, so it cannot be missing; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout cardRootLayout = (RelativeLayout) rootView;

      id = AppResources.id.viewCard;
      View viewCard = ViewBindings.findChildViewById(rootView, id);
      if (viewCard == null) {
        break missingId;
      }
      // Any exception from ViewCardBinding.bind passes straight out of this method, skipping the
      // missingId message below.
      ViewCardBinding binding_viewCard = ViewCardBinding.bind(viewCard);

      return new ItemCardBinding((RelativeLayout) rootView, arrow, cardRootLayout, binding_viewCard
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
