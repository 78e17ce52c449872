/*
 * Wraps a ConstraintLayout row with two image views, four text views, a LinearLayout and a
 * FrameLayout, and exposes its root twice. Both inflate methods pass the inflated root to bind.
 * bind checks eight children in turn and throws naming the first absent one; only a full match
 * reaches the private constructor. getRoot returns the private rootLayout, while the public
 * rootView field holds the same object, so callers may use either.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemCompletePaymentFineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivReqs;

  @NonNull
  public final ImageView ivUin;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final LinearLayout receipt;

  /**
   * Not looked up: bind fills it from the root itself, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvCostOld;

  @NonNull
  public final TextView tvReqs;

  @NonNull
  public final FrameLayout viewDivider;

  @NonNull
  public static ItemCompletePaymentFineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompletePaymentFineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the parent only supplies layout params; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_complete_payment_fine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  private ItemCompletePaymentFineBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivReqs, @NonNull ImageView ivUin, @NonNull TextView protocolText,
      @NonNull LinearLayout receipt, @NonNull ConstraintLayout rootView, @NonNull TextView tvCost,
      @NonNull TextView tvCostOld, @NonNull TextView tvReqs, @NonNull FrameLayout viewDivider) {
    this.rootLayout = rootLayout;
    this.ivReqs = ivReqs;
    this.ivUin = ivUin;
    this.protocolText = protocolText;
    this.receipt = receipt;
    this.rootView = rootView;
    this.tvCost = tvCost;
    this.tvCostOld = tvCostOld;
    this.tvReqs = tvReqs;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static ItemCompletePaymentFineBinding bind(@NonNull View rootView) {
    int id;
    // Checks run ivReqs, ivUin, protocolText, receipt, tvCost, tvCostOld, tvReqs, viewDivider; id
    // holds the last one tried, so with receipt absent the message names receipt and later views
    // are never checked.
    missingId: {
      id = AppResources.id.ivReqs;
      ImageView ivReqs = ViewBindings.findChildViewById(rootView, id);
      if (ivReqs == null) {
        break missingId;
      }

      id = AppResources.id.ivUin;
      ImageView ivUin = ViewBindings.findChildViewById(rootView, id);
      if (ivUin == null) {
        break missingId;
      }

      id = AppResources.id.protocolText;
      TextView protocolText = ViewBindings.findChildViewById(rootView, id);
      if (protocolText == null) {
        break missingId;
      }

      id = AppResources.id.receipt;
      LinearLayout receipt = ViewBindings.findChildViewById(rootView, id);
      if (receipt == null) {
        break missingId;
      }

      // The root itself serves as the public rootView; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = AppResources.id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = AppResources.id.tvCostOld;
      TextView tvCostOld = ViewBindings.findChildViewById(rootView, id);
      if (tvCostOld == null) {
        break missingId;
      }

      id = AppResources.id.tvReqs;
      TextView tvReqs = ViewBindings.findChildViewById(rootView, id);
      if (tvReqs == null) {
        break missingId;
      }

      id = AppResources.id.viewDivider;
      FrameLayout viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Argument order follows the constructor: the first cast root becomes rootLayout and
      // rootView_ becomes rootView, so both fields hold the one view.
      return new ItemCompletePaymentFineBinding((ConstraintLayout) rootView, ivReqs, ivUin,
          protocolText, receipt, rootView_, tvCost, tvCostOld, tvReqs, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
