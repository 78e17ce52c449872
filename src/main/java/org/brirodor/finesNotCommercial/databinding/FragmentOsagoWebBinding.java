/*
 * Binds the fragment_osago_web layout, whose root is a LinearLayout holding an action bar and a
 * WebView. Either inflate overload builds the tree and delegates to bind. bind finds both children
 * in order and throws NullPointerException naming the first one that is missing. It returns an
 * instance whose three references stay fixed.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentOsagoWebBinding implements ViewBinding {
  /**
   * Unlike most of the other bindings, the root here is a LinearLayout, and getRoot() returns that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final WebView fullWebView;

  @NonNull
  public static FragmentOsagoWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent provides LayoutParams for the root. It must be non-null when attachToParent is true,
   * since addView is then called on it.
   */
  @NonNull
  public static FragmentOsagoWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_osago_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private FragmentOsagoWebBinding(@NonNull LinearLayout rootView, @NonNull ActionBarView actionBar,
      @NonNull WebView fullWebView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.fullWebView = fullWebView;
  }

  @NonNull
  public static FragmentOsagoWebBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    // id is updated before each lookup, so after a break it holds the failing ID. If both children
    // are missing, actionBar is the one reported.
    missingId: {
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.fullWebView;
      // The view under this ID must be a WebView or a subclass of it, since the result is typed to
      // the variable.
      WebView fullWebView = ViewBindings.findChildViewById(rootView, id);
      if (fullWebView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; another type fails with
      // ClassCastException here.
      return new FragmentOsagoWebBinding((LinearLayout) rootView, actionBar, fullWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
