/*
 * Wraps the item_pay_complete_tax layout so callers reach its one ImageView and five TextViews
 * through typed fields instead of repeated lookups. Either inflate overload builds the view tree
 * and hands its root to bind, which finds each child by id and passes them to the private
 * constructor. bind can also be called directly on a view inflated elsewhere.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemPayCompleteTaxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvCostCoins;

  @NonNull
  public final TextView tvCostTitle;

  @NonNull
  public final TextView tvInn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ItemPayCompleteTaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayCompleteTaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the root
    // from parent while returning the root itself rather than parent. Attaching is then done by
    // hand, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_pay_complete_tax, parent, false);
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

  private ItemPayCompleteTaxBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvCost, @NonNull TextView tvCostCoins, @NonNull TextView tvCostTitle,
      @NonNull TextView tvInn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvCost = tvCost;
    this.tvCostCoins = tvCostCoins;
    this.tvCostTitle = tvCostTitle;
    this.tvInn = tvInn;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemPayCompleteTaxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup, so a break leaves id holding the first missing id in
    // the order ivIcon to tvTitle. Views after that one are not looked up.
    missingId: {
      id = AppResources.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = AppResources.id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = AppResources.id.tvCostCoins;
      TextView tvCostCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCostCoins == null) {
        break missingId;
      }

      id = AppResources.id.tvCostTitle;
      TextView tvCostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCostTitle == null) {
        break missingId;
      }

      id = AppResources.id.tvInn;
      TextView tvInn = ViewBindings.findChildViewById(rootView, id);
      if (tvInn == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout, so any other root type ends in a
      // ClassCastException here even when every child was found.
      return new ItemPayCompleteTaxBinding((FrameLayout) rootView, ivIcon, tvCost, tvCostCoins,
          tvCostTitle, tvInn, tvTitle);
    }
    // Reached only by a break. The resource name turns the numeric id into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
