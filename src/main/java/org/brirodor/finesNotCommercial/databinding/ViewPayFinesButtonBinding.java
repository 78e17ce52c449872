/*
 * Binds the view_pay_fines_button layout, a LinearLayout root with ten plain child views and one
 * included layout exposed as its own BuyWithGooglepayButtonNoShadowNewBinding. inflate creates the
 * tree and passes it to bind, which checks each id in a fixed order and wraps the included view in
 * its nested binding as soon as it is found. Only after all lookups does bind build the instance
 * through the private constructor. Callers reach the included layout's views through the nested
 * binding in androidPayButton, not through a View field.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ViewPayFinesButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding created from the view with id androidPayButton, not that view itself.
   */
  @NonNull
  public final BuyWithGooglepayButtonNoShadowNewBinding androidPayButton;

  /**
   * Typed as the AndroidX LinearLayoutCompat; the layout must declare a matching class, since the
   * typed lookup in bind casts without checking.
   */
  @NonNull
  public final LinearLayoutCompat btnBasePay;

  @NonNull
  public final TextView btnExtraPay;

  @NonNull
  public final LinearLayout googlepayButtonLayout;

  @NonNull
  public final ImageView ivBasePay;

  @NonNull
  public final ImageView ivGuarantee;

  @NonNull
  public final LinearLayoutCompat layoutBaseButton;

  @NonNull
  public final CardView layoutExtraButton;

  @NonNull
  public final TextView tvBasePayTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private ViewPayFinesButtonBinding(@NonNull LinearLayout rootView,
      @NonNull BuyWithGooglepayButtonNoShadowNewBinding androidPayButton,
      @NonNull LinearLayoutCompat btnBasePay, @NonNull TextView btnExtraPay,
      @NonNull LinearLayout googlepayButtonLayout, @NonNull ImageView ivBasePay,
      @NonNull ImageView ivGuarantee, @NonNull LinearLayoutCompat layoutBaseButton,
      @NonNull CardView layoutExtraButton, @NonNull TextView tvBasePayTitle,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.androidPayButton = androidPayButton;
    this.btnBasePay = btnBasePay;
    this.btnExtraPay = btnExtraPay;
    this.googlepayButtonLayout = googlepayButtonLayout;
    this.ivBasePay = ivBasePay;
    this.ivGuarantee = ivGuarantee;
    this.layoutBaseButton = layoutBaseButton;
    this.layoutExtraButton = layoutExtraButton;
    this.tvBasePayTitle = tvBasePayTitle;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPayFinesButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPayFinesButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only provides LayoutParams for the root; addView
    // below attaches it, and a true attachToParent with a null parent fails there.
    View root = inflater.inflate(AppResources.layout.view_pay_fines_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPayFinesButtonBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = AppResources.id.androidPayButton;
      // Found as a plain View because the included layout is bound separately; the null check
      // comes first, so the nested bind always receives an existing view.
      View androidPayButton = ViewBindings.findChildViewById(rootView, id);
      if (androidPayButton == null) {
        break missingId;
      }
      // Created before the remaining lookups; if a later view turns out to be missing, this nested
      // binding is simply dropped when the exception is thrown.
      BuyWithGooglepayButtonNoShadowNewBinding binding_androidPayButton = BuyWithGooglepayButtonNoShadowNewBinding.bind(androidPayButton);

      id = AppResources.id.btnBasePay;
      LinearLayoutCompat btnBasePay = ViewBindings.findChildViewById(rootView, id);
      if (btnBasePay == null) {
        break missingId;
      }

      id = AppResources.id.btnExtraPay;
      TextView btnExtraPay = ViewBindings.findChildViewById(rootView, id);
      if (btnExtraPay == null) {
        break missingId;
      }

      id = AppResources.id.googlepayButtonLayout;
      LinearLayout googlepayButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (googlepayButtonLayout == null) {
        break missingId;
      }

      id = AppResources.id.ivBasePay;
      ImageView ivBasePay = ViewBindings.findChildViewById(rootView, id);
      if (ivBasePay == null) {
        break missingId;
      }

      id = AppResources.id.ivGuarantee;
      ImageView ivGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (ivGuarantee == null) {
        break missingId;
      }

      id = AppResources.id.layoutBaseButton;
      LinearLayoutCompat layoutBaseButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseButton == null) {
        break missingId;
      }

      id = AppResources.id.layoutExtraButton;
      CardView layoutExtraButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtraButton == null) {
        break missingId;
      }

      id = AppResources.id.tvBasePayTitle;
      TextView tvBasePayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBasePayTitle == null) {
        break missingId;
      }

      id = AppResources.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw view, in the androidPayButton position; rootView
      // must be a LinearLayout for the cast.
      return new ViewPayFinesButtonBinding((LinearLayout) rootView, binding_androidPayButton,
          btnBasePay, btnExtraPay, googlepayButtonLayout, ivBasePay, ivGuarantee, layoutBaseButton,
          layoutExtraButton, tvBasePayTitle, tvMessage, tvTitle);
    }
    // Reached only through a break; id names the first absent view in lookup order, for example
    // tvMessage when every view before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
