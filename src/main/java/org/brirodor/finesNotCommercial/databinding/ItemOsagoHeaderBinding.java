/*
 * Wraps the item_osago_header layout, exposing only its FrameLayout root and no child views.
 * inflate creates the tree and passes the root to bind, which only checks it and wraps it.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemOsagoHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemOsagoHeaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOsagoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOsagoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout's own root.
    View root = inflater.inflate(AppResources.layout.item_osago_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOsagoHeaderBinding bind(@NonNull View rootView) {
    // Checked explicitly despite the annotation. Without this check the cast would accept null and
    // a binding with a null root would be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed. The cast fails if the root is not a FrameLayout.
    return new ItemOsagoHeaderBinding((FrameLayout) rootView);
  }
}
