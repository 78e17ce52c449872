/*
 * Binds the item_osago_select layout: a LinearLayout root with two required children, a TextView
 * and a FrameLayout. inflate passes the inflated root to bind. bind checks both ids, tvName first,
 * and throws a NullPointerException naming the first one missing.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemOsagoSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final FrameLayout viewDivider;

  /**
   * Private, so instances come only from bind after both children were found.
   */
  private ItemOsagoSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull FrameLayout viewDivider) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOsagoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOsagoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so the inflater returns this layout's root, which bind requires;
    // attaching happens below.
    View root = inflater.inflate(AppResources.layout.item_osago_select, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOsagoSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If tvName is missing, id still holds AppResources.id.tvName when the block exits, so
    // viewDivider is never looked up and the message names tvName.
    missingId: {
      id = AppResources.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = AppResources.id.viewDivider;
      FrameLayout viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ItemOsagoSelectBinding((LinearLayout) rootView, tvName, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
