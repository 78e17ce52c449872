/*
 * Binds the fragment_new_driver layout to an object holding its LinearLayout root plus six
 * children: an ActionBarView, a Button, an ImageView, a LinearLayout and two CustomInputLayout
 * fields. bind checks the children in declaration order and returns a new instance only when all
 * are found. Otherwise it throws a NullPointerException with the resource name of the first absent
 * ID. The inflate overloads only create the view tree and pass its root on to bind.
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

public final class FragmentNewDriverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final ImageView btnDriverHelp;

  /**
   * Comes from the ID clear_focus, whose spelling differs from this field's name.
   */
  @NonNull
  public final LinearLayout clearFocus;

  @NonNull
  public final CustomInputLayout etLicense;

  @NonNull
  public final CustomInputLayout etName;

  @NonNull
  public static FragmentNewDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params
    // without adding it; the branch below does any adding.
    View root = inflater.inflate(AppResources.layout.fragment_new_driver, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this line throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private FragmentNewDriverBinding(@NonNull LinearLayout rootView, @NonNull ActionBarView actionBar,
      @NonNull Button btnAdd, @NonNull ImageView btnDriverHelp, @NonNull LinearLayout clearFocus,
      @NonNull CustomInputLayout etLicense, @NonNull CustomInputLayout etName) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnAdd = btnAdd;
    this.btnDriverHelp = btnDriverHelp;
    this.clearFocus = clearFocus;
    this.etLicense = etLicense;
    this.etName = etName;
  }

  @NonNull
  public static FragmentNewDriverBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    // Worked case: for a layout lacking only etName, the first five lookups pass, id ends as
    // AppResources.id.etName, and the message reports that name.
    missingId: {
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

      id = AppResources.id.btnDriverHelp;
      ImageView btnDriverHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnDriverHelp == null) {
        break missingId;
      }

      id = AppResources.id.clear_focus;
      LinearLayout clearFocus = ViewBindings.findChildViewById(rootView, id);
      if (clearFocus == null) {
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

      // Requires the root passed to bind to be a LinearLayout; any other type fails this cast.
      return new FragmentNewDriverBinding((LinearLayout) rootView, actionBar, btnAdd, btnDriverHelp,
          clearFocus, etLicense, etName);
    }
    // getResourceName turns the numeric ID into its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
