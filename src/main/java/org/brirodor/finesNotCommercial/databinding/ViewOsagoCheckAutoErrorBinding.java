/*
 * Binds the view_osago_check_auto_error layout, a LinearLayout root with one ImageView and one
 * TextView. It follows the inflate-then-bind path: inflate creates the view tree, bind looks up
 * both children, and the private constructor stores them.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ViewOsagoCheckAutoErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final TextView title;

  private ViewOsagoCheckAutoErrorBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivError,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.ivError = ivError;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOsagoCheckAutoErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOsagoCheckAutoErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a given parent only provides LayoutParams; attaching happens in
    // the addView below and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.view_osago_check_auto_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOsagoCheckAutoErrorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Looks up ivError first, then title; the first one missing breaks out with its id kept, so
    // only that view is named in the exception.
    missingId: {
      id = AppResources.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = AppResources.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, else this cast throws.
      return new ViewOsagoCheckAutoErrorBinding((LinearLayout) rootView, ivError, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
