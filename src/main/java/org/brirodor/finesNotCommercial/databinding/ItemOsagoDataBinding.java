/*
 * Holds typed references to the views of the item_osago_data layout, so callers reach them as
 * fields instead of searching by id. Either inflate overload creates the layout and hands its root
 * to bind, or a caller passes an already inflated root straight to bind. bind resolves every child
 * id in a fixed order, and only then does the private constructor store the root and the 20 child
 * views. If any id is missing, bind throws before an instance exists, so every field of a built
 * binding is non-null.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemOsagoDataBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reachable only through getRoot, which returns it
   * typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each view field below is final and set once in the constructor, so it keeps pointing at the
   * view found during bind and is never looked up again.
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
   * Private so that bind is the only way to build an instance, and bind has already null-checked
   * every argument.
   */
  private ItemOsagoDataBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull Button checkButton, @NonNull ImageView copyButton, @NonNull TextView helpText,
      @NonNull ImageView insurerIcon, @NonNull LinearLayout linear2,
      @NonNull LinearLayout linearInsuranceStatus, @NonNull LinearLayout linearLayout1,
      @NonNull Button listButton, @NonNull ImageView reqTypeIcon, @NonNull ImageView statusIcon,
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

  /**
   * Satisfies ViewBinding with a narrower return type, so callers get a ConstraintLayout without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root gets no layout params from a container and
   * is not attached anywhere.
   */
  @NonNull
  public static ItemOsagoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOsagoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachment is
    // always false here. With attachment on, the inflater would return the parent instead of the
    // new root, and bind needs the new root. Attaching is done below by hand.
    View root = inflater.inflate(AppResources.layout.item_osago_data, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of an item_osago_data tree. The final cast requires a
   * ConstraintLayout and throws ClassCastException otherwise, even after all lookups succeed.
   */
  @NonNull
  public static ItemOsagoDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so when a break leaves this labelled block, id
    // names exactly the missing view. Lookups run in field order, so if several views are absent
    // only the first is reported. For example, if cardView is present and checkButton is absent,
    // id is AppResources.id.checkButton and the later views are never searched.
    missingId: {
      id = AppResources.id.cardView;
      // findChildViewById searches below rootView and returns null when no view has this id; the
      // check below turns that null into a break.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = AppResources.id.checkButton;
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

      id = AppResources.id.tvRcaData;
      TextView tvRcaData = ViewBindings.findChildViewById(rootView, id);
      if (tvRcaData == null) {
        break missingId;
      }

      // Reached only after all 20 lookups returned a view, which is what lets the @NonNull fields
      // hold.
      return new ItemOsagoDataBinding((ConstraintLayout) rootView, cardView, checkButton, copyButton,
          helpText, insurerIcon, linear2, linearInsuranceStatus, linearLayout1, listButton,
          reqTypeIcon, statusIcon, tvDescriptionText, tvExpirationDate, tvExpirationDateName,
          tvInsuranceName, tvInsuranceSeries, tvInsuranceStatus, tvNumber, tvOsagoPolicy,
          tvRcaData);
    }
    // Turns the numeric id into its resource name, so the message names the missing view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
