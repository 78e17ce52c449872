/*
 * Wraps one inflated pay-button layout and exposes its header row, cost text and title text as
 * typed fields. Callers either inflate the layout through inflate, which always ends in bind, or
 * pass an existing view straight to bind. bind resolves every child before it constructs anything,
 * so an instance never holds a missing view.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ViewPremiumInfoPayButtonValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ViewPremiumInfoPayButtonValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPremiumInfoPayButtonValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent is given, so the parent only supplies
    // layout params for the root; attaching happens separately below.
    View root = inflater.inflate(AppResources.layout.view_premium_info_pay_button_value, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, so the two must be given together.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ViewPremiumInfoPayButtonValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llHeader, @NonNull TextView tvCost, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llHeader = llHeader;
    this.tvCost = tvCost;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewPremiumInfoPayButtonValueBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out leaves id naming the first
    // child not found; if ll_header exists but tvCost does not, id holds tvCost's ID.
    missingId: {
      id = AppResources.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = AppResources.id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type throws
      // ClassCastException.
      return new ViewPremiumInfoPayButtonValueBinding((ConstraintLayout) rootView, llHeader, tvCost,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
