/*
 * Binds a toast-style layout, whose root is a LinearLayout, to its one required inner
 * contentLayout. Both inflate overloads end in bind, which throws a NullPointerException naming
 * the id if that child is absent.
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

public final class DialogPremiumAutorenewCanceledToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public static DialogPremiumAutorenewCanceledToastBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremiumAutorenewCanceledToastBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the toast layout's root even when a parent is
    // supplied.
    View root = inflater.inflate(AppResources.layout.dialog_premium_autorenew_canceled_toast, parent, false);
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

  private DialogPremiumAutorenewCanceledToastBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static DialogPremiumAutorenewCanceledToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentLayout must be a LinearLayout below the root; the root itself is not matched by
      // this search.
      id = AppResources.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new DialogPremiumAutorenewCanceledToastBinding((LinearLayout) rootView, contentLayout);
    }
    // Only contentLayout is checked, so this path always reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
