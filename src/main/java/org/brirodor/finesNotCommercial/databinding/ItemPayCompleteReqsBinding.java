/*
 * Binds the item_pay_complete_reqs layout, exposing an ImageView and a TextView under a
 * ConstraintLayout root. inflate feeds the inflated root to bind, which resolves reqsIcon, then
 * reqsNameText. The binding is built only when both exist; otherwise bind throws a
 * NullPointerException with the missing id's resource name.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemPayCompleteReqsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView reqsIcon;

  @NonNull
  public final TextView reqsNameText;

  /**
   * Private; reached only from bind once both children have been found.
   */
  private ItemPayCompleteReqsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView reqsIcon, @NonNull TextView reqsNameText) {
    this.rootView = rootView;
    this.reqsIcon = reqsIcon;
    this.reqsNameText = reqsNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayCompleteReqsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayCompleteReqsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the item root itself.
    View root = inflater.inflate(AppResources.layout.item_pay_complete_reqs, parent, false);
    if (attachToParent) {
      // A non-null parent is needed when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayCompleteReqsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If reqsIcon is found and reqsNameText is absent, id ends as AppResources.id.reqsNameText and
    // that name goes into the message.
    missingId: {
      id = AppResources.id.reqsIcon;
      ImageView reqsIcon = ViewBindings.findChildViewById(rootView, id);
      if (reqsIcon == null) {
        break missingId;
      }

      id = AppResources.id.reqsNameText;
      TextView reqsNameText = ViewBindings.findChildViewById(rootView, id);
      if (reqsNameText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemPayCompleteReqsBinding((ConstraintLayout) rootView, reqsIcon, reqsNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
