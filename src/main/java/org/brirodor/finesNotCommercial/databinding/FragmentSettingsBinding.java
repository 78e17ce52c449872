/*
 * Wraps the settings layout: it inflates a LinearLayout root or takes an existing one, finds the
 * action bar and the theme row inside it, and keeps them in final fields. Both inflate overloads
 * end in bind, which is the one place that checks the views exist, so a caller needs only the
 * returned object and its getRoot.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final LinearLayout btnTheme;

  /**
   * Holds the same LinearLayout object as rootView_, since both come from one cast in bind, so the
   * root is reachable both as a public field and through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView_,
      @NonNull ActionBarView actionBar, @NonNull LinearLayout btnTheme,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.actionBar = actionBar;
    this.btnTheme = btnTheme;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it, and attaching is always
    // left to the next step; with attachToParent true the parent must not be null, or addView
    // throws.
    View root = inflater.inflate(AppResources.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.btnTheme;
      LinearLayout btnTheme = ViewBindings.findChildViewById(rootView, id);
      if (btnTheme == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both children were
      // already found.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new FragmentSettingsBinding(rootView_, actionBar, btnTheme, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
