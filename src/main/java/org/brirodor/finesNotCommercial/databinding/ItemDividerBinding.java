/*
 * Wraps a single FrameLayout that is both the root and the divider field, so bind needs no child
 * lookups and only checks the view it is given.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root; bind fills both from one cast.
   */
  @NonNull
  public final FrameLayout divider;

  @NonNull
  public static ItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.item_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ItemDividerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout divider) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @NonNull
  public static ItemDividerBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts and yield a binding with null fields,
    // since casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout divider = (FrameLayout) rootView;

    return new ItemDividerBinding((FrameLayout) rootView, divider);
  }
}
