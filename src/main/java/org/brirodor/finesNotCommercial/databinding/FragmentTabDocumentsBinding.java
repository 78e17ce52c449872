/*
 * Holds typed references to the views of the fragment_tab_documents layout, whose root is a
 * LinearLayout, so callers read fields instead of repeating id lookups. Both inflate overloads
 * build the view tree and pass it to bind. bind finds each required child by id and then calls the
 * private constructor, and it can also be called directly on a tree that is already inflated.
 * Every reference is fixed at construction, and bind throws an exception naming the first id it
 * cannot find, so an instance exists only when every listed view is present.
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
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentTabDocumentsBinding implements ViewBinding {
  /**
   * getRoot returns this to satisfy ViewBinding, and bind passes the same object here and to the
   * public rootView field, so both refer to the layout's root.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llExpired;

  @NonNull
  public final LinearLayout llImport;

  @NonNull
  public final LinearLayout llNoAuto;

  @NonNull
  public final LinearLayout llNoDriverLicense;

  @NonNull
  public final LinearLayout llNoInn;

  @NonNull
  public final LinearLayout llNotFound;

  /**
   * Same object as rootView_; it is taken from the bind argument itself rather than found by id.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvImportStatus;

  @NonNull
  public final TextView tvNoAutoStatus;

  @NonNull
  public final TextView tvNoDriverLicenseStatus;

  @NonNull
  public final TextView tvNoInnStatus;

  @NonNull
  public final TextView tvNotFoundStatus;

  /**
   * Inflates with no parent, so the tree gets no layout params from a container and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static FragmentTabDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToRoot false lets LayoutInflater build layout params from the
    // parent while still returning the layout's own root, which bind needs; attaching by hand
    // afterwards keeps that root as the value passed on.
    View root = inflater.inflate(AppResources.layout.fragment_tab_documents, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  /**
   * Private, so instances come only from bind, after it has checked every argument against null.
   */
  private FragmentTabDocumentsBinding(@NonNull LinearLayout rootView_,
      @NonNull ActionBarView actionBar, @NonNull RecyclerView list, @NonNull LinearLayout llError,
      @NonNull LinearLayout llExpired, @NonNull LinearLayout llImport,
      @NonNull LinearLayout llNoAuto, @NonNull LinearLayout llNoDriverLicense,
      @NonNull LinearLayout llNoInn, @NonNull LinearLayout llNotFound,
      @NonNull LinearLayout rootView, @NonNull TextView tvExpired,
      @NonNull TextView tvImportStatus, @NonNull TextView tvNoAutoStatus,
      @NonNull TextView tvNoDriverLicenseStatus, @NonNull TextView tvNoInnStatus,
      @NonNull TextView tvNotFoundStatus) {
    this.rootView_ = rootView_;
    this.actionBar = actionBar;
    this.list = list;
    this.llError = llError;
    this.llExpired = llExpired;
    this.llImport = llImport;
    this.llNoAuto = llNoAuto;
    this.llNoDriverLicense = llNoDriverLicense;
    this.llNoInn = llNoInn;
    this.llNotFound = llNotFound;
    this.rootView = rootView;
    this.tvExpired = tvExpired;
    this.tvImportStatus = tvImportStatus;
    this.tvNoAutoStatus = tvNoAutoStatus;
    this.tvNoDriverLicenseStatus = tvNoDriverLicenseStatus;
    this.tvNoInnStatus = tvNoInnStatus;
    this.tvNotFoundStatus = tvNotFoundStatus;
  }

  @NonNull
  public static FragmentTabDocumentsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Each step sets id first, then breaks out of this labeled block if the lookup returns null,
    // which skips the constructor and falls through to the error path. When every lookup succeeds,
    // the return inside the block means the code after it never runs. Lookups follow the field
    // order, so if two views are missing, the earlier one is reported.
    missingId: {
      id = AppResources.id.actionBar;
      // ViewBindings.findChildViewById searches below rootView rather than rootView itself, and
      // its generic result is cast to the declared type, so a layout that gives this id a
      // different widget class fails with ClassCastException.
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = AppResources.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = AppResources.id.ll_expired;
      LinearLayout llExpired = ViewBindings.findChildViewById(rootView, id);
      if (llExpired == null) {
        break missingId;
      }

      id = AppResources.id.ll_import;
      LinearLayout llImport = ViewBindings.findChildViewById(rootView, id);
      if (llImport == null) {
        break missingId;
      }

      id = AppResources.id.ll_no_auto;
      LinearLayout llNoAuto = ViewBindings.findChildViewById(rootView, id);
      if (llNoAuto == null) {
        break missingId;
      }

      id = AppResources.id.ll_no_driver_license;
      LinearLayout llNoDriverLicense = ViewBindings.findChildViewById(rootView, id);
      if (llNoDriverLicense == null) {
        break missingId;
      }

      id = AppResources.id.ll_no_inn;
      LinearLayout llNoInn = ViewBindings.findChildViewById(rootView, id);
      if (llNoInn == null) {
        break missingId;
      }

      id = AppResources.id.ll_not_found;
      LinearLayout llNotFound = ViewBindings.findChildViewById(rootView, id);
      if (llNotFound == null) {
        break missingId;
      }

      // The root is used as is rather than looked up, and the cast throws ClassCastException if
      // bind receives a view that is not a LinearLayout. No id is set here, so this step never
      // feeds the missing-view message.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = AppResources.id.tv_expired;
      TextView tvExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      id = AppResources.id.tv_import_status;
      TextView tvImportStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvImportStatus == null) {
        break missingId;
      }

      id = AppResources.id.tv_no_auto_status;
      TextView tvNoAutoStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAutoStatus == null) {
        break missingId;
      }

      id = AppResources.id.tv_no_driver_license_status;
      TextView tvNoDriverLicenseStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDriverLicenseStatus == null) {
        break missingId;
      }

      id = AppResources.id.tv_no_inn_status;
      TextView tvNoInnStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNoInnStatus == null) {
        break missingId;
      }

      id = AppResources.id.tv_not_found_status;
      TextView tvNotFoundStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFoundStatus == null) {
        break missingId;
      }

      // rootView is cast again for rootView_, so getRoot and the rootView field return the same
      // object.
      return new FragmentTabDocumentsBinding((LinearLayout) rootView, actionBar, list, llError,
          llExpired, llImport, llNoAuto, llNoDriverLicense, llNoInn, llNotFound, rootView2,
          tvExpired, tvImportStatus, tvNoAutoStatus, tvNoDriverLicenseStatus, tvNoInnStatus,
          tvNotFoundStatus);
    }
    // Reached only after a break, so id holds the failed lookup. getResourceName renders it as
    // package:type/entry, so a missing ll_no_inn gives a message ending in ":id/ll_no_inn".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
