/*
 * Wraps the root view of the payment method row in a typed ViewBinding. The short inflate passes
 * no parent, and both inflate overloads then call bind. bind only keeps the view, so getRoot
 * returns exactly the inflated or given view.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.brirodor.finesNotCommercial.R;

/**
 * Holds the view_payment_method layout (a payment method row) included in other layouts; it binds no views
 * beyond its root.
 */
public final class ViewPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewPaymentMethodBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but not attached. It is added to the
    // parent below only when attachToParent is set.
    View root = inflater.inflate(R.layout.view_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaymentMethodBinding bind(@NonNull View rootView) {
    return new ViewPaymentMethodBinding(rootView);
  }
}
