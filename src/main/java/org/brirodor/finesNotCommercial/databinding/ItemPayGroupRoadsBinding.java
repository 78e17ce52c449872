/*
 * Binds an item layout rooted in a LinearLayout. It exposes a content LinearLayout, an arrow
 * ImageView, two TextViews, a FrameLayout divider and an inner LinearLayout as final, non-null
 * fields. Both inflate overloads inflate the layout detached, optionally attach it, and delegate
 * to bind. bind checks the six children in a fixed order and throws a NullPointerException naming
 * the first missing one, so a half-filled instance never exists.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemPayGroupRoadsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvCountRoads;

  @NonNull
  public final TextView tvPriceRoads;

  /**
   * Typed as FrameLayout, so the view under this id in the layout must be a FrameLayout or the
   * cast in bind throws.
   */
  @NonNull
  public final FrameLayout viewExpandedDivider;

  @NonNull
  public final LinearLayout viewGroup;

  /**
   * Private; reached only from bind once all six children are found.
   */
  private ItemPayGroupRoadsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull ImageView ivArrow, @NonNull TextView tvCountRoads, @NonNull TextView tvPriceRoads,
      @NonNull FrameLayout viewExpandedDivider, @NonNull LinearLayout viewGroup) {
    this.rootView = rootView;
    this.content = content;
    this.ivArrow = ivArrow;
    this.tvCountRoads = tvCountRoads;
    this.tvPriceRoads = tvPriceRoads;
    this.viewExpandedDivider = viewExpandedDivider;
    this.viewGroup = viewGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayGroupRoadsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayGroupRoadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the method returns the item root rather than the parent it may
    // be added to.
    View root = inflater.inflate(AppResources.layout.item_pay_group_roads, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayGroupRoadsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block with id holding the missing child's resource,
    // skipping the constructor.
    missingId: {
      id = AppResources.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = AppResources.id.ivArrow;
      // Assigning to ImageView casts the found view; a non-ImageView under this id throws
      // ClassCastException, not the missing-view error.
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = AppResources.id.tvCountRoads;
      TextView tvCountRoads = ViewBindings.findChildViewById(rootView, id);
      if (tvCountRoads == null) {
        break missingId;
      }

      id = AppResources.id.tvPriceRoads;
      TextView tvPriceRoads = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRoads == null) {
        break missingId;
      }

      id = AppResources.id.viewExpandedDivider;
      FrameLayout viewExpandedDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewExpandedDivider == null) {
        break missingId;
      }

      id = AppResources.id.viewGroup;
      // The inner container is looked up last, so it is reported only when all earlier children
      // exist.
      LinearLayout viewGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewGroup == null) {
        break missingId;
      }

      // Casting the root to LinearLayout assumes bind was given this layout's own root view.
      return new ItemPayGroupRoadsBinding((LinearLayout) rootView, content, ivArrow, tvCountRoads,
          tvPriceRoads, viewExpandedDivider, viewGroup);
    }
    // Only reached through a break; the message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
