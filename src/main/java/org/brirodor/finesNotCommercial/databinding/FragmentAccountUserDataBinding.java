/*
 * Gives the user-data form, AppResources.layout.fragment_account_user_data, typed access to its
 * views: an action bar, a save button, three CustomInputLayout inputs, each paired by name with a
 * FrameLayout error offset, and a ScrollView. inflate builds the tree and calls bind, which
 * resolves all nine ids in field order and builds the holder only if every one is found. Callers
 * work through the final public fields and getRoot(), which returns the LinearLayout root.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.CustomInputLayout;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentAccountUserDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CustomInputLayout inputEmail;

  @NonNull
  public final CustomInputLayout inputFIO;

  @NonNull
  public final CustomInputLayout inputPhone;

  @NonNull
  public final FrameLayout layoutEmailErrorOffset;

  @NonNull
  public final FrameLayout layoutFIOErrorOffset;

  @NonNull
  public final FrameLayout layoutPhoneErrorOffset;

  @NonNull
  public final ScrollView scrollView;

  private FragmentAccountUserDataBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarView actionBar, @NonNull Button btnSave, @NonNull CustomInputLayout inputEmail,
      @NonNull CustomInputLayout inputFIO, @NonNull CustomInputLayout inputPhone,
      @NonNull FrameLayout layoutEmailErrorOffset, @NonNull FrameLayout layoutFIOErrorOffset,
      @NonNull FrameLayout layoutPhoneErrorOffset, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnSave = btnSave;
    this.inputEmail = inputEmail;
    this.inputFIO = inputFIO;
    this.inputPhone = inputPhone;
    this.layoutEmailErrorOffset = layoutEmailErrorOffset;
    this.layoutFIOErrorOffset = layoutFIOErrorOffset;
    this.layoutPhoneErrorOffset = layoutPhoneErrorOffset;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the root is attached by hand when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_account_user_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountUserDataBinding bind(@NonNull View rootView) {
    int id;
    // The block exits on the first missing view with id still set to it; with nine lookups, a
    // missing inputPhone, for example, is reported even if scrollView is missing as well, since
    // lookups stop at the first failure.
    missingId: {
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = AppResources.id.inputEmail;
      // The lookup's generic return is cast on assignment, so a view with this id that is not a
      // CustomInputLayout throws ClassCastException instead of reaching the missing-id message.
      CustomInputLayout inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = AppResources.id.inputFIO;
      CustomInputLayout inputFIO = ViewBindings.findChildViewById(rootView, id);
      if (inputFIO == null) {
        break missingId;
      }

      id = AppResources.id.inputPhone;
      CustomInputLayout inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = AppResources.id.layoutEmailErrorOffset;
      FrameLayout layoutEmailErrorOffset = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmailErrorOffset == null) {
        break missingId;
      }

      id = AppResources.id.layoutFIOErrorOffset;
      FrameLayout layoutFIOErrorOffset = ViewBindings.findChildViewById(rootView, id);
      if (layoutFIOErrorOffset == null) {
        break missingId;
      }

      id = AppResources.id.layoutPhoneErrorOffset;
      FrameLayout layoutPhoneErrorOffset = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneErrorOffset == null) {
        break missingId;
      }

      id = AppResources.id.scrollView;
      // scrollView is checked last; all eight views before it must already exist for this lookup
      // to run.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout, matching the type getRoot() returns.
      return new FragmentAccountUserDataBinding((LinearLayout) rootView, actionBar, btnSave,
          inputEmail, inputFIO, inputPhone, layoutEmailErrorOffset, layoutFIOErrorOffset,
          layoutPhoneErrorOffset, scrollView);
    }
    // The int id becomes a readable resource name only on failure, so the success path does no
    // name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
