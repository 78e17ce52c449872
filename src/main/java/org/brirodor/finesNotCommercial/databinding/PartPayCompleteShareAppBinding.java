/*
 * Wraps the part_pay_complete_share_app layout, whose root is a LinearLayout, in a binding with a
 * share button, a close image and the root. Both inflate methods inflate the layout and pass its
 * root to bind, which needs btnShareApp and then btnShareClose to be present below the root. If
 * either is missing bind throws with that view's resource name; otherwise it builds the binding
 * once and keeps no other state.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class PartPayCompleteShareAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnShareApp;

  @NonNull
  public final ImageView btnShareClose;

  @NonNull
  public final LinearLayout shareAppLayout;

  /**
   * Private, so a binding exists only after bind has found both child views.
   */
  private PartPayCompleteShareAppBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnShareApp, @NonNull ImageView btnShareClose,
      @NonNull LinearLayout shareAppLayout) {
    this.rootView = rootView;
    this.btnShareApp = btnShareApp;
    this.btnShareClose = btnShareClose;
    this.shareAppLayout = shareAppLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartPayCompleteShareAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartPayCompleteShareAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only gives layout params here; it is attached by addView below, and only when
    // attachToParent is true.
    View root = inflater.inflate(AppResources.layout.part_pay_complete_share_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartPayCompleteShareAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.id.btnShareApp;
      Button btnShareApp = ViewBindings.findChildViewById(rootView, id);
      if (btnShareApp == null) {
        break missingId;
      }

      id = AppResources.id.btnShareClose;
      ImageView btnShareClose = ViewBindings.findChildViewById(rootView, id);
      if (btnShareClose == null) {
        break missingId;
      }

      // shareAppLayout is the root cast, not a lookup, so it and getRoot return the same
      // LinearLayout; a non-LinearLayout root throws ClassCastException here.
      LinearLayout shareAppLayout = (LinearLayout) rootView;

      return new PartPayCompleteShareAppBinding((LinearLayout) rootView, btnShareApp,
          btnShareClose, shareAppLayout);
    }
    // id still holds the id of the lookup that returned null, btnShareApp or btnShareClose, and
    // that name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
