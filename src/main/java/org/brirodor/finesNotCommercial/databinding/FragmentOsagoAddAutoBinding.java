/*
 * Binds the add-vehicle screen layout to typed fields. The layout consists of an action bar and an
 * included form that gets its own ViewOsagoAddAutoBinding. bind finds the two children by id, in
 * that order, and throws a NullPointerException naming the first one that is absent. The root must
 * be a ConstraintLayout and is exposed twice, through getRoot and through viewRoot.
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

public final class FragmentOsagoAddAutoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  /**
   * Nested binding for the included form block; its inner views are reached through this object's
   * fields.
   */
  @NonNull
  public final ViewOsagoAddAutoBinding layoutAddAuto;

  /**
   * Refers to the same object that getRoot returns; no id lookup is done for it.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  private FragmentOsagoAddAutoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarView actionBar, @NonNull ViewOsagoAddAutoBinding layoutAddAuto,
      @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.layoutAddAuto = layoutAddAuto;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOsagoAddAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOsagoAddAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(AppResources.layout.fragment_osago_add_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOsagoAddAutoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // actionBar is checked first, so if both children are absent the exception names actionBar.
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.layoutAddAuto;
      View layoutAddAuto = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddAuto == null) {
        break missingId;
      }
      // The form container is converted into its nested binding only after it was found, so the
      // nested bind never receives null.
      ViewOsagoAddAutoBinding binding_layoutAddAuto = ViewOsagoAddAutoBinding.bind(layoutAddAuto);

      // The root is cast rather than found by id. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new FragmentOsagoAddAutoBinding((ConstraintLayout) rootView, actionBar,
          binding_layoutAddAuto, viewRoot);
    }
    // id holds the resource of the lookup that returned null, which becomes the package:id/name
    // text of the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
