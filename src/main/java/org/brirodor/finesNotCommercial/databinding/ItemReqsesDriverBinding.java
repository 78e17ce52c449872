/*
 * Binds the item_reqses_driver layout, a ConstraintLayout root, to typed references for three text
 * views and one image view. The inflate overloads inflate without attaching, add the root to the
 * parent only when asked, and hand it to bind. bind finds each child by resource id in a fixed
 * order and throws a NullPointerException naming the first id that is missing. rootView and
 * rootLayout both end up referring to the root.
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

public final class ItemReqsesDriverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView licenseTitle;

  @NonNull
  public final TextView licenseValue;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView reqsIcon;

  /**
   * Same object as rootView; bind takes it from the root view rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public static ItemReqsesDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReqsesDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params during inflation; it must be non-null if
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(AppResources.layout.item_reqses_driver, parent, false);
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

  private ItemReqsesDriverBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView licenseTitle, @NonNull TextView licenseValue, @NonNull TextView name,
      @NonNull ImageView reqsIcon, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.licenseTitle = licenseTitle;
    this.licenseValue = licenseValue;
    this.name = name;
    this.reqsIcon = reqsIcon;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ItemReqsesDriverBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id unchanged, so the throw below reports the view that was
    // being searched. The views after it are then not searched.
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

      id = AppResources.id.reqsIcon;
      ImageView reqsIcon = ViewBindings.findChildViewById(rootView, id);
      if (reqsIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and a root of any other type fails here with
      // ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ItemReqsesDriverBinding((ConstraintLayout) rootView, licenseTitle, licenseValue,
          name, reqsIcon, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
