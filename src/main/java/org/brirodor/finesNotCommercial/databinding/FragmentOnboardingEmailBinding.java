/*
 * Turns the onboarding email layout into typed view references. Either inflate overload builds the
 * view tree from the layout resource, may attach it to a parent, and hands the root to bind. bind
 * looks up each required child by id in a fixed order and calls the private constructor only when
 * every lookup succeeds, so each public field of a built instance refers to a real view. If the
 * layout lacks any of these views, binding fails with a NullPointerException naming the first
 * missing id.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

public final class FragmentOnboardingEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView finesCount;

  @NonNull
  public final ImageView finesProgress;

  @NonNull
  public final TextView finesStart;

  @NonNull
  public final CustomInputLayout inputEmail;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView skipStep;

  @NonNull
  public final TextView suggestion;

  @NonNull
  public final RelativeLayout toolbar;

  private FragmentOnboardingEmailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull Button button, @NonNull TextView emailTitle, @NonNull TextView finesCount,
      @NonNull ImageView finesProgress, @NonNull TextView finesStart,
      @NonNull CustomInputLayout inputEmail, @NonNull LinearLayout layoutInfo,
      @NonNull TextView notice, @NonNull TextView skipStep, @NonNull TextView suggestion,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.button = button;
    this.emailTitle = emailTitle;
    this.finesCount = finesCount;
    this.finesProgress = finesProgress;
    this.finesStart = finesStart;
    this.inputEmail = inputEmail;
    this.layoutInfo = layoutInfo;
    this.notice = notice;
    this.skipStep = skipStep;
    this.suggestion = suggestion;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // is done by hand below, so root stays the inflated view rather than the parent that inflate
    // returns when it attaches.
    View root = inflater.inflate(AppResources.layout.fragment_onboarding_email, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must not be null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so after an early break id still holds the one that
    // failed. For example, if back is found but button is not, the block ends with id equal to
    // AppResources.id.button and only that name is reported.
    missingId: {
      id = AppResources.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = AppResources.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = AppResources.id.emailTitle;
      TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = AppResources.id.finesCount;
      TextView finesCount = ViewBindings.findChildViewById(rootView, id);
      if (finesCount == null) {
        break missingId;
      }

      id = AppResources.id.finesProgress;
      ImageView finesProgress = ViewBindings.findChildViewById(rootView, id);
      if (finesProgress == null) {
        break missingId;
      }

      id = AppResources.id.finesStart;
      TextView finesStart = ViewBindings.findChildViewById(rootView, id);
      if (finesStart == null) {
        break missingId;
      }

      id = AppResources.id.inputEmail;
      CustomInputLayout inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = AppResources.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = AppResources.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = AppResources.id.skipStep;
      TextView skipStep = ViewBindings.findChildViewById(rootView, id);
      if (skipStep == null) {
        break missingId;
      }

      id = AppResources.id.suggestion;
      TextView suggestion = ViewBindings.findChildViewById(rootView, id);
      if (suggestion == null) {
        break missingId;
      }

      id = AppResources.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all lookups returned views; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentOnboardingEmailBinding((ConstraintLayout) rootView, back, button,
          emailTitle, finesCount, finesProgress, finesStart, inputEmail, layoutInfo, notice,
          skipStep, suggestion, toolbar);
    }
    // getResourceName converts the numeric id into its full resource name, so the message names
    // the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
