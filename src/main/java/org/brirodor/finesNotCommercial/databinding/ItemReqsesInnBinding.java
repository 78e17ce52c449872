/*
 * Binds the item_reqses_inn layout, a ConstraintLayout root, to a name text view and an icon image
 * view. The inflate overloads inflate without attaching, attach only on request, and then call
 * bind, which looks up both children by resource id. If a child is missing, bind throws a
 * NullPointerException naming that id.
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

public final class ItemReqsesInnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView reqsIcon;

  /**
   * Refers to the same ConstraintLayout as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public static ItemReqsesInnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReqsesInnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(AppResources.layout.item_reqses_inn, parent, false);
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

  private ItemReqsesInnBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name,
      @NonNull ImageView reqsIcon, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.name = name;
    this.reqsIcon = reqsIcon;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ItemReqsesInnBinding bind(@NonNull View rootView) {
    int id;
    // If name is missing, the block is left with id still set to name's id, so reqsIcon is never
    // searched and the message names name.
    missingId: {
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

      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ItemReqsesInnBinding((ConstraintLayout) rootView, name, reqsIcon, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
