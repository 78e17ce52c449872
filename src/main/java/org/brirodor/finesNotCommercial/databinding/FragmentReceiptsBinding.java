/*
 * Gives typed access to the fragment_receipts layout: an ActionBarView, a NestedScrollView named
 * emptyAllLayout and a RecyclerView named list, under a LinearLayout root. inflate creates the
 * tree and calls bind. bind checks the three children in that order and throws a
 * NullPointerException naming the first absent one; otherwise it builds the binding.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentReceiptsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final NestedScrollView emptyAllLayout;

  @NonNull
  public final RecyclerView list;

  private FragmentReceiptsBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarView actionBar, @NonNull NestedScrollView emptyAllLayout,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.emptyAllLayout = emptyAllLayout;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceiptsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceiptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and the add happens on the next lines, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_receipts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceiptsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // If actionBar and emptyAllLayout resolve but list does not, id holds the list ID at the break
    // and the message below names it.
    missingId: {
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.emptyAllLayout;
      NestedScrollView emptyAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyAllLayout == null) {
        break missingId;
      }

      id = AppResources.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws ClassCastException otherwise.
      return new FragmentReceiptsBinding((LinearLayout) rootView, actionBar, emptyAllLayout, list);
    }
    // Reached only through a break; getResourceName turns the failing ID into its
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
