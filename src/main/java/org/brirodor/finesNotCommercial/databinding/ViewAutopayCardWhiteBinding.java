/*
 * Binds the view_autopay_card_white layout, a ConstraintLayout root holding bank and name text
 * views and an icon. inflate creates the tree and forwards it to bind, which checks bank, icon and
 * name in that order. bankCardView is the root itself, so rootView and bankCardView refer to the
 * same view.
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

public final class ViewAutopayCardWhiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bank;

  @NonNull
  public final ConstraintLayout bankCardView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  private ViewAutopayCardWhiteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bank,
      @NonNull ConstraintLayout bankCardView, @NonNull ImageView icon, @NonNull TextView name) {
    this.rootView = rootView;
    this.bank = bank;
    this.bankCardView = bankCardView;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAutopayCardWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAutopayCardWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so the inflater only applies parent's layout params.
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.view_autopay_card_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAutopayCardWhiteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bank;
      TextView bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }

      // The root serves as bankCardView and is cast, not searched. This step sits between the bank
      // and icon lookups but cannot trigger the missing-ID path; a different root type throws
      // ClassCastException instead.
      ConstraintLayout bankCardView = (ConstraintLayout) rootView;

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

      return new ViewAutopayCardWhiteBinding((ConstraintLayout) rootView, bank, bankCardView, icon,
          name);
    }
    // id keeps the last value assigned before the break. A missing icon therefore reports
    // R.id.icon, even though bank was already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
