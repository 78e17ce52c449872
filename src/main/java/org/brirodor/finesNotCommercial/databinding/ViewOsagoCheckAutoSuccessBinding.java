/*
 * Binds the view_osago_check_auto_success layout, whose LinearLayout root has one required
 * ImageView, ivError. inflate builds the tree, and bind checks for that view before the private
 * constructor stores it.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ViewOsagoCheckAutoSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivError;

  private ViewOsagoCheckAutoSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivError) {
    this.rootView = rootView;
    this.ivError = ivError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOsagoCheckAutoSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOsagoCheckAutoSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if any, only supplies LayoutParams; attaching is left to addView below.
    View root = inflater.inflate(AppResources.layout.view_osago_check_auto_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOsagoCheckAutoSuccessBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block: the id is set once and the missing-view
    // exception is thrown directly inside the null check.
    int id = AppResources.id.ivError;
    ImageView ivError = ViewBindings.findChildViewById(rootView, id);
    if (ivError == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root to be a LinearLayout.
    return new ViewOsagoCheckAutoSuccessBinding((LinearLayout) rootView, ivError);
  }
}
