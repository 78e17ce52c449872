/*
 * Binds the view_autopay_card_delete_card layout, a FrameLayout root whose descendants include
 * bank, bankCardView, disableView, icon and name. inflate builds the tree and calls bind, which
 * resolves all five children in a fixed order before constructing the binding. Unlike in the white
 * and plain card bindings, bankCardView here is a child found by ID and is distinct from the root.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.R;

public final class ViewAutopayCardDeleteCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bank;

  @NonNull
  public final ConstraintLayout bankCardView;

  @NonNull
  public final TextView disableView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  private ViewAutopayCardDeleteCardBinding(@NonNull FrameLayout rootView, @NonNull TextView bank,
      @NonNull ConstraintLayout bankCardView, @NonNull TextView disableView,
      @NonNull ImageView icon, @NonNull TextView name) {
    this.rootView = rootView;
    this.bank = bank;
    this.bankCardView = bankCardView;
    this.disableView = disableView;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAutopayCardDeleteCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAutopayCardDeleteCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation. addView below does the attaching,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_autopay_card_delete_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAutopayCardDeleteCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bank;
      TextView bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }

      // bankCardView is looked up like the other children because the root is a FrameLayout. A
      // layout without this ID fails at this step.
      id = R.id.bankCardView;
      ConstraintLayout bankCardView = ViewBindings.findChildViewById(rootView, id);
      if (bankCardView == null) {
        break missingId;
      }

      id = R.id.disableView;
      TextView disableView = ViewBindings.findChildViewById(rootView, id);
      if (disableView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // All five lookups succeeded; the root cast requires the layout's top element to be a
      // FrameLayout.
      return new ViewAutopayCardDeleteCardBinding((FrameLayout) rootView, bank, bankCardView,
          disableView, icon, name);
    }
    // Example: if disableView is absent, the bank and bankCardView lookups pass, id holds
    // R.id.disableView, and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
