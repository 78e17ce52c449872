/*
 * Binds the views of the qa_dialog layout, fourteen buttons and five checkboxes, to typed final
 * fields. The inflate overloads build the tree from AppResources.layout.qa_dialog and pass its
 * root to bind. bind looks up every child by ID in a fixed order and, once all are found, calls
 * the private constructor with the root cast to LinearLayout. The root is stored twice, in the
 * private rootView_ returned by getRoot and in the public rootView field, both the same instance.
 * A missing child aborts with a NullPointerException naming its resource ID.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class QaDialogBinding implements ViewBinding {
  /**
   * Backs getRoot; the trailing underscore separates it from the public rootView field declared
   * below, which points to the same view.
   */
  @NonNull
  private final LinearLayout rootView_;

  /**
   * Every public view field here is filled once by bind, and bind never constructs with a null, so
   * none needs a null check.
   */
  @NonNull
  public final Button btnAddMoreAuto;

  @NonNull
  public final Button btnEnableDebugPay;

  @NonNull
  public final Button btnEnableUntokenizeableGoogleCards;

  @NonNull
  public final Button btnEnableUnverifiedFine;

  @NonNull
  public final Button btnMockData;

  @NonNull
  public final Button btnOsagoDebugPanel;

  @NonNull
  public final Button btnSendFineFinishedPush;

  @NonNull
  public final Button btnShareAccessToken;

  @NonNull
  public final Button btnShareDeviceToken;

  @NonNull
  public final Button btnShareDeviceTokenBase64;

  @NonNull
  public final Button btnTestDeleteEmail;

  @NonNull
  public final Button btnTestOnNewToken;

  @NonNull
  public final Button btnTestRedko;

  @NonNull
  public final Button btnTestSberCert;

  /**
   * Typed as CheckBox, so the layout must use that class (or a subclass) under each of these IDs,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox cbExpired;

  @NonNull
  public final CheckBox cbImportConfirmed;

  @NonNull
  public final CheckBox cbImportDeclined;

  @NonNull
  public final CheckBox cbImportImported;

  @NonNull
  public final CheckBox cbImportNotFound;

  /**
   * A public handle to the root itself, equal to what getRoot returns; bind does not look it up as
   * a child because it is the root, not a descendant.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Private so instances come only from bind; the first and last parameters receive the same root
   * view.
   */
  private QaDialogBinding(@NonNull LinearLayout rootView_, @NonNull Button btnAddMoreAuto,
      @NonNull Button btnEnableDebugPay, @NonNull Button btnEnableUntokenizeableGoogleCards,
      @NonNull Button btnEnableUnverifiedFine, @NonNull Button btnMockData,
      @NonNull Button btnOsagoDebugPanel, @NonNull Button btnSendFineFinishedPush,
      @NonNull Button btnShareAccessToken, @NonNull Button btnShareDeviceToken,
      @NonNull Button btnShareDeviceTokenBase64, @NonNull Button btnTestDeleteEmail,
      @NonNull Button btnTestOnNewToken, @NonNull Button btnTestRedko,
      @NonNull Button btnTestSberCert, @NonNull CheckBox cbExpired,
      @NonNull CheckBox cbImportConfirmed, @NonNull CheckBox cbImportDeclined,
      @NonNull CheckBox cbImportImported, @NonNull CheckBox cbImportNotFound,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.btnAddMoreAuto = btnAddMoreAuto;
    this.btnEnableDebugPay = btnEnableDebugPay;
    this.btnEnableUntokenizeableGoogleCards = btnEnableUntokenizeableGoogleCards;
    this.btnEnableUnverifiedFine = btnEnableUnverifiedFine;
    this.btnMockData = btnMockData;
    this.btnOsagoDebugPanel = btnOsagoDebugPanel;
    this.btnSendFineFinishedPush = btnSendFineFinishedPush;
    this.btnShareAccessToken = btnShareAccessToken;
    this.btnShareDeviceToken = btnShareDeviceToken;
    this.btnShareDeviceTokenBase64 = btnShareDeviceTokenBase64;
    this.btnTestDeleteEmail = btnTestDeleteEmail;
    this.btnTestOnNewToken = btnTestOnNewToken;
    this.btnTestRedko = btnTestRedko;
    this.btnTestSberCert = btnTestSberCert;
    this.cbExpired = cbExpired;
    this.cbImportConfirmed = cbImportConfirmed;
    this.cbImportDeclined = cbImportDeclined;
    this.cbImportImported = cbImportImported;
    this.cbImportNotFound = cbImportNotFound;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns rootView_, which is the same object as the public rootView field.
    return rootView_;
  }

  @NonNull
  public static QaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false regardless of the flag, so parent contributes only layout
    // params; attaching is a separate step below.
    View root = inflater.inflate(AppResources.layout.qa_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, as it is used directly; the root is
      // added before bind runs, so a later missing-view exception leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QaDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // Leaving this block by break is the only way to reach the throw below; success returns from
    // inside, and id, set before each lookup, still holds the failing ID after a break.
    missingId: {
      // Resource names mix snake_case and camelCase while the fields are all camelCase, so
      // btn_add_more_auto fills btnAddMoreAuto; searching the layout for a field name may need the
      // other spelling.
      id = AppResources.id.btn_add_more_auto;
      // findChildViewById returns null when the ID is absent among rootView's descendants, or when
      // rootView is not a ViewGroup and so has none.
      Button btnAddMoreAuto = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMoreAuto == null) {
        break missingId;
      }

      id = AppResources.id.btnEnableDebugPay;
      Button btnEnableDebugPay = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableDebugPay == null) {
        break missingId;
      }

      id = AppResources.id.btnEnableUntokenizeableGoogleCards;
      Button btnEnableUntokenizeableGoogleCards = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableUntokenizeableGoogleCards == null) {
        break missingId;
      }

      id = AppResources.id.btnEnableUnverifiedFine;
      Button btnEnableUnverifiedFine = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableUnverifiedFine == null) {
        break missingId;
      }

      id = AppResources.id.btn_mock_data;
      Button btnMockData = ViewBindings.findChildViewById(rootView, id);
      if (btnMockData == null) {
        break missingId;
      }

      id = AppResources.id.btn_osago_debug_panel;
      Button btnOsagoDebugPanel = ViewBindings.findChildViewById(rootView, id);
      if (btnOsagoDebugPanel == null) {
        break missingId;
      }

      id = AppResources.id.btnSendFineFinishedPush;
      Button btnSendFineFinishedPush = ViewBindings.findChildViewById(rootView, id);
      if (btnSendFineFinishedPush == null) {
        break missingId;
      }

      id = AppResources.id.btnShareAccessToken;
      Button btnShareAccessToken = ViewBindings.findChildViewById(rootView, id);
      if (btnShareAccessToken == null) {
        break missingId;
      }

      id = AppResources.id.btnShareDeviceToken;
      Button btnShareDeviceToken = ViewBindings.findChildViewById(rootView, id);
      if (btnShareDeviceToken == null) {
        break missingId;
      }

      id = AppResources.id.btnShareDeviceTokenBase64;
      Button btnShareDeviceTokenBase64 = ViewBindings.findChildViewById(rootView, id);
      if (btnShareDeviceTokenBase64 == null) {
        break missingId;
      }

      id = AppResources.id.btnTestDeleteEmail;
      Button btnTestDeleteEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnTestDeleteEmail == null) {
        break missingId;
      }

      id = AppResources.id.btnTestOnNewToken;
      Button btnTestOnNewToken = ViewBindings.findChildViewById(rootView, id);
      if (btnTestOnNewToken == null) {
        break missingId;
      }

      id = AppResources.id.btnTestRedko;
      Button btnTestRedko = ViewBindings.findChildViewById(rootView, id);
      if (btnTestRedko == null) {
        break missingId;
      }

      id = AppResources.id.btnTestSberCert;
      Button btnTestSberCert = ViewBindings.findChildViewById(rootView, id);
      if (btnTestSberCert == null) {
        break missingId;
      }

      // Checkboxes are looked up after every button, so a layout missing both btnTestRedko and
      // cb_expired reports only btnTestRedko.
      id = AppResources.id.cb_expired;
      CheckBox cbExpired = ViewBindings.findChildViewById(rootView, id);
      if (cbExpired == null) {
        break missingId;
      }

      id = AppResources.id.cb_import_confirmed;
      CheckBox cbImportConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (cbImportConfirmed == null) {
        break missingId;
      }

      id = AppResources.id.cb_import_declined;
      CheckBox cbImportDeclined = ViewBindings.findChildViewById(rootView, id);
      if (cbImportDeclined == null) {
        break missingId;
      }

      id = AppResources.id.cb_import_imported;
      CheckBox cbImportImported = ViewBindings.findChildViewById(rootView, id);
      if (cbImportImported == null) {
        break missingId;
      }

      id = AppResources.id.cb_import_not_found;
      CheckBox cbImportNotFound = ViewBindings.findChildViewById(rootView, id);
      if (cbImportNotFound == null) {
        break missingId;
      }

      // Same cast as the first constructor argument, so one LinearLayout reference ends up in both
      // rootView_ and rootView; a root of any other type throws ClassCastException here, before
      // construction.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new QaDialogBinding((LinearLayout) rootView, btnAddMoreAuto, btnEnableDebugPay,
          btnEnableUntokenizeableGoogleCards, btnEnableUnverifiedFine, btnMockData,
          btnOsagoDebugPanel, btnSendFineFinishedPush, btnShareAccessToken, btnShareDeviceToken,
          btnShareDeviceTokenBase64, btnTestDeleteEmail, btnTestOnNewToken, btnTestRedko,
          btnTestSberCert, cbExpired, cbImportConfirmed, cbImportDeclined, cbImportImported,
          cbImportNotFound, rootView_);
    }
    // getResourceName gives the package:type/entry form, so a missing cb_expired yields a message
    // ending in id/cb_expired.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return of bind; callers never receive a partly bound dialog.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
