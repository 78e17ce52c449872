/*
 * Binds the item_select_card layout, a RelativeLayout root, to an arrow image view and to a nested
 * binding for the view under the viewCard id. The inflate overloads inflate without attaching,
 * attach only on request, and then call bind. bind checks the arrow first, then locates the
 * viewCard view and builds its ViewCardBinding from it. It throws a NullPointerException naming
 * the first missing id.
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

public final class ItemSelectCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RelativeLayout cardRootLayout;

  @NonNull
  public final ViewCardBinding viewCard;

  @NonNull
  public static ItemSelectCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it must be non-null if attachToParent is true.
    View root = inflater.inflate(AppResources.layout.item_select_card, parent, false);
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

  private ItemSelectCardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull RelativeLayout cardRootLayout, @NonNull ViewCardBinding viewCard) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.cardRootLayout = cardRootLayout;
    this.viewCard = viewCard;
  }

  @NonNull
  public static ItemSelectCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // cardRootLayout is the root itself, cast to RelativeLayout, so it and rootView refer to the
      // same object.
      RelativeLayout cardRootLayout = (RelativeLayout) rootView;

      id = AppResources.id.viewCard;
      View viewCard = ViewBindings.findChildViewById(rootView, id);
      if (viewCard == null) {
        break missingId;
      }
      // The view under viewCard is wrapped in its own binding through ViewCardBinding.bind. Any
      // lookups inside that view are resolved by that call, not by the code here.
      ViewCardBinding binding_viewCard = ViewCardBinding.bind(viewCard);

      return new ItemSelectCardBinding((RelativeLayout) rootView, arrow, cardRootLayout,
          binding_viewCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
