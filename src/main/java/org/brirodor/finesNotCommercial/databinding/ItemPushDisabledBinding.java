/*
 * Wraps a layout whose root LinearLayout is the only view it exposes, so bind performs no lookup
 * by id and cannot fail for a missing child. It fails only on a null root or on a root that is not
 * a LinearLayout.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ItemPushDisabledBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout layoutPushDisabled;

  private ItemPushDisabledBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPushDisabled) {
    this.rootView = rootView;
    this.layoutPushDisabled = layoutPushDisabled;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPushDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPushDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(org.brirodor.finesNotCommercial.AppResources.layout.item_push_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPushDisabledBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at runtime, so this check fails early with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    LinearLayout layoutPushDisabled = (LinearLayout) rootView;


    return new ItemPushDisabledBinding((LinearLayout) rootView, layoutPushDisabled);
  }
}
