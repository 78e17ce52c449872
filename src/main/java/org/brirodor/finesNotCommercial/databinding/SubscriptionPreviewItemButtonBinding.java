/*
 * Inflates the subscription_preview_item_button layout and holds a typed reference to its pay
 * button, so callers avoid repeated findViewById lookups. Both inflate overloads end in bind,
 * which checks that the required child exists and otherwise fails fast with the missing ID's
 * resource name. getRoot returns the ConstraintLayout that bind cast the root to.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.R;

public final class SubscriptionPreviewItemButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button subscriptionPay;

  private SubscriptionPreviewItemButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button subscriptionPay) {
    this.rootView = rootView;
    this.subscriptionPay = subscriptionPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionPreviewItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionPreviewItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding by hand still lets the parent supply
    // layout params. When attachToParent is true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.subscription_preview_item_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionPreviewItemButtonBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the shared error path, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.subscriptionPay;
      Button subscriptionPay = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPay == null) {
        break missingId;
      }

      return new SubscriptionPreviewItemButtonBinding((ConstraintLayout) rootView, subscriptionPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
