/*
 * Holds typed references to the five LinearLayout views of the photo loading layout. bind finds
 * them under a LinearLayout root that either comes from inflate or is passed in by the caller. A
 * missing id makes bind throw a NullPointerException naming that id.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ViewFineLoadPhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnLoadPhotoHelp;

  @NonNull
  public final LinearLayout btnLoadPhotos;

  @NonNull
  public final LinearLayout btnRefreshPhotos;

  @NonNull
  public final LinearLayout layoutLoadPhotosNone;

  @NonNull
  public final LinearLayout layoutLoadingPhotos;

  private ViewFineLoadPhotosBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnLoadPhotoHelp, @NonNull LinearLayout btnLoadPhotos,
      @NonNull LinearLayout btnRefreshPhotos, @NonNull LinearLayout layoutLoadPhotosNone,
      @NonNull LinearLayout layoutLoadingPhotos) {
    this.rootView = rootView;
    this.btnLoadPhotoHelp = btnLoadPhotoHelp;
    this.btnLoadPhotos = btnLoadPhotos;
    this.btnRefreshPhotos = btnRefreshPhotos;
    this.layoutLoadPhotosNone = layoutLoadPhotosNone;
    this.layoutLoadingPhotos = layoutLoadingPhotos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFineLoadPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFineLoadPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens below, and only when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(AppResources.layout.view_fine_load_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFineLoadPhotosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.btnLoadPhotoHelp;
      LinearLayout btnLoadPhotoHelp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnLoadPhotoHelp == null) {
        break missingId;
      }

      id = AppResources.id.btnLoadPhotos;
      LinearLayout btnLoadPhotos = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnLoadPhotos == null) {
        break missingId;
      }

      id = AppResources.id.btnRefreshPhotos;
      LinearLayout btnRefreshPhotos = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshPhotos == null) {
        break missingId;
      }

      id = AppResources.id.layoutLoadPhotosNone;
      LinearLayout layoutLoadPhotosNone = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadPhotosNone == null) {
        break missingId;
      }

      id = AppResources.id.layoutLoadingPhotos;
      LinearLayout layoutLoadingPhotos = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingPhotos == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view; the root itself is cast, so it must be
      // a LinearLayout.
      return new ViewFineLoadPhotosBinding((LinearLayout) rootView, btnLoadPhotoHelp, btnLoadPhotos,
          btnRefreshPhotos, layoutLoadPhotosNone, layoutLoadingPhotos);
    }
    // id still holds the last lookup attempted, which is the one that failed, and getResourceName
    // turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
