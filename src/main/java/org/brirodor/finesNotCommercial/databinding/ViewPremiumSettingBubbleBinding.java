/*
 * Binds a layout whose only exposed view is its FrameLayout root; bind looks up no children and
 * just checks the root and wraps it.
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

public final class ViewPremiumSettingBubbleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public static ViewPremiumSettingBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPremiumSettingBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; attaching, if requested, happens below with the same parent.
    View root = inflater.inflate(AppResources.layout.view_premium_setting_bubble, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private ViewPremiumSettingBubbleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ViewPremiumSettingBubbleBinding bind(@NonNull View rootView) {
    // Casting null to FrameLayout does not throw, so this check is what stops a binding with a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws ClassCastException here.
    return new ViewPremiumSettingBubbleBinding((FrameLayout) rootView);
  }
}
