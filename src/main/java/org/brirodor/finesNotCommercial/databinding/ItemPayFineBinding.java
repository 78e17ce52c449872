/*
 * Gives typed access to the item_pay_fine row, whose LinearLayout root holds one CheckBox, four
 * TextViews, two ImageViews, two FrameLayouts and one ConstraintLayout. Inflating goes through
 * bind, which resolves all ten children by id and passes them to the private constructor. If any
 * one of them is absent, no binding is made and a NullPointerException names the missing id.
 * Callers then read and change the views through the public final fields and through getRoot.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemPayFineBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which returns it as a LinearLayout
   * to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView costText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView disabledImageView;

  @NonNull
  public final FrameLayout disabledView;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final TextView fullCostText;

  @NonNull
  public final ImageView reqsIcon;

  @NonNull
  public final ConstraintLayout reqsLayout;

  @NonNull
  public final TextView reqsNameText;

  /**
   * Delegates with a null parent and no attaching, so the root has no container to build layout
   * params from until it is added to one.
   */
  @NonNull
  public static ItemPayFineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayFineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root. Attaching is left to the next
    // step so the method can return the root itself. A true attachToParent needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(AppResources.layout.item_pay_fine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemPayFineBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView costText, @NonNull TextView dateText, @NonNull ImageView disabledImageView,
      @NonNull FrameLayout disabledView, @NonNull FrameLayout divider,
      @NonNull TextView fullCostText, @NonNull ImageView reqsIcon,
      @NonNull ConstraintLayout reqsLayout, @NonNull TextView reqsNameText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.costText = costText;
    this.dateText = dateText;
    this.disabledImageView = disabledImageView;
    this.disabledView = disabledView;
    this.divider = divider;
    this.fullCostText = fullCostText;
    this.reqsIcon = reqsIcon;
    this.reqsLayout = reqsLayout;
    this.reqsNameText = reqsNameText;
  }

  @NonNull
  public static ItemPayFineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order from checkBox to reqsNameText, and id is updated before each
    // one. A break on the first null therefore leaves that view's id behind, and the remaining
    // views are not searched. For example, if dateText is absent, checkBox and costText are found
    // first, then id holds the dateText id and the message names it.
    missingId: {
      id = AppResources.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = AppResources.id.costText;
      TextView costText = ViewBindings.findChildViewById(rootView, id);
      if (costText == null) {
        break missingId;
      }

      id = AppResources.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = AppResources.id.disabledImageView;
      ImageView disabledImageView = ViewBindings.findChildViewById(rootView, id);
      if (disabledImageView == null) {
        break missingId;
      }

      id = AppResources.id.disabledView;
      FrameLayout disabledView = ViewBindings.findChildViewById(rootView, id);
      if (disabledView == null) {
        break missingId;
      }

      id = AppResources.id.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.id.fullCostText;
      TextView fullCostText = ViewBindings.findChildViewById(rootView, id);
      if (fullCostText == null) {
        break missingId;
      }

      id = AppResources.id.reqsIcon;
      ImageView reqsIcon = ViewBindings.findChildViewById(rootView, id);
      if (reqsIcon == null) {
        break missingId;
      }

      id = AppResources.id.reqsLayout;
      ConstraintLayout reqsLayout = ViewBindings.findChildViewById(rootView, id);
      if (reqsLayout == null) {
        break missingId;
      }

      id = AppResources.id.reqsNameText;
      TextView reqsNameText = ViewBindings.findChildViewById(rootView, id);
      if (reqsNameText == null) {
        break missingId;
      }

      // The cast to LinearLayout is checked only at run time. A root of another type throws
      // ClassCastException after all ten lookups have succeeded.
      return new ItemPayFineBinding((LinearLayout) rootView, checkBox, costText, dateText,
          disabledImageView, disabledView, divider, fullCostText, reqsIcon, reqsLayout,
          reqsNameText);
    }
    // getResourceName gives the package-qualified name of the missing id, which says more in the
    // message than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
