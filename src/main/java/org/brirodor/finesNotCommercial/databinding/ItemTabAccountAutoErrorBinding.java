/*
 * Binds the item_tab_account_auto_error layout, a FrameLayout root, to typed references for a
 * CardView, two image views, four text views and a ConstraintLayout. The inflate overloads inflate
 * without attaching, add the root to the parent only on request, and pass it to bind. bind looks
 * up all eight children by resource id in declaration order. It throws a NullPointerException
 * naming the first id that cannot be found, so a complete binding only results when every view is
 * present.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemTabAccountAutoErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView btnItem;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOtherTitle;

  @NonNull
  public final TextView tvOtherValue;

  @NonNull
  public final ConstraintLayout viewContent;

  @NonNull
  public static ItemTabAccountAutoErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabAccountAutoErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and parent only provides layout params. parent must be
    // non-null whenever attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(AppResources.layout.item_tab_account_auto_error, parent, false);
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

  private ItemTabAccountAutoErrorBinding(@NonNull FrameLayout rootView, @NonNull CardView btnItem,
      @NonNull ImageView ivError, @NonNull ImageView ivIcon, @NonNull TextView tvAuto,
      @NonNull TextView tvName, @NonNull TextView tvOtherTitle, @NonNull TextView tvOtherValue,
      @NonNull ConstraintLayout viewContent) {
    this.rootView = rootView;
    this.btnItem = btnItem;
    this.ivError = ivError;
    this.ivIcon = ivIcon;
    this.tvAuto = tvAuto;
    this.tvName = tvName;
    this.tvOtherTitle = tvOtherTitle;
    this.tvOtherValue = tvOtherValue;
    this.viewContent = viewContent;
  }

  @NonNull
  public static ItemTabAccountAutoErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out with id still holding the searched id, so the later
    // message names that view. For example, if tvName is missing, btnItem, ivError, ivIcon and
    // tvAuto were found, the error names tvName, and tvOtherTitle, tvOtherValue and viewContent
    // are not searched.
    missingId: {
      id = AppResources.id.btnItem;
      CardView btnItem = ViewBindings.findChildViewById(rootView, id);
      if (btnItem == null) {
        break missingId;
      }

      id = AppResources.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = AppResources.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = AppResources.id.tvAuto;
      TextView tvAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvAuto == null) {
        break missingId;
      }

      id = AppResources.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = AppResources.id.tvOtherTitle;
      TextView tvOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTitle == null) {
        break missingId;
      }

      id = AppResources.id.tvOtherValue;
      TextView tvOtherValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherValue == null) {
        break missingId;
      }

      id = AppResources.id.viewContent;
      // The generic lookup result is assigned to ConstraintLayout, so a view of another type under
      // this id throws ClassCastException rather than returning null.
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a root of any other type throws ClassCastException at
      // this point.
      return new ItemTabAccountAutoErrorBinding((FrameLayout) rootView, btnItem, ivError, ivIcon,
          tvAuto, tvName, tvOtherTitle, tvOtherValue, viewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
