/*
 * Binds the banner layout, whose ConstraintLayout root serves both as the root and as btnBanner.
 * bind looks up three required children in the order ivIcon, tvAppDesc, tvAppTitle. It throws a
 * NullPointerException naming the first one it does not find. Both inflate methods end in bind.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

/**
 * A view binding class for the layout file {@code view_osago_banner.xml}.
 */
public final class ViewOsagoBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout btnBanner;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAppDesc;

  @NonNull
  public final TextView tvAppTitle;

  private ViewOsagoBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnBanner, @NonNull ImageView ivIcon, @NonNull TextView tvAppDesc,
      @NonNull TextView tvAppTitle) {
    this.rootView = rootView;
    this.btnBanner = btnBanner;
    this.ivIcon = ivIcon;
    this.tvAppDesc = tvAppDesc;
    this.tvAppTitle = tvAppTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOsagoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOsagoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.view_osago_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOsagoBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The banner button is the root view itself
      ConstraintLayout btnBanner = (ConstraintLayout) rootView;

      // id is first assigned here, before any break can happen, so the error message always has a
      // defined id. btnBanner is not looked up by id, so it can never be the view the error names.
      id = AppResources.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = AppResources.id.tvAppDesc;
      TextView tvAppDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAppDesc == null) {
        break missingId;
      }

      id = AppResources.id.tvAppTitle;
      TextView tvAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as btnBanner. The earlier btnBanner
      // cast also means a non-ConstraintLayout root fails before any child lookup.
      return new ViewOsagoBannerBinding((ConstraintLayout) rootView, btnBanner, ivIcon, tvAppDesc,
          tvAppTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
