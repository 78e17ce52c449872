/*
 * Wraps the item_osago_add_auto layout, whose LinearLayout root is the only view it exposes, so
 * bind performs no child lookups.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemOsagoAddAutoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemOsagoAddAutoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOsagoAddAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOsagoAddAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached via addView only when asked, and that path needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_osago_add_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOsagoAddAutoBinding bind(@NonNull View rootView) {
    // With no lookups that could fail, this check is what rejects a null root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than LinearLayout throws ClassCastException here.
    return new ItemOsagoAddAutoBinding((LinearLayout) rootView);
  }
}
