/*
 * Binds the fragment_osago_list_autos_new layout, which has the same shape as the list-autos
 * binding: a ConstraintLayout root plus one required RecyclerView. inflate creates the tree and
 * passes its root to bind. bind checks for the list and wraps both views in an immutable instance.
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

public final class FragmentOsagoListAutosNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listAutos;

  @NonNull
  public final ConstraintLayout viewRoot;

  @NonNull
  public static FragmentOsagoListAutosNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutParams come from parent, but the return value is the inflated root. Callers asking to
   * attach must pass a non-null parent, because addView is called on it.
   */
  @NonNull
  public static FragmentOsagoListAutosNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_osago_list_autos_new, parent, false);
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

  private FragmentOsagoListAutosNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listAutos, @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.listAutos = listAutos;
    this.viewRoot = viewRoot;
  }

  @NonNull
  public static FragmentOsagoListAutosNewBinding bind(@NonNull View rootView) {
    // If no child has the listAutos ID, the NullPointerException below names it. A view with that
    // ID that is not a RecyclerView fails with a cast error instead.
    RecyclerView listAutos = ViewBindings.findChildViewById(rootView, AppResources.id.listAutos);
    if (listAutos == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.listAutos);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The same root object fills both rootView and viewRoot, so getRoot() and viewRoot are
    // interchangeable.
    ConstraintLayout viewRoot = (ConstraintLayout) rootView;

    return new FragmentOsagoListAutosNewBinding((ConstraintLayout) rootView, listAutos, viewRoot);
  }
}
