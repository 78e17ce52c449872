/*
 * Binds the view_premium_info_feature_has layout, which has no required child views. The binding
 * therefore only keeps the root, which must be a LinearLayout. inflate inflates the layout and
 * passes the root to bind, which checks it for null, casts it and wraps it.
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

public final class ViewPremiumInfoFeatureHasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewPremiumInfoFeatureHasBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPremiumInfoFeatureHasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPremiumInfoFeatureHasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root; attaching, if asked for, is
    // done below.
    View root = inflater.inflate(AppResources.layout.view_premium_info_feature_has, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPremiumInfoFeatureHasBinding bind(@NonNull View rootView) {
    // The null check gives a NullPointerException whose message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with a ClassCastException.
    return new ViewPremiumInfoFeatureHasBinding((LinearLayout) rootView);
  }
}
