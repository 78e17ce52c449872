/*
 * Binds a LinearLayout-rooted layout with two required children, a LinearLayout named as a button
 * and a message TextView, into final fields. The inflate overloads end in bind, which looks the
 * two ids up in order and throws NullPointerException naming the first missing one. Otherwise it
 * returns an instance whose rootView and backToOutstandLayout are the same root.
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

public final class PartPayCompleteBackToOutstandingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backToOutstandLayout;

  /**
   * Declared as LinearLayout, not Button. The view under this id must be a LinearLayout or
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout btnBackToOutstandButton;

  @NonNull
  public final TextView tvOutstandMessage;

  private PartPayCompleteBackToOutstandingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backToOutstandLayout, @NonNull LinearLayout btnBackToOutstandButton,
      @NonNull TextView tvOutstandMessage) {
    this.rootView = rootView;
    this.backToOutstandLayout = backToOutstandLayout;
    this.btnBackToOutstandButton = btnBackToOutstandButton;
    this.tvOutstandMessage = tvOutstandMessage;
  }

  @NonNull
  public static PartPayCompleteBackToOutstandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartPayCompleteBackToOutstandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root for bind. Attaching is done by the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.part_pay_complete_back_to_outstanding, parent, false);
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

  @NonNull
  public static PartPayCompleteBackToOutstandingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first, so a non-LinearLayout root fails with ClassCastException before
      // either id is checked.
      LinearLayout backToOutstandLayout = (LinearLayout) rootView;

      id = AppResources.id.btnBackToOutstandButton;
      LinearLayout btnBackToOutstandButton = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToOutstandButton == null) {
        break missingId;
      }

      id = AppResources.id.tvOutstandMessage;
      TextView tvOutstandMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvOutstandMessage == null) {
        break missingId;
      }

      return new PartPayCompleteBackToOutstandingBinding((LinearLayout) rootView, backToOutstandLayout,
          btnBackToOutstandButton, tvOutstandMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
