/*
 * Binds the item_pay_fine_new row, a LinearLayout holding one CheckBox, five TextViews, three
 * ImageViews and three FrameLayouts. The inflate overloads build the view tree and pass its root
 * to bind, which must find all twelve children by id before the private constructor stores them in
 * final fields. Any one missing child stops construction with a NullPointerException naming that
 * id. A layout change that drops or renames one of these views therefore shows up at bind time,
 * not later when a field is used.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemPayFineNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final FrameLayout disabledView;

  @NonNull
  public final FrameLayout dividerEnd;

  @NonNull
  public final ImageView ivDiscount;

  @NonNull
  public final ImageView ivFailDescIcon;

  @NonNull
  public final ImageView ivFineFailed;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFailDesc;

  @NonNull
  public final TextView tvFullCost;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final FrameLayout viewBottomDivider;

  @NonNull
  public static ItemPayFineNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, for rows whose container is decided later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayFineNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the row root itself and lets parent
    // supply its layout params. Adding the root happens next, only when asked. That path calls
    // addView on parent, so parent must then be non-null.
    View root = inflater.inflate(AppResources.layout.item_pay_fine_new, parent, false);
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

  private ItemPayFineNewBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull FrameLayout disabledView, @NonNull FrameLayout dividerEnd,
      @NonNull ImageView ivDiscount, @NonNull ImageView ivFailDescIcon,
      @NonNull ImageView ivFineFailed, @NonNull TextView tvCost, @NonNull TextView tvDate,
      @NonNull TextView tvFailDesc, @NonNull TextView tvFullCost, @NonNull TextView tvName,
      @NonNull FrameLayout viewBottomDivider) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.disabledView = disabledView;
    this.dividerEnd = dividerEnd;
    this.ivDiscount = ivDiscount;
    this.ivFailDescIcon = ivFailDescIcon;
    this.ivFineFailed = ivFineFailed;
    this.tvCost = tvCost;
    this.tvDate = tvDate;
    this.tvFailDesc = tvFailDesc;
    this.tvFullCost = tvFullCost;
    this.tvName = tvName;
    this.viewBottomDivider = viewBottomDivider;
  }

  @NonNull
  public static ItemPayFineNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each block sets id first, then looks the view up and breaks out on null. The labelled block
    // ends with the return, so the code after it runs only when a view is missing. With twelve
    // lookups in this order, a layout lacking both tvFailDesc and tvName reports tvFailDesc, the
    // earlier of the two, because the search stops there.
    missingId: {
      id = AppResources.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = AppResources.id.disabledView;
      FrameLayout disabledView = ViewBindings.findChildViewById(rootView, id);
      if (disabledView == null) {
        break missingId;
      }

      id = AppResources.id.dividerEnd;
      FrameLayout dividerEnd = ViewBindings.findChildViewById(rootView, id);
      if (dividerEnd == null) {
        break missingId;
      }

      id = AppResources.id.ivDiscount;
      ImageView ivDiscount = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscount == null) {
        break missingId;
      }

      id = AppResources.id.ivFailDescIcon;
      ImageView ivFailDescIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFailDescIcon == null) {
        break missingId;
      }

      id = AppResources.id.ivFineFailed;
      ImageView ivFineFailed = ViewBindings.findChildViewById(rootView, id);
      if (ivFineFailed == null) {
        break missingId;
      }

      id = AppResources.id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = AppResources.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = AppResources.id.tvFailDesc;
      TextView tvFailDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFailDesc == null) {
        break missingId;
      }

      id = AppResources.id.tvFullCost;
      TextView tvFullCost = ViewBindings.findChildViewById(rootView, id);
      if (tvFullCost == null) {
        break missingId;
      }

      id = AppResources.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = AppResources.id.viewBottomDivider;
      FrameLayout viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type fails here
      // with ClassCastException even though every child was found.
      return new ItemPayFineNewBinding((LinearLayout) rootView, checkBox, disabledView, dividerEnd,
          ivDiscount, ivFailDescIcon, ivFineFailed, tvCost, tvDate, tvFailDesc, tvFullCost, tvName,
          viewBottomDivider);
    }
    // The resource name replaces the integer id in the message, so the failure names the view in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
