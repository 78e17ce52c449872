/*
 * Binds the views of the fragment_fine_fssp layout to typed fields: inflate builds the view tree,
 * then bind finds five required children by id, wraps the included info layout in its own binding
 * and passes everything to the private constructor. The constructor is reachable only through
 * bind, so each public field is set once from a successful lookup. The first lookup that fails
 * ends bind with a NullPointerException naming that id.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.PayFinesButtonView;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentFineFsspBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final PayFinesButtonView payButton;

  @NonNull
  public final FrameLayout payButtonGradient;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Held as a binding rather than a View, so code reaches the include's children through it.
   */
  @NonNull
  public final ViewFineFsspInfoBinding viewFineFsspInfo;

  private FragmentFineFsspBinding(@NonNull LinearLayout rootView, @NonNull ActionBarView actionBar,
      @NonNull PayFinesButtonView payButton, @NonNull FrameLayout payButtonGradient,
      @NonNull NestedScrollView scrollView, @NonNull ViewFineFsspInfoBinding viewFineFsspInfo) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.payButton = payButton;
    this.payButtonGradient = payButtonGradient;
    this.scrollView = scrollView;
    this.viewFineFsspInfo = viewFineFsspInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFineFsspBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFineFsspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's own root and not the parent; a
    // non-null parent still supplies layout params. Attaching is done by hand, and when
    // attachToParent is true the parent must be non-null or addView throws.
    View root = inflater.inflate(AppResources.layout.fragment_fine_fssp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFineFsspBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run in a fixed order and stop at the first miss. If payButton is absent, id still
    // holds AppResources.id.payButton at the break, so the message names it even when later views
    // are missing too.
    missingId: {
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.payButton;
      PayFinesButtonView payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = AppResources.id.payButtonGradient;
      FrameLayout payButtonGradient = ViewBindings.findChildViewById(rootView, id);
      if (payButtonGradient == null) {
        break missingId;
      }

      id = AppResources.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.id.viewFineFsspInfo;
      View viewFineFsspInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewFineFsspInfo == null) {
        break missingId;
      }
      ViewFineFsspInfoBinding binding_viewFineFsspInfo = ViewFineFsspInfoBinding.bind(viewFineFsspInfo);

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new FragmentFineFsspBinding((LinearLayout) rootView, actionBar, payButton,
          payButtonGradient, scrollView, binding_viewFineFsspInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
