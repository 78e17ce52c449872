/*
 * Binds the fragment_edit_driver layout. inflate inflates it and passes the root to bind, which
 * finds seven required children by id and only then builds the binding through the private
 * constructor. The first id that cannot be found ends the lookups and is named in a
 * NullPointerException, so every public field of a returned instance is non-null.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.CustomInputLayout;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentEditDriverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout clearFocus;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CustomInputLayout etLicense;

  @NonNull
  public final CustomInputLayout etName;

  /**
   * Parameters follow the order in which bind passes them. etLicense and etName share a type, so
   * swapping them would still compile but mix up the two inputs.
   */
  private FragmentEditDriverBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarView actionBar, @NonNull LinearLayout btnDelete, @NonNull Button btnSave,
      @NonNull LinearLayout clearFocus, @NonNull LinearLayout contentLayout,
      @NonNull CustomInputLayout etLicense, @NonNull CustomInputLayout etName) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.clearFocus = clearFocus;
    this.contentLayout = contentLayout;
    this.etLicense = etLicense;
    this.etName = etName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.fragment_edit_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditDriverBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it identifies the view that was not
    // found.
    int id;
    missingId: {
      // Example: if etLicense is absent, the five earlier lookups succeed, the sixth returns null,
      // and etName is never looked up.
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.btnDelete;
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = AppResources.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = AppResources.id.clear_focus;
      LinearLayout clearFocus = ViewBindings.findChildViewById(rootView, id);
      if (clearFocus == null) {
        break missingId;
      }

      id = AppResources.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.id.etLicense;
      CustomInputLayout etLicense = ViewBindings.findChildViewById(rootView, id);
      if (etLicense == null) {
        break missingId;
      }

      id = AppResources.id.etName;
      CustomInputLayout etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root of the bound tree is a LinearLayout.
      return new FragmentEditDriverBinding((LinearLayout) rootView, actionBar, btnDelete, btnSave,
          clearFocus, contentLayout, etLicense, etName);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
