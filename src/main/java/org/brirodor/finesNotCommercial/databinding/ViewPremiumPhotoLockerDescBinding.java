/*
 * Binds a FrameLayout-rooted layout holding one text view and exposes that view as
 * tvPremiumPhotosLock. inflate creates the views and passes them to bind, which resolves the
 * single child or throws naming it.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ViewPremiumPhotoLockerDescBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvPremiumPhotosLock;

  @NonNull
  public static ViewPremiumPhotoLockerDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPremiumPhotoLockerDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params only; the caller's flag
    // decides attachment below.
    View root = inflater.inflate(AppResources.layout.view_premium_photo_locker_desc, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private ViewPremiumPhotoLockerDescBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvPremiumPhotosLock) {
    this.rootView = rootView;
    this.tvPremiumPhotosLock = tvPremiumPhotosLock;
  }

  @NonNull
  public static ViewPremiumPhotoLockerDescBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, id can only be tvPremiumPhotosLock's ID when the block is left early, so
    // the exception always names that view.
    missingId: {
      id = AppResources.id.tvPremiumPhotosLock;
      TextView tvPremiumPhotosLock = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumPhotosLock == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so any other root type throws ClassCastException.
      return new ViewPremiumPhotoLockerDescBinding((FrameLayout) rootView, tvPremiumPhotosLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
