/*
 * Binds the login bottom sheet layout to its two buttons under a ConstraintLayout root. inflate
 * builds the tree, may attach it, then calls bind, which returns a binding only if both buttons
 * are found and otherwise throws a NullPointerException naming the missing id.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class FragmentOnboardingLoginBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acceptSignin;

  @NonNull
  public final Button cancelSignin;

  /**
   * Private; bind calls it only with both buttons present, so neither field is ever null.
   */
  private FragmentOnboardingLoginBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button acceptSignin, @NonNull Button cancelSignin) {
    this.rootView = rootView;
    this.acceptSignin = acceptSignin;
    this.cancelSignin = cancelSignin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingLoginBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingLoginBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below when requested, and then
    // parent must be non-null.
    View root = inflater.inflate(AppResources.layout.fragment_onboarding_login_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingLoginBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // acceptSignin is checked first, so if both buttons are missing the exception names
    // acceptSignin, not cancelSignin.
    missingId: {
      id = AppResources.id.acceptSignin;
      Button acceptSignin = ViewBindings.findChildViewById(rootView, id);
      if (acceptSignin == null) {
        break missingId;
      }

      id = AppResources.id.cancelSignin;
      Button cancelSignin = ViewBindings.findChildViewById(rootView, id);
      if (cancelSignin == null) {
        break missingId;
      }

      return new FragmentOnboardingLoginBottomSheetBinding((ConstraintLayout) rootView,
          acceptSignin, cancelSignin);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
