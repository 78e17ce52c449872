/*
 * Binds the fragment_account_login layout, with a LinearLayout root, to typed references for an
 * action bar, a login button, a description text and an email input layout with its edit text. The
 * inflate overloads create the tree and pass it to bind. bind resolves the five ids in a fixed
 * order and throws on the first one not found.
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

import com.google.android.material.textfield.TextInputLayout;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.FixedTextInputEditText;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentAccountLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextInputLayout layoutEmail;

  @NonNull
  public final FixedTextInputEditText tvEmail;

  private FragmentAccountLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarView actionBar, @NonNull Button btnLogin,
      @NonNull TextView descriptionText, @NonNull TextInputLayout layoutEmail,
      @NonNull FixedTextInputEditText tvEmail) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnLogin = btnLogin;
    this.descriptionText = descriptionText;
    this.layoutEmail = layoutEmail;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, giving a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value for bind; attaching afterwards
    // requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_account_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree contains all five ids, whether it came from inflate or from
   * elsewhere.
   */
  @NonNull
  public static FragmentAccountLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set just before its lookup, so breaking out of the block leaves the missing one
    // in id; with both actionBar and btnLogin absent, actionBar is reported because it is checked
    // first.
    missingId: {
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = AppResources.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = AppResources.id.layoutEmail;
      TextInputLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = AppResources.id.tvEmail;
      FixedTextInputEditText tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; another root type throws ClassCastException here.
      return new FragmentAccountLoginBinding((LinearLayout) rootView, actionBar, btnLogin,
          descriptionText, layoutEmail, tvEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
