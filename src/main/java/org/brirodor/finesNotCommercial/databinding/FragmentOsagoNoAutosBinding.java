/*
 * Binds the fragment_osago_no_autos layout: a ConstraintLayout root holding an action bar and two
 * included sub-layouts. bind checks each child in a fixed order and throws on the first one that
 * is missing. The two included layouts are wrapped in their own binding types rather than exposed
 * as plain views, so callers reach their inner views through layoutAddAuto and layoutBanner. The
 * root is stored twice, as rootView and as viewRoot.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentOsagoNoAutosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  /**
   * Nested binding for the included add-auto layout; its views are reached through this object
   * rather than through fields of this class.
   */
  @NonNull
  public final ViewOsagoAddAutoBinding layoutAddAuto;

  @NonNull
  public final ViewOsagoBannerBinding layoutBanner;

  @NonNull
  public final ConstraintLayout viewRoot;

  @NonNull
  public static FragmentOsagoNoAutosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Attaching happens before bind, so a
   * failed bind leaves the root already added.
   */
  @NonNull
  public static FragmentOsagoNoAutosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_osago_no_autos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private FragmentOsagoNoAutosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarView actionBar, @NonNull ViewOsagoAddAutoBinding layoutAddAuto,
      @NonNull ViewOsagoBannerBinding layoutBanner, @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.layoutAddAuto = layoutAddAuto;
    this.layoutBanner = layoutBanner;
    this.viewRoot = viewRoot;
  }

  @NonNull
  public static FragmentOsagoNoAutosBinding bind(@NonNull View rootView) {
    // The checks run in the order actionBar, then layoutAddAuto, then layoutBanner. Each check
    // throws before the next lookup, so only the first missing ID is reported.
    ActionBarView actionBar = ViewBindings.findChildViewById(rootView, AppResources.id.actionBar);
    if (actionBar == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.actionBar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The included layout is looked up as a plain View, because it is only handed on to
    // ViewOsagoAddAutoBinding.bind to build the nested binding.
    View layoutAddAuto = ViewBindings.findChildViewById(rootView, AppResources.id.layoutAddAuto);
    if (layoutAddAuto == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.layoutAddAuto);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Runs only after the null check above, so the nested bind always receives a found view.
    ViewOsagoAddAutoBinding binding_layoutAddAuto = ViewOsagoAddAutoBinding.bind(layoutAddAuto);

    View layoutBanner = ViewBindings.findChildViewById(rootView, AppResources.id.layoutBanner);
    if (layoutBanner == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.layoutBanner);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // As with the add-auto include, the banner view found by ID becomes the root passed to its own
    // binding's bind.
    ViewOsagoBannerBinding binding_layoutBanner = ViewOsagoBannerBinding.bind(layoutBanner);

    // viewRoot is the root cast to ConstraintLayout, the same object that getRoot() returns.
    ConstraintLayout viewRoot = (ConstraintLayout) rootView;

    return new FragmentOsagoNoAutosBinding((ConstraintLayout) rootView, actionBar,
        binding_layoutAddAuto, binding_layoutBanner, viewRoot);
  }
}
