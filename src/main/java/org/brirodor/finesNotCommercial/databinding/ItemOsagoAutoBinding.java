/*
 * Holds typed references to the 24 views of the item_osago_auto layout under a ConstraintLayout
 * root: a CardView, two Buttons, five ImageViews, four LinearLayouts, a FrameLayout and eleven
 * TextViews. The inflate overloads create the tree from that layout and pass its root to bind.
 * bind looks up every child by id, in the same order as the fields and constructor parameters, and
 * then builds the binding. If any lookup returns null, bind throws a NullPointerException naming
 * that id instead of returning a binding with gaps.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemOsagoAutoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the constructor from a lookup in bind, so a binding
   * stays tied to the views of the root it was built from.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final Button checkButton;

  @NonNull
  public final ImageView copyButton;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final ImageView insurerIcon;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final LinearLayout linearInsuranceStatus;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final Button listButton;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final LinearLayout loadingLinear;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final FrameLayout rcaIcon;

  @NonNull
  public final ImageView reqTypeIcon;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView tvDescriptionText;

  @NonNull
  public final TextView tvExpirationDate;

  @NonNull
  public final TextView tvExpirationDateName;

  @NonNull
  public final TextView tvInsuranceName;

  @NonNull
  public final TextView tvInsuranceSeries;

  @NonNull
  public final TextView tvInsuranceStatus;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvOsagoPolicy;

  @NonNull
  public final TextView tvRcaData;

  /**
   * Most parameters share the types TextView, ImageView or LinearLayout. If two same-typed
   * arguments are swapped at the call in bind, the code still compiles but the fields point at the
   * wrong views, so the argument order there must match this list exactly.
   */
  private ItemOsagoAutoBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull Button checkButton, @NonNull ImageView copyButton, @NonNull TextView helpText,
      @NonNull ImageView insurerIcon, @NonNull LinearLayout linear2,
      @NonNull LinearLayout linearInsuranceStatus, @NonNull LinearLayout linearLayout1,
      @NonNull Button listButton, @NonNull ImageView loadingIcon,
      @NonNull LinearLayout loadingLinear, @NonNull TextView loadingText,
      @NonNull FrameLayout rcaIcon, @NonNull ImageView reqTypeIcon, @NonNull ImageView statusIcon,
      @NonNull TextView tvDescriptionText, @NonNull TextView tvExpirationDate,
      @NonNull TextView tvExpirationDateName, @NonNull TextView tvInsuranceName,
      @NonNull TextView tvInsuranceSeries, @NonNull TextView tvInsuranceStatus,
      @NonNull TextView tvNumber, @NonNull TextView tvOsagoPolicy, @NonNull TextView tvRcaData) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.checkButton = checkButton;
    this.copyButton = copyButton;
    this.helpText = helpText;
    this.insurerIcon = insurerIcon;
    this.linear2 = linear2;
    this.linearInsuranceStatus = linearInsuranceStatus;
    this.linearLayout1 = linearLayout1;
    this.listButton = listButton;
    this.loadingIcon = loadingIcon;
    this.loadingLinear = loadingLinear;
    this.loadingText = loadingText;
    this.rcaIcon = rcaIcon;
    this.reqTypeIcon = reqTypeIcon;
    this.statusIcon = statusIcon;
    this.tvDescriptionText = tvDescriptionText;
    this.tvExpirationDate = tvExpirationDate;
    this.tvExpirationDateName = tvExpirationDateName;
    this.tvInsuranceName = tvInsuranceName;
    this.tvInsuranceSeries = tvInsuranceSeries;
    this.tvInsuranceStatus = tvInsuranceStatus;
    this.tvNumber = tvNumber;
    this.tvOsagoPolicy = tvOsagoPolicy;
    this.tvRcaData = tvRcaData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOsagoAutoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout parameters from the layout file get no container
    // to resolve against, and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOsagoAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params; the inflater is told not to attach,
    // and attaching happens below by addView.
    View root = inflater.inflate(AppResources.layout.item_osago_auto, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOsagoAutoBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the missing view's id for the error message.
    int id;
    // Any break skips the return and falls through to the throw, so the id variable names the
    // first missing view. For example, if cardView through listButton are found but loadingIcon is
    // not, id is AppResources.id.loadingIcon at the break. That lookup is the 10th of 24, so the
    // remaining 14 are never attempted.
    missingId: {
      id = AppResources.id.cardView;
      // The variable's declared type fixes the expected class. A view with this id but of another
      // class throws ClassCastException instead of reaching the break, so the missing-view message
      // covers only absent ids.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = AppResources.id.checkButton;
      // checkButton and listButton are bound as Button, while copyButton below is an ImageView. A
      // change to either view's class in the layout must be matched here.
      Button checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = AppResources.id.copyButton;
      ImageView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = AppResources.id.helpText;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = AppResources.id.insurerIcon;
      ImageView insurerIcon = ViewBindings.findChildViewById(rootView, id);
      if (insurerIcon == null) {
        break missingId;
      }

      id = AppResources.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = AppResources.id.linearInsuranceStatus;
      LinearLayout linearInsuranceStatus = ViewBindings.findChildViewById(rootView, id);
      if (linearInsuranceStatus == null) {
        break missingId;
      }

      id = AppResources.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = AppResources.id.listButton;
      Button listButton = ViewBindings.findChildViewById(rootView, id);
      if (listButton == null) {
        break missingId;
      }

      id = AppResources.id.loadingIcon;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = AppResources.id.loadingLinear;
      LinearLayout loadingLinear = ViewBindings.findChildViewById(rootView, id);
      if (loadingLinear == null) {
        break missingId;
      }

      id = AppResources.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = AppResources.id.rcaIcon;
      // rcaIcon is bound as a FrameLayout, not an ImageView, so callers can use it only through
      // FrameLayout's interface.
      FrameLayout rcaIcon = ViewBindings.findChildViewById(rootView, id);
      if (rcaIcon == null) {
        break missingId;
      }

      id = AppResources.id.reqTypeIcon;
      ImageView reqTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (reqTypeIcon == null) {
        break missingId;
      }

      id = AppResources.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = AppResources.id.tvDescriptionText;
      TextView tvDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionText == null) {
        break missingId;
      }

      id = AppResources.id.tvExpirationDate;
      TextView tvExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationDate == null) {
        break missingId;
      }

      id = AppResources.id.tvExpirationDateName;
      TextView tvExpirationDateName = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationDateName == null) {
        break missingId;
      }

      id = AppResources.id.tvInsuranceName;
      TextView tvInsuranceName = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceName == null) {
        break missingId;
      }

      id = AppResources.id.tvInsuranceSeries;
      TextView tvInsuranceSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceSeries == null) {
        break missingId;
      }

      id = AppResources.id.tvInsuranceStatus;
      TextView tvInsuranceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceStatus == null) {
        break missingId;
      }

      id = AppResources.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = AppResources.id.tvOsagoPolicy;
      TextView tvOsagoPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvOsagoPolicy == null) {
        break missingId;
      }

      // This is the last of the 24 lookups; the constructor call below is reached only when every
      // one of them found its view.
      id = AppResources.id.tvRcaData;
      TextView tvRcaData = ViewBindings.findChildViewById(rootView, id);
      if (tvRcaData == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemOsagoAutoBinding((ConstraintLayout) rootView, cardView, checkButton, copyButton,
          helpText, insurerIcon, linear2, linearInsuranceStatus, linearLayout1, listButton,
          loadingIcon, loadingLinear, loadingText, rcaIcon, reqTypeIcon, statusIcon,
          tvDescriptionText, tvExpirationDate, tvExpirationDateName, tvInsuranceName,
          tvInsuranceSeries, tvInsuranceStatus, tvNumber, tvOsagoPolicy, tvRcaData);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
