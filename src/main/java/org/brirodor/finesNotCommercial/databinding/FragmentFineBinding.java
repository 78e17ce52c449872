/*
 * Binds the fragment_fine layout, whose LinearLayout root holds an ActionBarView, a
 * PayFinesButtonView, a FrameLayout, a NestedScrollView and an included view that gets its own
 * ViewFineInfoBinding. bind finds the five children in order, passes the included view to
 * ViewFineInfoBinding.bind, and builds the outer binding only if all of this succeeds. A missing
 * id throws a NullPointerException that names it.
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

public final class FragmentFineBinding implements ViewBinding {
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
   * Stored as a nested binding rather than a View, so callers reach the included layout's children
   * through it.
   */
  @NonNull
  public final ViewFineInfoBinding viewFineInfo;

  private FragmentFineBinding(@NonNull LinearLayout rootView, @NonNull ActionBarView actionBar,
      @NonNull PayFinesButtonView payButton, @NonNull FrameLayout payButtonGradient,
      @NonNull NestedScrollView scrollView, @NonNull ViewFineInfoBinding viewFineInfo) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.payButton = payButton;
    this.payButtonGradient = payButtonGradient;
    this.scrollView = scrollView;
    this.viewFineInfo = viewFineInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; when attachToParent is true, it must be non-null for
    // the addView below.
    View root = inflater.inflate(AppResources.layout.fragment_fine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFineBinding bind(@NonNull View rootView) {
    int id;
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

      id = AppResources.id.viewFineInfo;
      // Looked up as a plain View because only its subtree is needed; it is handed to the nested
      // binding rather than stored.
      View viewFineInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewFineInfo == null) {
        break missingId;
      }
      // Runs only after the included view was found. Any exception from the nested bind propagates
      // out of this method, and no FragmentFineBinding is created.
      ViewFineInfoBinding binding_viewFineInfo = ViewFineInfoBinding.bind(viewFineInfo);

      return new FragmentFineBinding((LinearLayout) rootView, actionBar, payButton,
          payButtonGradient, scrollView, binding_viewFineInfo);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
