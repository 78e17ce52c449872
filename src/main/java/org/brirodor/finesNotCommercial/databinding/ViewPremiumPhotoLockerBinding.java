/*
 * Binds a layout made of a single FrameLayout with no named children, so bind does no lookups. The
 * root is exposed both through getRoot and as the public field viewRoot.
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

public final class ViewPremiumPhotoLockerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, since bind passes the root for both parameters.
   */
  @NonNull
  public final FrameLayout viewRoot;

  @NonNull
  public static ViewPremiumPhotoLockerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPremiumPhotoLockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.view_premium_photo_locker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private ViewPremiumPhotoLockerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout viewRoot) {
    this.rootView = rootView;
    this.viewRoot = viewRoot;
  }

  @NonNull
  public static ViewPremiumPhotoLockerBinding bind(@NonNull View rootView) {
    // A cast of null does not throw, so without this check a null root would give a binding whose
    // fields are both null; here it fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both arguments are the same view; a root that is not a FrameLayout throws
    // ClassCastException.
    return new ViewPremiumPhotoLockerBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
