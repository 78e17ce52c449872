/*
 * Binds the fragment_account layout, rooted in a ScrollView, to a typed object holding two
 * LinearLayout containers and six ButtonArrowDescView buttons. Callers either inflate through one
 * of the two overloads, which end in bind, or pass an already inflated view to bind directly. bind
 * resolves all eight children by id and throws if any is absent, so every public field is non-null
 * once an instance exists.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.ButtonArrowDescView;

public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final ButtonArrowDescView buttonCreate;

  @NonNull
  public final ButtonArrowDescView buttonDelete;

  @NonNull
  public final ButtonArrowDescView buttonDeleteAccount;

  @NonNull
  public final ButtonArrowDescView buttonLogin;

  @NonNull
  public final ButtonArrowDescView buttonLogout;

  @NonNull
  public final ButtonArrowDescView buttonUserData;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Private so that instances come only from bind, after all eight lookups have passed.
   */
  private FragmentAccountBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout accountLayout, @NonNull ButtonArrowDescView buttonCreate,
      @NonNull ButtonArrowDescView buttonDelete, @NonNull ButtonArrowDescView buttonDeleteAccount,
      @NonNull ButtonArrowDescView buttonLogin, @NonNull ButtonArrowDescView buttonLogout,
      @NonNull ButtonArrowDescView buttonUserData, @NonNull LinearLayout emptyLayout) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.buttonCreate = buttonCreate;
    this.buttonDelete = buttonDelete;
    this.buttonDeleteAccount = buttonDeleteAccount;
    this.buttonLogin = buttonLogin;
    this.buttonLogout = buttonLogout;
    this.buttonUserData = buttonUserData;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and attachToParent false, so
    // the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is always the ScrollView root that bind
    // expects; attaching, when asked for, needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(AppResources.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    int id;
    // The ids use snake_case names such as button_create while the fields are camelCase; each id
    // is assigned just before its lookup, so a break leaves the failed one in id.
    missingId: {
      id = AppResources.id.accountLayout;
      LinearLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = AppResources.id.button_create;
      ButtonArrowDescView buttonCreate = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreate == null) {
        break missingId;
      }

      id = AppResources.id.button_delete;
      ButtonArrowDescView buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = AppResources.id.button_delete_account;
      ButtonArrowDescView buttonDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteAccount == null) {
        break missingId;
      }

      id = AppResources.id.button_login;
      ButtonArrowDescView buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = AppResources.id.button_logout;
      ButtonArrowDescView buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = AppResources.id.button_user_data;
      ButtonArrowDescView buttonUserData = ViewBindings.findChildViewById(rootView, id);
      if (buttonUserData == null) {
        break missingId;
      }

      id = AppResources.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other root type fails this cast with ClassCastException
      // after all children were already found.
      return new FragmentAccountBinding((ScrollView) rootView, accountLayout, buttonCreate,
          buttonDelete, buttonDeleteAccount, buttonLogin, buttonLogout, buttonUserData, emptyLayout);
    }
    // Converts id to its package:type/entry resource name, so a layout lacking the logout button
    // yields a message ending in id/button_logout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
