/*
 * Binds the fragment_html layout: a LinearLayout root holding an action bar, a circular progress
 * view and a WebView. inflate builds the tree and calls bind. bind looks the three children up by
 * id in that order and builds the binding only when each is found, otherwise throwing a
 * NullPointerException that names the first missing id.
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

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentHtmlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final CircularProgressView fullProgress;

  /**
   * Holds the WebView found in the layout; the binding does no WebView setup of its own.
   */
  @NonNull
  public final WebView webView;

  private FragmentHtmlBinding(@NonNull LinearLayout rootView, @NonNull ActionBarView actionBar,
      @NonNull CircularProgressView fullProgress, @NonNull WebView webView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.fullProgress = fullProgress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not the parent; a null parent with attachToParent true makes
    // addView throw.
    View root = inflater.inflate(AppResources.layout.fragment_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHtmlBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // If fullProgress is absent, the break comes with id set to AppResources.id.fullProgress, and
    // webView is never looked up.
    missingId: {
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.fullProgress;
      CircularProgressView fullProgress = ViewBindings.findChildViewById(rootView, id);
      if (fullProgress == null) {
        break missingId;
      }

      id = AppResources.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentHtmlBinding((LinearLayout) rootView, actionBar, fullProgress, webView);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
