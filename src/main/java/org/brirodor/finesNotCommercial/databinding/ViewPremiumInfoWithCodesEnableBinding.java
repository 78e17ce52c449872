/*
 * Binds a layout with a pay button and cost, discount and period texts, exposing each as a typed
 * field. inflate builds the view tree and hands it to bind, which looks the four children up in a
 * fixed order and creates the binding only when all of them are present.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ViewPremiumInfoWithCodesEnableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public static ViewPremiumInfoWithCodesEnableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPremiumInfoWithCodesEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a given parent still provides the root's
    // layout params.
    View root = inflater.inflate(AppResources.layout.view_premium_info_with_codes_enable, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ViewPremiumInfoWithCodesEnableBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPay, @NonNull TextView tvCost, @NonNull TextView tvDiscount,
      @NonNull TextView tvPeriod) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.tvCost = tvCost;
    this.tvDiscount = tvDiscount;
    this.tvPeriod = tvPeriod;
  }

  @NonNull
  public static ViewPremiumInfoWithCodesEnableBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it names the missing child; with
    // btnPay and tvCost found but tvDiscount absent, the exception reports tvDiscount's resource
    // name.
    missingId: {
      id = AppResources.id.btnPay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = AppResources.id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = AppResources.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = AppResources.id.tvPeriod;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      // getRoot returns this cast root, so the layout's root element must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new ViewPremiumInfoWithCodesEnableBinding((ConstraintLayout) rootView, btnPay, tvCost,
          tvDiscount, tvPeriod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the integer ID into its full resource name, so the message names the
    // exact view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
