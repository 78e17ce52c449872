/*
 * Wraps an inflated select dialog whose root is a LinearLayout, and exposes its cancel text,
 * filter input, RecyclerView list and title as typed fields. Both inflate overloads build the view
 * tree and pass it to bind. bind looks up each child by id and throws if any is absent, so a
 * returned object holds all four views. Every field is final and set only through the private
 * constructor, so callers can read the views but never replace them.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.CustomInputTopErrorLayout;

public final class DialogOsagoSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final CustomInputTopErrorLayout etFilter;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static DialogOsagoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOsagoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root itself rather than parent, while a non-null
    // parent still shapes the root's layout params. When attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(AppResources.layout.dialog_osago_select, parent, false);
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

  private DialogOsagoSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull CustomInputTopErrorLayout etFilter,
      @NonNull RecyclerView list, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.etFilter = etFilter;
    this.list = list;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogOsagoSelectBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the id
    // whose lookup failed.
    int id;
    missingId: {
      id = AppResources.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.id.etFilter;
      CustomInputTopErrorLayout etFilter = ViewBindings.findChildViewById(rootView, id);
      if (etFilter == null) {
        break missingId;
      }

      id = AppResources.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise a ClassCastException
      // escapes instead of the missing-view error.
      return new DialogOsagoSelectBinding((LinearLayout) rootView, btnCancel, etFilter, list,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If the filter input is absent, id still holds its id and the message ends with a full
    // resource name of the form <package>:id/etFilter.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
