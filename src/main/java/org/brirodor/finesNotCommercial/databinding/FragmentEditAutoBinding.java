/*
 * Holds typed references to the views of the fragment_edit_auto layout, so callers reach each
 * child through a field instead of looking it up by id. A binding comes from inflate, which
 * inflates the layout and hands the root to bind, or from bind on a tree that is already inflated.
 * The private constructor is called only from bind. bind looks up every child by id and throws a
 * NullPointerException naming the first id it cannot find, so a returned instance has all
 * twenty-four public fields non-null. The fields are final and set once, so they refer to the
 * views found at bind time.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.CustomInputLayout;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentEditAutoBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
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

  @NonNull
  public final CustomInputLayout etNumber;

  /**
   * The four ll_status_* containers and every TextView after them are required like the inputs
   * above, so bind fails if any of them is absent from the inflated tree.
   */
  @NonNull
  public final LinearLayout llStatusConfirmedImportError;

  @NonNull
  public final LinearLayout llStatusError;

  @NonNull
  public final LinearLayout llStatusImportError;

  @NonNull
  public final LinearLayout llStatusNotFoundError;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLicenseError;

  @NonNull
  public final TextView tvStatusConfirmedContent;

  @NonNull
  public final TextView tvStatusContentOne;

  @NonNull
  public final TextView tvStatusContentTwo;

  @NonNull
  public final TextView tvStatusErrorTitle;

  @NonNull
  public final TextView tvStatusImportContentOne;

  @NonNull
  public final TextView tvStatusImportContentTwo;

  @NonNull
  public final TextView tvStatusImportErrorTitle;

  @NonNull
  public final TextView tvStatusNotFoundContentOne;

  @NonNull
  public final TextView tvStatusNotFoundContentTwo;

  @NonNull
  public final TextView tvStatusNotFoundErrorTitle;

  /**
   * Only bind calls this, after every lookup has returned non-null, so the arguments arrive
   * already checked. The argument order must match bind's call, because many parameters share a
   * type and a swapped pair would still compile but wire the wrong views to the fields.
   */
  private FragmentEditAutoBinding(@NonNull LinearLayout rootView, @NonNull ActionBarView actionBar,
      @NonNull LinearLayout btnDelete, @NonNull Button btnSave, @NonNull LinearLayout clearFocus,
      @NonNull LinearLayout contentLayout, @NonNull CustomInputLayout etLicense,
      @NonNull CustomInputLayout etName, @NonNull CustomInputLayout etNumber,
      @NonNull LinearLayout llStatusConfirmedImportError, @NonNull LinearLayout llStatusError,
      @NonNull LinearLayout llStatusImportError, @NonNull LinearLayout llStatusNotFoundError,
      @NonNull TextView tvError, @NonNull TextView tvLicenseError,
      @NonNull TextView tvStatusConfirmedContent, @NonNull TextView tvStatusContentOne,
      @NonNull TextView tvStatusContentTwo, @NonNull TextView tvStatusErrorTitle,
      @NonNull TextView tvStatusImportContentOne, @NonNull TextView tvStatusImportContentTwo,
      @NonNull TextView tvStatusImportErrorTitle, @NonNull TextView tvStatusNotFoundContentOne,
      @NonNull TextView tvStatusNotFoundContentTwo, @NonNull TextView tvStatusNotFoundErrorTitle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.clearFocus = clearFocus;
    this.contentLayout = contentLayout;
    this.etLicense = etLicense;
    this.etName = etName;
    this.etNumber = etNumber;
    this.llStatusConfirmedImportError = llStatusConfirmedImportError;
    this.llStatusError = llStatusError;
    this.llStatusImportError = llStatusImportError;
    this.llStatusNotFoundError = llStatusNotFoundError;
    this.tvError = tvError;
    this.tvLicenseError = tvLicenseError;
    this.tvStatusConfirmedContent = tvStatusConfirmedContent;
    this.tvStatusContentOne = tvStatusContentOne;
    this.tvStatusContentTwo = tvStatusContentTwo;
    this.tvStatusErrorTitle = tvStatusErrorTitle;
    this.tvStatusImportContentOne = tvStatusImportContentOne;
    this.tvStatusImportContentTwo = tvStatusImportContentTwo;
    this.tvStatusImportErrorTitle = tvStatusImportErrorTitle;
    this.tvStatusNotFoundContentOne = tvStatusNotFoundContentOne;
    this.tvStatusNotFoundContentTwo = tvStatusNotFoundContentTwo;
    this.tvStatusNotFoundErrorTitle = tvStatusNotFoundErrorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, so the root gets no layout params from a container
   * and is not attached anywhere.
   */
  @NonNull
  public static FragmentEditAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentEditAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build layout params for the root from it. Passing false
    // makes inflate return the layout's own root, not the parent, which is what bind needs.
    View root = inflater.inflate(AppResources.layout.fragment_edit_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child is reported only after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because it is cast at the end, and each of the 24 ids must
   * resolve beneath it. Lookups run in a fixed order and stop at the first miss.
   */
  @NonNull
  public static FragmentEditAutoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Any null lookup breaks out of this block to the error path below; reaching the return inside
    // it means every view was found.
    missingId: {
      id = AppResources.id.actionBar;
      // findChildViewById searches beneath rootView rather than matching rootView itself; null
      // means no descendant carries the id.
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

      id = AppResources.id.etNumber;
      CustomInputLayout etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = AppResources.id.ll_status_confirmed_import_error;
      LinearLayout llStatusConfirmedImportError = ViewBindings.findChildViewById(rootView, id);
      if (llStatusConfirmedImportError == null) {
        break missingId;
      }

      id = AppResources.id.ll_status_error;
      LinearLayout llStatusError = ViewBindings.findChildViewById(rootView, id);
      if (llStatusError == null) {
        break missingId;
      }

      id = AppResources.id.ll_status_import_error;
      LinearLayout llStatusImportError = ViewBindings.findChildViewById(rootView, id);
      if (llStatusImportError == null) {
        break missingId;
      }

      id = AppResources.id.ll_status_not_found_error;
      LinearLayout llStatusNotFoundError = ViewBindings.findChildViewById(rootView, id);
      if (llStatusNotFoundError == null) {
        break missingId;
      }

      id = AppResources.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = AppResources.id.tvLicenseError;
      TextView tvLicenseError = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseError == null) {
        break missingId;
      }

      id = AppResources.id.tv_status_confirmed_content;
      TextView tvStatusConfirmedContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusConfirmedContent == null) {
        break missingId;
      }

      id = AppResources.id.tv_status_content_one;
      TextView tvStatusContentOne = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusContentOne == null) {
        break missingId;
      }

      id = AppResources.id.tv_status_content_two;
      TextView tvStatusContentTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusContentTwo == null) {
        break missingId;
      }

      id = AppResources.id.tv_status_error_title;
      TextView tvStatusErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusErrorTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_status_import_content_one;
      TextView tvStatusImportContentOne = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusImportContentOne == null) {
        break missingId;
      }

      id = AppResources.id.tv_status_import_content_two;
      TextView tvStatusImportContentTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusImportContentTwo == null) {
        break missingId;
      }

      id = AppResources.id.tv_status_import_error_title;
      TextView tvStatusImportErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusImportErrorTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_status_not_found_content_one;
      TextView tvStatusNotFoundContentOne = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusNotFoundContentOne == null) {
        break missingId;
      }

      id = AppResources.id.tv_status_not_found_content_two;
      TextView tvStatusNotFoundContentTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusNotFoundContentTwo == null) {
        break missingId;
      }

      id = AppResources.id.tv_status_not_found_error_title;
      TextView tvStatusNotFoundErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusNotFoundErrorTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout. Because it comes
      // after all lookups, a missing child is reported before a wrong root type.
      return new FragmentEditAutoBinding((LinearLayout) rootView, actionBar, btnDelete, btnSave,
          clearFocus, contentLayout, etLicense, etName, etNumber, llStatusConfirmedImportError,
          llStatusError, llStatusImportError, llStatusNotFoundError, tvError, tvLicenseError,
          tvStatusConfirmedContent, tvStatusContentOne, tvStatusContentTwo, tvStatusErrorTitle,
          tvStatusImportContentOne, tvStatusImportContentTwo, tvStatusImportErrorTitle,
          tvStatusNotFoundContentOne, tvStatusNotFoundContentTwo, tvStatusNotFoundErrorTitle);
    }
    // Example: if actionBar through tvError are found but tvLicenseError is not, id still holds
    // AppResources.id.tvLicenseError, and the message ends with that id's full resource name of
    // the form package:id/tvLicenseError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
