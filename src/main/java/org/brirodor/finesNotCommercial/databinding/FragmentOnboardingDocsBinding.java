/*
 * Holds typed references to the views of the document onboarding screen, whose root is a
 * ConstraintLayout: a back icon, two help icons, a button, a notice text, a toolbar row, and two
 * input fields, each with its own LinearLayout wrapper. The inflate methods build the tree from
 * the layout resource and hand the root to bind. bind checks ten children by id in a fixed order
 * and also stores the root itself as docsRoot. It returns an instance when every child is found,
 * or throws naming the first missing id.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.CustomInputLayout;

public final class FragmentOnboardingDocsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is the same object as docsRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView btnAutoHelp;

  @NonNull
  public final ImageView btnDriverHelp;

  @NonNull
  public final Button button;

  /**
   * Filled by casting the root in bind, not by an id lookup, so it can never be reported as
   * missing.
   */
  @NonNull
  public final ConstraintLayout docsRoot;

  @NonNull
  public final CustomInputLayout inputDoc;

  @NonNull
  public final LinearLayout inputDocLayout;

  @NonNull
  public final CustomInputLayout inputLicense;

  @NonNull
  public final LinearLayout inputLicenseLayout;

  @NonNull
  public final TextView notice;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Private, so instances come only from bind, after every looked-up view has been checked as
   * non-null.
   */
  private FragmentOnboardingDocsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ImageView btnAutoHelp, @NonNull ImageView btnDriverHelp, @NonNull Button button,
      @NonNull ConstraintLayout docsRoot, @NonNull CustomInputLayout inputDoc,
      @NonNull LinearLayout inputDocLayout, @NonNull CustomInputLayout inputLicense,
      @NonNull LinearLayout inputLicenseLayout, @NonNull TextView notice,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.btnAutoHelp = btnAutoHelp;
    this.btnDriverHelp = btnDriverHelp;
    this.button = button;
    this.docsRoot = docsRoot;
    this.inputDoc = inputDoc;
    this.inputDocLayout = inputDocLayout;
    this.inputLicense = inputLicense;
    this.inputLicenseLayout = inputLicenseLayout;
    this.notice = notice;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingDocsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the layout's root element are not applied, since
    // LayoutInflater has no parent layout params to create.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root rather than the parent.
    // The parent still provides layout params for that root.
    View root = inflater.inflate(AppResources.layout.fragment_onboarding_docs, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingDocsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The order of the checks fixes which id is reported. If back and toolbar are both absent,
      // the message names back.
      id = AppResources.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = AppResources.id.btnAutoHelp;
      ImageView btnAutoHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoHelp == null) {
        break missingId;
      }

      id = AppResources.id.btnDriverHelp;
      ImageView btnDriverHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnDriverHelp == null) {
        break missingId;
      }

      id = AppResources.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, before inputDoc and the later views are even checked, so a
      // missing later view would then go unreported.
      ConstraintLayout docsRoot = (ConstraintLayout) rootView;

      id = AppResources.id.inputDoc;
      CustomInputLayout inputDoc = ViewBindings.findChildViewById(rootView, id);
      if (inputDoc == null) {
        break missingId;
      }

      id = AppResources.id.inputDocLayout;
      LinearLayout inputDocLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputDocLayout == null) {
        break missingId;
      }

      id = AppResources.id.inputLicense;
      CustomInputLayout inputLicense = ViewBindings.findChildViewById(rootView, id);
      if (inputLicense == null) {
        break missingId;
      }

      id = AppResources.id.inputLicenseLayout;
      LinearLayout inputLicenseLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLicenseLayout == null) {
        break missingId;
      }

      id = AppResources.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = AppResources.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again for rootView. Since the earlier cast succeeded, this one cannot
      // fail, and rootView and docsRoot end up identical.
      return new FragmentOnboardingDocsBinding((ConstraintLayout) rootView, back, btnAutoHelp,
          btnDriverHelp, button, docsRoot, inputDoc, inputDocLayout, inputLicense,
          inputLicenseLayout, notice, toolbar);
    }
    // Reached only through a break. id holds the failed lookup, which is turned into its
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
