/*
 * Binds a layout that shows an image with a title and message text, exposing the three children as
 * typed fields. inflate creates the views and always finishes in bind. bind checks each child in
 * turn and builds the binding only if all three exist, otherwise it throws.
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

public final class ViewPremiumOtherAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivApp;

  @NonNull
  public final TextView tvAppMessage;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public static ViewPremiumOtherAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPremiumOtherAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means the parent only contributes layout params; attaching is a
    // separate step below.
    View root = inflater.inflate(AppResources.layout.view_premium_other_app, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ViewPremiumOtherAppBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivApp,
      @NonNull TextView tvAppMessage, @NonNull TextView tvAppTitle) {
    this.rootView = rootView;
    this.ivApp = ivApp;
    this.tvAppMessage = tvAppMessage;
    this.tvAppTitle = tvAppTitle;
  }

  @NonNull
  public static ViewPremiumOtherAppBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each search, a break leaves it naming the missing view; if
    // ivApp is found but tvAppMessage is not, the error names tvAppMessage.
    missingId: {
      id = AppResources.id.ivApp;
      ImageView ivApp = ViewBindings.findChildViewById(rootView, id);
      if (ivApp == null) {
        break missingId;
      }

      id = AppResources.id.tvAppMessage;
      TextView tvAppMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAppMessage == null) {
        break missingId;
      }

      id = AppResources.id.tvAppTitle;
      TextView tvAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewPremiumOtherAppBinding((ConstraintLayout) rootView, ivApp, tvAppMessage,
          tvAppTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
