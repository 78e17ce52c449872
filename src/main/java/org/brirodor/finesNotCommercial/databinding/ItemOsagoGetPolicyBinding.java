/*
 * Binds the item_osago_get_policy layout to seven typed view fields, so callers skip id lookups.
 * inflate creates the tree and passes its root to bind. bind checks the seven child ids in order
 * and calls the private constructor only afterwards, so a finished binding never holds a null
 * view. A missing id ends in a NullPointerException that names that id's resource.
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

public final class ItemOsagoGetPolicyBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonGetInsurance;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final ImageView reqTypeIcon;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvOsagoOferta;

  /**
   * Private, so it is reached only from bind once all seven views have been found.
   */
  private ItemOsagoGetPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonGetInsurance, @NonNull CardView cardView, @NonNull TextView helpText,
      @NonNull LinearLayout linearLayout1, @NonNull ImageView reqTypeIcon,
      @NonNull TextView tvNumber, @NonNull TextView tvOsagoOferta) {
    this.rootView = rootView;
    this.buttonGetInsurance = buttonGetInsurance;
    this.cardView = cardView;
    this.helpText = helpText;
    this.linearLayout1 = linearLayout1;
    this.reqTypeIcon = reqTypeIcon;
    this.tvNumber = tvNumber;
    this.tvOsagoOferta = tvOsagoOferta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment.
   */
  @NonNull
  public static ItemOsagoGetPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOsagoGetPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the inflater returns the new root itself. Layout params
    // still come from parent when one is given.
    View root = inflater.inflate(AppResources.layout.item_osago_get_policy, parent, false);
    // A non-null parent is required when attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static ItemOsagoGetPolicyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is overwritten before every lookup, so after a break it holds the first missing id. For
    // example, if buttonGetInsurance is found but cardView is not, the exception names cardView
    // and the remaining five views are not searched.
    missingId: {
      id = AppResources.id.buttonGetInsurance;
      Button buttonGetInsurance = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetInsurance == null) {
        break missingId;
      }

      id = AppResources.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = AppResources.id.helpText;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = AppResources.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = AppResources.id.reqTypeIcon;
      ImageView reqTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (reqTypeIcon == null) {
        break missingId;
      }

      id = AppResources.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = AppResources.id.tvOsagoOferta;
      TextView tvOsagoOferta = ViewBindings.findChildViewById(rootView, id);
      if (tvOsagoOferta == null) {
        break missingId;
      }

      // Runs only when all seven lookups succeeded.
      return new ItemOsagoGetPolicyBinding((ConstraintLayout) rootView, buttonGetInsurance,
          cardView, helpText, linearLayout1, reqTypeIcon, tvNumber, tvOsagoOferta);
    }
    // Converts the id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
