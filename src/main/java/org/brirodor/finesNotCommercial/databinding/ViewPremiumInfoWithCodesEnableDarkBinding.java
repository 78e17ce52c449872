/*
 * Binds the layout resource view_premium_info_with_codes_enable_dark and exposes the same four
 * children as ViewPremiumInfoWithCodesEnableBinding: a pay button and cost, discount and period
 * texts. Inflation always goes through bind, which either returns a complete binding or throws
 * naming the first child it could not find.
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

public final class ViewPremiumInfoWithCodesEnableDarkBinding implements ViewBinding {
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
  public static ViewPremiumInfoWithCodesEnableDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPremiumInfoWithCodesEnableDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params while the attach step stays
    // under the caller's flag.
    View root = inflater.inflate(AppResources.layout.view_premium_info_with_codes_enable_dark, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ViewPremiumInfoWithCodesEnableDarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPay, @NonNull TextView tvCost, @NonNull TextView tvDiscount,
      @NonNull TextView tvPeriod) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.tvCost = tvCost;
    this.tvDiscount = tvDiscount;
    this.tvPeriod = tvPeriod;
  }

  @NonNull
  public static ViewPremiumInfoWithCodesEnableDarkBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: btnPay, tvCost, tvDiscount, tvPeriod. The first null breaks
    // out with id still holding that child's ID, and the later lookups are skipped.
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

      // The cast requires a ConstraintLayout root; any other view type throws ClassCastException
      // here.
      return new ViewPremiumInfoWithCodesEnableDarkBinding((ConstraintLayout) rootView, btnPay,
          tvCost, tvDiscount, tvPeriod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the missing view's resource name
    // rather than returning a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
