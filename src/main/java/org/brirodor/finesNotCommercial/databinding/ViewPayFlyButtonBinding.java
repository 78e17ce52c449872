/*
 * Binds the view_pay_fly_button layout, whose LinearLayout root holds three included layouts, each
 * wrapped in its own binding class, and three plain container views. inflate creates the tree and
 * calls bind. bind finds each id in a fixed order and turns each included view into its nested
 * binding right after its null check. Only when all six are present does it build the instance
 * through the private constructor.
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

public final class ViewPayFlyButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three binding-typed fields expose the included layouts through their nested bindings;
   * layoutGooglePay, layoutPayButton and layoutSbp are plain container views.
   */
  @NonNull
  public final BuyWithGooglepayButtonNoShadowNewBinding btnGooglePay;

  @NonNull
  public final ViewPaymentBaseButtonBinding btnPay;

  @NonNull
  public final SbpSmallButtonBinding btnSbp;

  @NonNull
  public final LinearLayout layoutGooglePay;

  @NonNull
  public final FrameLayout layoutPayButton;

  @NonNull
  public final LinearLayout layoutSbp;

  private ViewPayFlyButtonBinding(@NonNull LinearLayout rootView,
      @NonNull BuyWithGooglepayButtonNoShadowNewBinding btnGooglePay,
      @NonNull ViewPaymentBaseButtonBinding btnPay, @NonNull SbpSmallButtonBinding btnSbp,
      @NonNull LinearLayout layoutGooglePay, @NonNull FrameLayout layoutPayButton,
      @NonNull LinearLayout layoutSbp) {
    this.rootView = rootView;
    this.btnGooglePay = btnGooglePay;
    this.btnPay = btnPay;
    this.btnSbp = btnSbp;
    this.layoutGooglePay = layoutGooglePay;
    this.layoutPayButton = layoutPayButton;
    this.layoutSbp = layoutSbp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPayFlyButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPayFlyButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a given parent only supplies LayoutParams; the addView below
    // attaches the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.view_pay_fly_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPayFlyButtonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = AppResources.id.btnGooglePay;
      // Each included layout is looked up as a plain View and handed to its binding's bind only
      // after the null check, so a nested bind never receives null.
      View btnGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (btnGooglePay == null) {
        break missingId;
      }
      BuyWithGooglepayButtonNoShadowNewBinding binding_btnGooglePay = BuyWithGooglepayButtonNoShadowNewBinding.bind(btnGooglePay);

      id = AppResources.id.btnPay;
      View btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }
      ViewPaymentBaseButtonBinding binding_btnPay = ViewPaymentBaseButtonBinding.bind(btnPay);

      id = AppResources.id.btnSbp;
      View btnSbp = ViewBindings.findChildViewById(rootView, id);
      if (btnSbp == null) {
        break missingId;
      }
      SbpSmallButtonBinding binding_btnSbp = SbpSmallButtonBinding.bind(btnSbp);

      id = AppResources.id.layoutGooglePay;
      LinearLayout layoutGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (layoutGooglePay == null) {
        break missingId;
      }

      id = AppResources.id.layoutPayButton;
      FrameLayout layoutPayButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayButton == null) {
        break missingId;
      }

      id = AppResources.id.layoutSbp;
      LinearLayout layoutSbp = ViewBindings.findChildViewById(rootView, id);
      if (layoutSbp == null) {
        break missingId;
      }

      // Argument order must match the private constructor: the three nested bindings first, then
      // the containers; rootView must be a LinearLayout.
      return new ViewPayFlyButtonBinding((LinearLayout) rootView, binding_btnGooglePay, binding_btnPay,
          binding_btnSbp, layoutGooglePay, layoutPayButton, layoutSbp);
    }
    // Reached only via break; for example, if btnSbp is missing, binding_btnGooglePay and
    // binding_btnPay were already built but are dropped, and the exception names btnSbp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
