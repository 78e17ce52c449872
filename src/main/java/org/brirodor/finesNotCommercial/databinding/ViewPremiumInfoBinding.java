/*
 * Wraps the view tree of the view_premium_info layout in an object whose public final fields point
 * at its image and text views, so callers reach them without repeated lookups. Both inflate
 * methods end in bind, and bind can also be called on a tree that is already inflated. bind looks
 * up each required child by id in a fixed order and builds the binding only when every one is
 * found. Otherwise it throws, naming the first id it could not find. Nothing is changed after
 * construction.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ViewPremiumInfoBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts the given view to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final ImageView imageView3;

  /**
   * Same object as rootView: bind assigns the root, cast to LinearLayout, to this field instead of
   * looking up a child.
   */
  @NonNull
  public final LinearLayout info;

  @NonNull
  public final ImageView ivAppeal;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView tvAppealDesc;

  @NonNull
  public final TextView tvAppealTitle;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private ViewPremiumInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView2,
      @NonNull ImageView imageView21, @NonNull ImageView imageView22, @NonNull ImageView imageView3,
      @NonNull LinearLayout info, @NonNull ImageView ivAppeal, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4,
      @NonNull TextView tvAppealDesc, @NonNull TextView tvAppealTitle) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.imageView21 = imageView21;
    this.imageView22 = imageView22;
    this.imageView3 = imageView3;
    this.info = info;
    this.ivAppeal = ivAppeal;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.tvAppealDesc = tvAppealDesc;
    this.tvAppealTitle = tvAppealTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ViewPremiumInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPremiumInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when a parent is given. The parent then only supplies
    // layout params, and the inflater returns the layout's own root rather than the parent, which
    // is what bind needs.
    View root = inflater.inflate(AppResources.layout.view_premium_info, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPremiumInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // Example: if imageView2 and imageView21 are found but imageView22 is not, id still holds
    // AppResources.id.imageView22 when the break runs, and that resource name ends up in the
    // thrown message.
    missingId: {
      id = AppResources.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = AppResources.id.imageView21;
      ImageView imageView21 = ViewBindings.findChildViewById(rootView, id);
      if (imageView21 == null) {
        break missingId;
      }

      id = AppResources.id.imageView22;
      ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      id = AppResources.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps the previous value. A root that is not a LinearLayout
      // fails with a ClassCastException rather than the NullPointerException below.
      LinearLayout info = (LinearLayout) rootView;

      id = AppResources.id.ivAppeal;
      ImageView ivAppeal = ViewBindings.findChildViewById(rootView, id);
      if (ivAppeal == null) {
        break missingId;
      }

      id = AppResources.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = AppResources.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = AppResources.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = AppResources.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = AppResources.id.tvAppealDesc;
      TextView tvAppealDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealDesc == null) {
        break missingId;
      }

      id = AppResources.id.tvAppealTitle;
      TextView tvAppealTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppealTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new ViewPremiumInfoBinding((LinearLayout) rootView, imageView2, imageView21,
          imageView22, imageView3, info, ivAppeal, text1, text2, text3, text4, tvAppealDesc,
          tvAppealTitle);
    }
    // Runs only after a break; turns the numeric id of the missing view into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
