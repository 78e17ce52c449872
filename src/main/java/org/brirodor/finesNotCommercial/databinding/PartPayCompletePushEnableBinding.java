/*
 * Binds a LinearLayout-rooted layout with two required buttons into final fields, and also exposes
 * the root as pushEnableLayout. Both inflate overloads hand their root to bind. bind looks up
 * btnPushEnable and then btnPushNotEnable, throws NullPointerException with the first missing id's
 * resource name, and otherwise builds the instance.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class PartPayCompletePushEnableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPushEnable;

  @NonNull
  public final Button btnPushNotEnable;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout pushEnableLayout;

  private PartPayCompletePushEnableBinding(@NonNull LinearLayout rootView, @NonNull Button btnPushEnable,
      @NonNull Button btnPushNotEnable, @NonNull LinearLayout pushEnableLayout) {
    this.rootView = rootView;
    this.btnPushEnable = btnPushEnable;
    this.btnPushNotEnable = btnPushNotEnable;
    this.pushEnableLayout = pushEnableLayout;
  }

  @NonNull
  public static PartPayCompletePushEnableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartPayCompletePushEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the layout's root, which bind needs. With attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(AppResources.layout.part_pay_complete_push_enable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartPayCompletePushEnableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.btnPushEnable;
      Button btnPushEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnPushEnable == null) {
        break missingId;
      }

      id = AppResources.id.btnPushNotEnable;
      Button btnPushNotEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnPushNotEnable == null) {
        break missingId;
      }

      // This cast runs only after both lookups. A missing button is therefore reported first,
      // while a root that has both buttons but is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout pushEnableLayout = (LinearLayout) rootView;

      return new PartPayCompletePushEnableBinding((LinearLayout) rootView, btnPushEnable, btnPushNotEnable,
          pushEnableLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
