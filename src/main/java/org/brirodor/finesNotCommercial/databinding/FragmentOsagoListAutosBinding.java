/*
 * Binds the fragment_osago_list_autos layout: a ConstraintLayout root with one required
 * RecyclerView child. inflate builds the tree and calls bind, which finds the list by ID. bind
 * throws if the list is missing; otherwise it returns a binding whose fields never change.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class FragmentOsagoListAutosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listAutos;

  @NonNull
  public final ConstraintLayout viewRoot;

  @NonNull
  public static FragmentOsagoListAutosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies LayoutParams, while attachToRoot false keeps the inflated root as the
   * return value. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentOsagoListAutosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_osago_list_autos, parent, false);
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

  private FragmentOsagoListAutosBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listAutos, @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.listAutos = listAutos;
    this.viewRoot = viewRoot;
  }

  @NonNull
  public static FragmentOsagoListAutosBinding bind(@NonNull View rootView) {
    // With only one required child, the error is raised inline instead of through a labeled block.
    RecyclerView listAutos = ViewBindings.findChildViewById(rootView, AppResources.id.listAutos);
    if (listAutos == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.listAutos);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // viewRoot is the root itself, cast again, so viewRoot and getRoot() refer to the same object
    // and no lookup is needed for it.
    ConstraintLayout viewRoot = (ConstraintLayout) rootView;

    return new FragmentOsagoListAutosBinding((ConstraintLayout) rootView, listAutos, viewRoot);
  }
}
