/*
 * Wraps a layout whose root LinearLayout is its only exposed view. bind needs no lookup by id: it
 * checks the root for null, casts it, and stores the same object as both the root and
 * layoutAlertPushDisabled.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ItemPushDisabledInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView; there is no separate child with this name.
   */
  @NonNull
  public final LinearLayout layoutAlertPushDisabled;

  private ItemPushDisabledInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAlertPushDisabled) {
    this.rootView = rootView;
    this.layoutAlertPushDisabled = layoutAlertPushDisabled;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPushDisabledInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPushDisabledInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(org.brirodor.finesNotCommercial.AppResources.layout.item_push_disabled_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPushDisabledInfoBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException with the message rootView for a null argument, which the
    // @NonNull annotation alone does not prevent.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout layoutAlertPushDisabled = (LinearLayout) rootView;


    return new ItemPushDisabledInfoBinding((LinearLayout) rootView, layoutAlertPushDisabled);
  }
}
