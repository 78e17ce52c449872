/*
 * Wraps an inflated payment-buttons layout whose root is a FrameLayout. It exposes the two nested
 * button bindings and three LinearLayout containers as final fields. Callers either use one of the
 * inflate overloads or pass an existing view to bind, and both paths end in bind. bind looks up
 * each required child by id and builds the object only when all five are found. A missing child
 * stops the build with a NullPointerException naming that resource, so no instance holds a null
 * field.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemPayGroupPayOtherButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BuyWithGooglepayButtonNoShadowNewBinding btnGoogledPay;

  @NonNull
  public final SbpLargeButtonBinding btnSbp;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutGooglePay;

  @NonNull
  public final LinearLayout layoutSbp;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private ItemPayGroupPayOtherButtonBinding(@NonNull FrameLayout rootView,
      @NonNull BuyWithGooglepayButtonNoShadowNewBinding btnGoogledPay,
      @NonNull SbpLargeButtonBinding btnSbp, @NonNull LinearLayout layoutButtons,
      @NonNull LinearLayout layoutGooglePay, @NonNull LinearLayout layoutSbp) {
    this.rootView = rootView;
    this.btnGoogledPay = btnGoogledPay;
    this.btnSbp = btnSbp;
    this.layoutButtons = layoutButtons;
    this.layoutGooglePay = layoutGooglePay;
    this.layoutSbp = layoutSbp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayGroupPayOtherButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; this is the
    // same as passing null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayGroupPayOtherButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view afterwards, so the returned root is the layout's
    // own root and not the parent. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(AppResources.layout.item_pay_group_pay_other_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so if a child is missing the root stays in the parent
    // when the exception leaves.
    return bind(root);
  }

  @NonNull
  public static ItemPayGroupPayOtherButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block is the single failure exit: a failed lookup breaks out with id still
    // holding that child's resource, and the constructor is skipped.
    missingId: {
      id = AppResources.id.btnGoogledPay;
      View btnGoogledPay = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogledPay == null) {
        break missingId;
      }
      // This child is an included layout, so it is wrapped in its own binding at once; that
      // binding's checks run before the later ids are searched.
      BuyWithGooglepayButtonNoShadowNewBinding binding_btnGoogledPay = BuyWithGooglepayButtonNoShadowNewBinding.bind(btnGoogledPay);

      id = AppResources.id.btnSbp;
      View btnSbp = ViewBindings.findChildViewById(rootView, id);
      if (btnSbp == null) {
        break missingId;
      }
      SbpLargeButtonBinding binding_btnSbp = SbpLargeButtonBinding.bind(btnSbp);

      id = AppResources.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = AppResources.id.layoutGooglePay;
      LinearLayout layoutGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (layoutGooglePay == null) {
        break missingId;
      }

      id = AppResources.id.layoutSbp;
      LinearLayout layoutSbp = ViewBindings.findChildViewById(rootView, id);
      if (layoutSbp == null) {
        break missingId;
      }

      // The cast requires the passed root to be a FrameLayout; any other root type throws
      // ClassCastException here, even though every child was found.
      return new ItemPayGroupPayOtherButtonBinding((FrameLayout) rootView, binding_btnGoogledPay,
          binding_btnSbp, layoutButtons, layoutGooglePay, layoutSbp);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
