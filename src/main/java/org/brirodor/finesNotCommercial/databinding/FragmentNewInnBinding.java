/*
 * Holds typed references to the views of the new-INN form: an action bar, add and
 * check-by-passport buttons, a help icon, a focus-clearing container and input fields for email,
 * INN and name. Both inflate methods build the view tree from the layout resource and pass its
 * root to bind. bind looks up each required child by id. It returns an instance holding all of
 * them, or throws and names the first id it could not find. Callers then read the public final
 * fields and getRoot, which never change after construction.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.CustomInputLayout;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentNewInnBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to LinearLayout, and getRoot returns it as is.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnCheckByPassport;

  @NonNull
  public final ImageView btnInnHelp;

  @NonNull
  public final LinearLayout clearFocus;

  @NonNull
  public final CustomInputLayout etEmail;

  @NonNull
  public final CustomInputLayout etInn;

  @NonNull
  public final CustomInputLayout etName;

  /**
   * Private, so instances come only from bind, after every field has been checked as non-null.
   */
  private FragmentNewInnBinding(@NonNull LinearLayout rootView, @NonNull ActionBarView actionBar,
      @NonNull Button btnAdd, @NonNull Button btnCheckByPassport, @NonNull ImageView btnInnHelp,
      @NonNull LinearLayout clearFocus, @NonNull CustomInputLayout etEmail,
      @NonNull CustomInputLayout etInn, @NonNull CustomInputLayout etName) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnAdd = btnAdd;
    this.btnCheckByPassport = btnCheckByPassport;
    this.btnInnHelp = btnInnHelp;
    this.clearFocus = clearFocus;
    this.etEmail = etEmail;
    this.etInn = etInn;
    this.etName = etName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewInnBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root element are dropped, because
    // LayoutInflater has no parent type to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewInnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller wants to attach. The parent still supplies layout params,
    // and inflate returns the layout's own root rather than the parent, which is the view bind
    // needs.
    View root = inflater.inflate(AppResources.layout.fragment_new_inn, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so the caller must then supply a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewInnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in a fixed order. When several views are absent, the message names the one
      // checked first, for example actionBar rather than btnAdd.
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = AppResources.id.btnCheckByPassport;
      Button btnCheckByPassport = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckByPassport == null) {
        break missingId;
      }

      id = AppResources.id.btnInnHelp;
      ImageView btnInnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnInnHelp == null) {
        break missingId;
      }

      id = AppResources.id.clear_focus;
      LinearLayout clearFocus = ViewBindings.findChildViewById(rootView, id);
      if (clearFocus == null) {
        break missingId;
      }

      id = AppResources.id.etEmail;
      CustomInputLayout etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = AppResources.id.etInn;
      CustomInputLayout etInn = ViewBindings.findChildViewById(rootView, id);
      if (etInn == null) {
        break missingId;
      }

      id = AppResources.id.etName;
      CustomInputLayout etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // If the view given to bind is not a LinearLayout, this cast throws ClassCastException. That
      // happens only after all eight lookups have succeeded.
      return new FragmentNewInnBinding((LinearLayout) rootView, actionBar, btnAdd,
          btnCheckByPassport, btnInnHelp, clearFocus, etEmail, etInn, etName);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
