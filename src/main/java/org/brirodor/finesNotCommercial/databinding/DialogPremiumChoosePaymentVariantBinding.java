/*
 * Binds the premium payment dialog, whose root is a FrameLayout, to typed fields for its close
 * icon, first-pay button, premium image, price and title texts, plus the root as rootLayout.
 * Callers inflate through either overload, which hands the root to bind. bind checks each required
 * child in a fixed order and throws on the first absent one, so a returned binding never holds a
 * null field. getRoot and rootLayout return the same view.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class DialogPremiumChoosePaymentVariantBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnFirstPay;

  @NonNull
  public final ImageView ivPremium;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static DialogPremiumChoosePaymentVariantBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremiumChoosePaymentVariantBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added as the last child of parent, and bind then
    // runs against that same root.
    View root = inflater.inflate(AppResources.layout.dialog_premium_choose_payment_variant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private DialogPremiumChoosePaymentVariantBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnClose, @NonNull Button btnFirstPay, @NonNull ImageView ivPremium,
      @NonNull FrameLayout rootLayout, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnFirstPay = btnFirstPay;
    this.ivPremium = ivPremium;
    this.rootLayout = rootLayout;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogPremiumChoosePaymentVariantBinding bind(@NonNull View rootView) {
    // Five children are looked up in order: btnClose, btnFirstPay, ivPremium, tvPrice, tvTitle.
    // Each assigns id before searching, so the error path can name the failing one.
    int id;
    missingId: {
      id = AppResources.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.id.btnFirstPay;
      // The variable's type fixes the expected view class: a view with this id that is not a
      // Button causes a ClassCastException here, not a null result.
      Button btnFirstPay = ViewBindings.findChildViewById(rootView, id);
      if (btnFirstPay == null) {
        break missingId;
      }

      id = AppResources.id.ivPremium;
      ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      // This cast sits between lookups and reads no id. A root that is not a FrameLayout throws
      // ClassCastException rather than the missing-view error.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = AppResources.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and rootLayout are the same FrameLayout, passed as two constructor arguments.
      return new DialogPremiumChoosePaymentVariantBinding((FrameLayout) rootView, btnClose,
          btnFirstPay, ivPremium, rootLayout, tvPrice, tvTitle);
    }
    // For example, if btnClose and btnFirstPay exist but ivPremium does not, id holds ivPremium's
    // id, the message names it, and tvPrice and tvTitle are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
