/*
 * Holds typed references to the item_month_analytics_reqs layout: a ConstraintLayout root with a
 * reqsIcon ImageView and a reqsNameText TextView. inflate builds the tree and delegates to bind.
 * bind resolves both children by id and returns a binding only when both exist; otherwise it
 * throws.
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

public final class ItemMonthAnalyticsReqsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView reqsIcon;

  @NonNull
  public final TextView reqsNameText;

  private ItemMonthAnalyticsReqsBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemMonthAnalyticsReqsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthAnalyticsReqsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the root is attached afterwards by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_month_analytics_reqs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthAnalyticsReqsBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the missing view's id for the error message.
    int id;
    // If reqsIcon is missing, the reqsNameText lookup never runs and id stays
    // AppResources.id.reqsIcon. So only the first missing view is reported, even if both are
    // absent.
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

      // The cast requires a ConstraintLayout root; any other root class throws ClassCastException.
      return new ItemMonthAnalyticsReqsBinding((ConstraintLayout) rootView, reqsIcon,
          reqsNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
