/*
 * Binds the item_reqses_auto layout, a ConstraintLayout root, to typed references for five text
 * views and one image view. Both inflate overloads inflate without attaching, add the root to the
 * parent only on request, and pass it to bind, which also works on a view inflated elsewhere. bind
 * searches for the children by resource id in declaration order and throws a NullPointerException
 * naming the first id it cannot find. Otherwise the private constructor sets every field once, and
 * the fields are final.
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

public final class ItemReqsesAutoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView licenseTitle;

  @NonNull
  public final TextView licenseValue;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView numberTitle;

  @NonNull
  public final TextView numberValue;

  @NonNull
  public final ImageView reqsIcon;

  /**
   * Holds the same ConstraintLayout object as rootView, since bind fills both from the one root
   * view; it gives callers a public handle to the root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public static ItemReqsesAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReqsesAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false applies its layout params without adding the view.
    // When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(AppResources.layout.item_reqses_auto, parent, false);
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

  private ItemReqsesAutoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView licenseTitle, @NonNull TextView licenseValue, @NonNull TextView name,
      @NonNull TextView numberTitle, @NonNull TextView numberValue, @NonNull ImageView reqsIcon,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.licenseTitle = licenseTitle;
    this.licenseValue = licenseValue;
    this.name = name;
    this.numberTitle = numberTitle;
    this.numberValue = numberValue;
    this.reqsIcon = reqsIcon;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ItemReqsesAutoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the block with id set to the id just searched, so the message after
    // it names the first missing child. For example, if numberTitle is absent, licenseTitle,
    // licenseValue and name were already found, the error names numberTitle, and numberValue and
    // reqsIcon are not searched.
    missingId: {
      id = AppResources.id.licenseTitle;
      TextView licenseTitle = ViewBindings.findChildViewById(rootView, id);
      if (licenseTitle == null) {
        break missingId;
      }

      id = AppResources.id.licenseValue;
      TextView licenseValue = ViewBindings.findChildViewById(rootView, id);
      if (licenseValue == null) {
        break missingId;
      }

      id = AppResources.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = AppResources.id.numberTitle;
      TextView numberTitle = ViewBindings.findChildViewById(rootView, id);
      if (numberTitle == null) {
        break missingId;
      }

      id = AppResources.id.numberValue;
      TextView numberValue = ViewBindings.findChildViewById(rootView, id);
      if (numberValue == null) {
        break missingId;
      }

      id = AppResources.id.reqsIcon;
      ImageView reqsIcon = ViewBindings.findChildViewById(rootView, id);
      if (reqsIcon == null) {
        break missingId;
      }

      // No lookup is needed for rootLayout: the root itself is used, cast to ConstraintLayout, so
      // a root of another type throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ItemReqsesAutoBinding((ConstraintLayout) rootView, licenseTitle, licenseValue,
          name, numberTitle, numberValue, reqsIcon, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
