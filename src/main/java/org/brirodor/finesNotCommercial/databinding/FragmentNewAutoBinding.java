/*
 * Wraps the fragment_new_auto layout in an object exposing its LinearLayout root, an
 * ActionBarView, a Button, an ImageView, a plain LinearLayout and three CustomInputLayout fields.
 * inflate creates the view tree and delegates to bind. bind looks up the seven children one after
 * another and constructs the object only if every lookup succeeds. The first missing child aborts
 * binding with a NullPointerException carrying that child's resource name.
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

public final class FragmentNewAutoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final ImageView btnAutoHelp;

  /**
   * Bound from the ID clear_focus, not clearFocus; search the layout for that spelling when
   * renaming or moving this view.
   */
  @NonNull
  public final LinearLayout clearFocus;

  @NonNull
  public final CustomInputLayout etLicense;

  @NonNull
  public final CustomInputLayout etName;

  @NonNull
  public final CustomInputLayout etNumber;

  @NonNull
  public static FragmentNewAutoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it shape the root's layout params without adding the root to
    // it.
    View root = inflater.inflate(AppResources.layout.fragment_new_auto, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private FragmentNewAutoBinding(@NonNull LinearLayout rootView, @NonNull ActionBarView actionBar,
      @NonNull Button btnAdd, @NonNull ImageView btnAutoHelp, @NonNull LinearLayout clearFocus,
      @NonNull CustomInputLayout etLicense, @NonNull CustomInputLayout etName,
      @NonNull CustomInputLayout etNumber) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnAdd = btnAdd;
    this.btnAutoHelp = btnAutoHelp;
    this.clearFocus = clearFocus;
    this.etLicense = etLicense;
    this.etName = etName;
    this.etNumber = etNumber;
  }

  @NonNull
  public static FragmentNewAutoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    // Worked case: if btnAutoHelp is absent, id equals AppResources.id.btnAutoHelp when the break
    // runs, so the message names it, and clear_focus and the three input fields are never looked
    // up.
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

      id = AppResources.id.btnAutoHelp;
      ImageView btnAutoHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoHelp == null) {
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

      id = AppResources.id.etNumber;
      CustomInputLayout etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws a ClassCastException
      // here, after all seven lookups have passed.
      return new FragmentNewAutoBinding((LinearLayout) rootView, actionBar, btnAdd, btnAutoHelp,
          clearFocus, etLicense, etName, etNumber);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
