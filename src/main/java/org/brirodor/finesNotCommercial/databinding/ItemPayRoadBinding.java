/*
 * Holds typed references to the eleven child views of one row layout (a check box, image views,
 * text views and frame layouts) plus its LinearLayout root. Callers either inflate the layout
 * through inflate, which builds the view tree and hands it to bind, or call bind directly on a
 * view tree they already have. bind resolves every child by id in a fixed order and stops at the
 * first one it cannot find, so a constructed instance never holds a null child.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPayRoadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final FrameLayout disabledView;

  @NonNull
  public final FrameLayout dividerEnd;

  @NonNull
  public final ImageView ivFailDescIcon;

  @NonNull
  public final ImageView ivRoadFailed;

  @NonNull
  public final TextView tvAutoNumber;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFailDesc;

  @NonNull
  public final TextView tvRoadName;

  @NonNull
  public final FrameLayout viewBottomDivider;

  /**
   * Private, so bind is the only way to build an instance, and by then every argument has already
   * passed its null check.
   */
  private ItemPayRoadBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull FrameLayout disabledView, @NonNull FrameLayout dividerEnd,
      @NonNull ImageView ivFailDescIcon, @NonNull ImageView ivRoadFailed,
      @NonNull TextView tvAutoNumber, @NonNull TextView tvCost, @NonNull TextView tvDate,
      @NonNull TextView tvFailDesc, @NonNull TextView tvRoadName,
      @NonNull FrameLayout viewBottomDivider) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.disabledView = disabledView;
    this.dividerEnd = dividerEnd;
    this.ivFailDescIcon = ivFailDescIcon;
    this.ivRoadFailed = ivRoadFailed;
    this.tvAutoNumber = tvAutoNumber;
    this.tvCost = tvCost;
    this.tvDate = tvDate;
    this.tvFailDesc = tvFailDesc;
    this.tvRoadName = tvRoadName;
    this.viewBottomDivider = viewBottomDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayRoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayRoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attachToRoot
    // stays false so the inflated row itself is returned rather than the parent, and attaching is
    // done by hand below.
    View root = inflater.inflate(org.brirodor.finesNotCommercial.AppResources.layout.item_pay_road, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayRoadBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Each step stores the id before looking it up and breaks out on null, so the first missing
    // view in this order is the one reported: if checkBox is found but disabledView is not, the
    // exception names disabledView's resource.
    missingId: {
      id = org.brirodor.finesNotCommercial.AppResources.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = org.brirodor.finesNotCommercial.AppResources.id.disabledView;
      FrameLayout disabledView = ViewBindings.findChildViewById(rootView, id);
      if (disabledView == null) {
        break missingId;
      }

      id = org.brirodor.finesNotCommercial.AppResources.id.dividerEnd;
      FrameLayout dividerEnd = ViewBindings.findChildViewById(rootView, id);
      if (dividerEnd == null) {
        break missingId;
      }

      id = org.brirodor.finesNotCommercial.AppResources.id.ivFailDescIcon;
      ImageView ivFailDescIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFailDescIcon == null) {
        break missingId;
      }

      id = org.brirodor.finesNotCommercial.AppResources.id.ivRoadFailed;
      ImageView ivRoadFailed = ViewBindings.findChildViewById(rootView, id);
      if (ivRoadFailed == null) {
        break missingId;
      }

      id = org.brirodor.finesNotCommercial.AppResources.id.tvAutoNumber;
      TextView tvAutoNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoNumber == null) {
        break missingId;
      }

      id = org.brirodor.finesNotCommercial.AppResources.id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = org.brirodor.finesNotCommercial.AppResources.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = org.brirodor.finesNotCommercial.AppResources.id.tvFailDesc;
      TextView tvFailDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFailDesc == null) {
        break missingId;
      }

      id = org.brirodor.finesNotCommercial.AppResources.id.tvRoadName;
      TextView tvRoadName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoadName == null) {
        break missingId;
      }

      id = org.brirodor.finesNotCommercial.AppResources.id.viewBottomDivider;
      FrameLayout viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even if every
      // child was found.
      return new ItemPayRoadBinding((LinearLayout) rootView, checkBox, disabledView, dividerEnd,
          ivFailDescIcon, ivRoadFailed, tvAutoNumber, tvCost, tvDate, tvFailDesc, tvRoadName,
          viewBottomDivider);
    }
    // Reached only through a break; getResourceName turns the stored numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
