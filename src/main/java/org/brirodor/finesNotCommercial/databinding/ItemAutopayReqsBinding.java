/*
 * Wraps a ConstraintLayout row holding an icon and a name label. Both inflate methods build the
 * layout and pass its root to bind. bind finds the two children and throws if either is absent, so
 * the private constructor only ever receives non-null views.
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

public final class ItemAutopayReqsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView reqsIcon;

  @NonNull
  public final TextView reqsNameText;

  @NonNull
  public static ItemAutopayReqsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutopayReqsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_autopay_reqs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemAutopayReqsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView reqsIcon,
      @NonNull TextView reqsNameText) {
    this.rootView = rootView;
    this.reqsIcon = reqsIcon;
    this.reqsNameText = reqsNameText;
  }

  @NonNull
  public static ItemAutopayReqsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first absent view: with the icon
    // found but no reqsNameText, the message names reqsNameText.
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

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new ItemAutopayReqsBinding((ConstraintLayout) rootView, reqsIcon, reqsNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
