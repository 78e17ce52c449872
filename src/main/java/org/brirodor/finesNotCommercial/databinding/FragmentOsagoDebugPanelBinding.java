/*
 * Wraps a layout whose root is itself a ComposeView, so there are no child views to look up. bind
 * only checks the root for null and casts it, and the one field and getRoot end up pointing at the
 * same object. inflate follows the same detach-then-optionally-add pattern as the other bindings.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import org.brirodor.finesNotCommercial.AppResources;

public final class FragmentOsagoDebugPanelBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  /**
   * Refers to the same object as rootView, because the layout's root is the ComposeView.
   */
  @NonNull
  public final ComposeView composeView;

  private FragmentOsagoDebugPanelBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOsagoDebugPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOsagoDebugPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(AppResources.layout.fragment_osago_debug_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOsagoDebugPanelBinding bind(@NonNull View rootView) {
    // The null check is the only lookup failure possible here, because no ids are resolved.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a ComposeView.
    ComposeView composeView = (ComposeView) rootView;

    return new FragmentOsagoDebugPanelBinding((ComposeView) rootView, composeView);
  }
}
