/*
 * Binds the onboarding login layout to five typed child views under a ConstraintLayout root.
 * inflate builds the tree and may attach it to a parent before passing the root to bind. bind
 * looks up each child by id and either returns a complete binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.CustomInputLayout;

public final class FragmentOnboardingLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final CustomInputLayout customInputLayout;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Private; bind creates the instance only once all five lookups have returned views.
   */
  private FragmentOnboardingLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull TextView cancel, @NonNull CustomInputLayout customInputLayout,
      @NonNull LinearLayout loginLayout, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.cancel = cancel;
    this.customInputLayout = customInputLayout;
    this.loginLayout = loginLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the inflated view; the optional manual
    // addView below handles attaching, and it requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_onboarding_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run button, cancel, customInputLayout, loginLayout, toolbar; if only loginLayout is
    // absent, id ends as AppResources.id.loginLayout and that name appears in the exception.
    missingId: {
      id = AppResources.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = AppResources.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = AppResources.id.customInputLayout;
      CustomInputLayout customInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (customInputLayout == null) {
        break missingId;
      }

      id = AppResources.id.loginLayout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = AppResources.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other root type raises
      // ClassCastException.
      return new FragmentOnboardingLoginBinding((ConstraintLayout) rootView, button, cancel,
          customInputLayout, loginLayout, toolbar);
    }
    // The resource name replaces the raw integer id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
