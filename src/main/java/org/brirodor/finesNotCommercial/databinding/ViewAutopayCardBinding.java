/*
 * Binds the view_autopay_card layout, a ConstraintLayout root showing a card's bank name, icon and
 * card name. Both inflate overloads feed bind, which checks the children in the order cardBank,
 * cardIcon, cardName and throws on the first one missing. bankCardView and rootView end up as the
 * same ConstraintLayout, so styling one styles the other.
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

import org.brirodor.finesNotCommercial.R;

public final class ViewAutopayCardBinding implements ViewBinding {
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

  private ViewAutopayCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bankCardView, @NonNull TextView cardBank,
      @NonNull ImageView cardIcon, @NonNull TextView cardName) {
    this.rootView = rootView;
    this.bankCardView = bankCardView;
    this.cardBank = cardBank;
    this.cardIcon = cardIcon;
    this.cardName = cardName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAutopayCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAutopayCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added by hand afterward.
    // parent must therefore be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_autopay_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAutopayCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bankCardView is the root itself, taken by cast rather than lookup because the child search
      // does not consider the root. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any ID check.
      ConstraintLayout bankCardView = (ConstraintLayout) rootView;

      id = R.id.cardBank;
      TextView cardBank = ViewBindings.findChildViewById(rootView, id);
      if (cardBank == null) {
        break missingId;
      }

      id = R.id.cardIcon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.cardName;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      return new ViewAutopayCardBinding((ConstraintLayout) rootView, bankCardView, cardBank,
          cardIcon, cardName);
    }
    // Reached only through a break, with id left at the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
