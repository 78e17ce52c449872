/*
 * Wraps the part_photo layout, a RelativeLayout root holding a StartCropImageView and a
 * PremiumPhotoLockerView. The inflate methods inflate the layout and pass the root to bind, which
 * looks up the image view first and the locker view second. If either lookup returns null bind
 * throws with that id's resource name; otherwise it builds the binding with both views and the
 * root.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.StartCropImageView;
import org.brirodor.finesNotCommercial.ui.premiumSubs.others.PremiumPhotoLockerView;

public final class PartPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StartCropImageView photoView;

  @NonNull
  public final PremiumPhotoLockerView viewPremiumPhotoLock;

  /**
   * Private constructor; bind only calls it after both child lookups returned non-null.
   */
  private PartPhotoBinding(@NonNull RelativeLayout rootView, @NonNull StartCropImageView photoView,
      @NonNull PremiumPhotoLockerView viewPremiumPhotoLock) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.viewPremiumPhotoLock = viewPremiumPhotoLock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; the root is attached by addView below only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(AppResources.layout.part_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.id.photoView;
      StartCropImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = AppResources.id.viewPremiumPhotoLock;
      PremiumPhotoLockerView viewPremiumPhotoLock = ViewBindings.findChildViewById(rootView, id);
      if (viewPremiumPhotoLock == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a root that is not a RelativeLayout but
      // has both children fails with ClassCastException.
      return new PartPhotoBinding((RelativeLayout) rootView, photoView, viewPremiumPhotoLock);
    }
    // id is photoView's or viewPremiumPhotoLock's id, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
