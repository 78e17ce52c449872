/*
 * Binds the fragment_map layout: a LinearLayout root holding an action bar, an osmdroid MapView
 * and a CardView with a place label. inflate builds the tree and calls bind. bind finds the four
 * children by id in order and builds the binding only after all succeed; the first id not found is
 * named in a NullPointerException.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.osmdroid.views.MapView;
import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  /**
   * The osmdroid map view as found in the layout; the binding does no map setup of its own.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final CardView placeLayout;

  @NonNull
  public final TextView placeText;

  private FragmentMapBinding(@NonNull LinearLayout rootView, @NonNull ActionBarView actionBar,
      @NonNull MapView map, @NonNull CardView placeLayout, @NonNull TextView placeText) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.map = map;
    this.placeLayout = placeLayout;
    this.placeText = placeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so the returned object wraps the layout root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      // The generic return type does the cast to MapView at this assignment, so a view of another
      // class under this id throws ClassCastException instead of the missing-view error.
      id = AppResources.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = AppResources.id.placeLayout;
      CardView placeLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeLayout == null) {
        break missingId;
      }

      id = AppResources.id.placeText;
      TextView placeText = ViewBindings.findChildViewById(rootView, id);
      if (placeText == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires a LinearLayout root.
      return new FragmentMapBinding((LinearLayout) rootView, actionBar, map, placeLayout,
          placeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
