/*
 * Binds the onboarding number layout, rooted in a FrameLayout, to eleven typed child views,
 * including two sign-in buttons inside the layout. inflate creates the tree from the layout
 * resource and optionally attaches it to a parent before calling bind. bind looks up every child
 * by id in declaration order and constructs the binding only when all are found. Otherwise it
 * throws a NullPointerException naming the first missing id. The binding stores references only.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.CustomInputLayout;

public final class FragmentOnboardingNumberBinding implements ViewBinding {
  /**
   * Unlike the other onboarding bindings here, the root is a FrameLayout, and getRoot returns it
   * with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button acceptSignin;

  @NonNull
  public final LinearLayout bottomIconsLayout;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView buttonOferta;

  @NonNull
  public final Button cancelSignin;

  @NonNull
  public final CustomInputLayout customInputLayout;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final CardView signLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind after all eleven lookups succeed, so every public field holds a view.
   */
  private FragmentOnboardingNumberBinding(@NonNull FrameLayout rootView,
      @NonNull Button acceptSignin, @NonNull LinearLayout bottomIconsLayout,
      @NonNull Button button, @NonNull TextView buttonOferta, @NonNull Button cancelSignin,
      @NonNull CustomInputLayout customInputLayout, @NonNull Button loginButton,
      @NonNull CardView signLayout, @NonNull TextView textView2, @NonNull TextView textView8,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.acceptSignin = acceptSignin;
    this.bottomIconsLayout = bottomIconsLayout;
    this.button = button;
    this.buttonOferta = buttonOferta;
    this.cancelSignin = cancelSignin;
    this.customInputLayout = customInputLayout;
    this.loginButton = loginButton;
    this.signLayout = signLayout;
    this.textView2 = textView2;
    this.textView8 = textView8;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root itself; the parent only
    // shapes its layout params.
    View root = inflater.inflate(AppResources.layout.fragment_onboarding_number, parent, false);
    if (attachToParent) {
      // Only when the caller asks to attach; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.id.acceptSignin;
      Button acceptSignin = ViewBindings.findChildViewById(rootView, id);
      if (acceptSignin == null) {
        break missingId;
      }

      id = AppResources.id.bottomIconsLayout;
      LinearLayout bottomIconsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomIconsLayout == null) {
        break missingId;
      }

      id = AppResources.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = AppResources.id.buttonOferta;
      TextView buttonOferta = ViewBindings.findChildViewById(rootView, id);
      if (buttonOferta == null) {
        break missingId;
      }

      id = AppResources.id.cancelSignin;
      Button cancelSignin = ViewBindings.findChildViewById(rootView, id);
      if (cancelSignin == null) {
        break missingId;
      }

      id = AppResources.id.customInputLayout;
      CustomInputLayout customInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (customInputLayout == null) {
        break missingId;
      }

      // The field is named loginButton, but the view is found through the id login_button, so that
      // name is what a failure reports.
      id = AppResources.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = AppResources.id.signLayout;
      CardView signLayout = ViewBindings.findChildViewById(rootView, id);
      if (signLayout == null) {
        break missingId;
      }

      id = AppResources.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = AppResources.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = AppResources.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a FrameLayout; otherwise it throws
      // ClassCastException.
      return new FragmentOnboardingNumberBinding((FrameLayout) rootView, acceptSignin,
          bottomIconsLayout, button, buttonOferta, cancelSignin, customInputLayout, loginButton,
          signLayout, textView2, textView8, title);
    }
    // When a lookup fails, id holds the failing id, for example AppResources.id.signLayout if the
    // card is missing, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
