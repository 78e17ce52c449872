/*
 * Holds typed references to the views of the passport-based INN form: an action bar, fines and
 * taxes check buttons, a frame around them, a patronymic checkbox, and input fields for date,
 * email, surname, name, patronymic and a number. The inflate methods build the tree from the
 * layout resource and hand its root to bind. bind resolves the eleven children by id in a fixed
 * order and returns an instance only when every one is found. Otherwise it throws and names the
 * first missing id. The root is exposed twice, through getRoot and through rootLayout, which hold
 * the same object.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.CustomInputLayout;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentNewInnByPassportBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is the same reference stored in
   * rootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final Button btnFinesCheck;

  @NonNull
  public final Button btnTaxesCheck;

  @NonNull
  public final FrameLayout buttonLayout;

  @NonNull
  public final AppCompatCheckBox checkboxPatronymic;

  @NonNull
  public final CustomInputLayout layoutDate;

  @NonNull
  public final CustomInputLayout layoutEmail;

  @NonNull
  public final CustomInputLayout layoutFioName;

  @NonNull
  public final CustomInputLayout layoutFioPatronymic;

  @NonNull
  public final CustomInputLayout layoutFioSurname;

  @NonNull
  public final CustomInputLayout layoutNumber;

  /**
   * Not looked up by id. bind casts the root itself into this field, so it can never trigger the
   * missing-view exception.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Private, so the only way to get an instance is through bind, which checks every argument for
   * null first.
   */
  private FragmentNewInnByPassportBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarView actionBar, @NonNull Button btnFinesCheck, @NonNull Button btnTaxesCheck,
      @NonNull FrameLayout buttonLayout, @NonNull AppCompatCheckBox checkboxPatronymic,
      @NonNull CustomInputLayout layoutDate, @NonNull CustomInputLayout layoutEmail,
      @NonNull CustomInputLayout layoutFioName, @NonNull CustomInputLayout layoutFioPatronymic,
      @NonNull CustomInputLayout layoutFioSurname, @NonNull CustomInputLayout layoutNumber,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnFinesCheck = btnFinesCheck;
    this.btnTaxesCheck = btnTaxesCheck;
    this.buttonLayout = buttonLayout;
    this.checkboxPatronymic = checkboxPatronymic;
    this.layoutDate = layoutDate;
    this.layoutEmail = layoutEmail;
    this.layoutFioName = layoutFioName;
    this.layoutFioPatronymic = layoutFioPatronymic;
    this.layoutFioSurname = layoutFioSurname;
    this.layoutNumber = layoutNumber;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewInnByPassportBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes from the layout resource are not applied,
    // since there are no parent layout params to create.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewInnByPassportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching. With attachToRoot true, LayoutInflater would return the
    // parent instead of the layout root, and bind would then search the wrong tree.
    View root = inflater.inflate(AppResources.layout.fragment_new_inn_by_passport, parent, false);
    if (attachToParent) {
      // Adding the view here keeps the layout params that the parent produced during inflation. A
      // null parent with attachToParent true is outside what this method handles.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewInnByPassportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The order of these checks decides which id the exception reports. If both actionBar and
      // layoutNumber are absent, only actionBar is named.
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.btnFinesCheck;
      Button btnFinesCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnFinesCheck == null) {
        break missingId;
      }

      id = AppResources.id.btnTaxesCheck;
      Button btnTaxesCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnTaxesCheck == null) {
        break missingId;
      }

      id = AppResources.id.buttonLayout;
      FrameLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = AppResources.id.checkboxPatronymic;
      AppCompatCheckBox checkboxPatronymic = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPatronymic == null) {
        break missingId;
      }

      id = AppResources.id.layoutDate;
      CustomInputLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = AppResources.id.layoutEmail;
      CustomInputLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = AppResources.id.layoutFioName;
      CustomInputLayout layoutFioName = ViewBindings.findChildViewById(rootView, id);
      if (layoutFioName == null) {
        break missingId;
      }

      id = AppResources.id.layoutFioPatronymic;
      CustomInputLayout layoutFioPatronymic = ViewBindings.findChildViewById(rootView, id);
      if (layoutFioPatronymic == null) {
        break missingId;
      }

      id = AppResources.id.layoutFioSurname;
      CustomInputLayout layoutFioSurname = ViewBindings.findChildViewById(rootView, id);
      if (layoutFioSurname == null) {
        break missingId;
      }

      id = AppResources.id.layoutNumber;
      CustomInputLayout layoutNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumber == null) {
        break missingId;
      }

      // Comes after all lookups succeed, so a root of the wrong type throws ClassCastException
      // here instead of the missing-view NullPointerException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // The root is cast a second time for the rootView parameter. Both casts yield the same
      // reference, so rootView and rootLayout are identical.
      return new FragmentNewInnByPassportBinding((LinearLayout) rootView, actionBar, btnFinesCheck,
          btnTaxesCheck, buttonLayout, checkboxPatronymic, layoutDate, layoutEmail, layoutFioName,
          layoutFioPatronymic, layoutFioSurname, layoutNumber, rootLayout);
    }
    // Reached only by a break above. id then holds the value of the failed lookup, which is turned
    // into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
