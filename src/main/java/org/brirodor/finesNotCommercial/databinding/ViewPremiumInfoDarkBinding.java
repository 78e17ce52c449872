/*
 * Wraps the view tree of the view_premium_info_dark layout, exposing the same image and text
 * fields as the binding for view_premium_info. It looks them up by the same ids in the same order,
 * so both layouts must carry all of those ids. The two inflate methods inflate the layout and hand
 * the root to bind, which can also be called on a tree that is already inflated. bind returns a
 * binding only when every required view is present and throws on the first one that is absent. The
 * fields are final and set once.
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

public final class ViewPremiumInfoDarkBinding implements ViewBinding {
  /**
   * Root view handed back by getRoot; it must be a LinearLayout or the cast in bind fails.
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
   * Holds the root itself, not a child: bind stores the same LinearLayout here and in rootView.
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
   * Private, so the only way in is bind, which passes nothing it has not found.
   */
  private ViewPremiumInfoDarkBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView2,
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
   * Shorthand for inflating with no parent and no attaching.
   */
  @NonNull
  public static ViewPremiumInfoDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPremiumInfoDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not the parent. The parent,
    // if any, still supplies layout params.
    View root = inflater.inflate(AppResources.layout.view_premium_info_dark, parent, false);
    // A null parent with attachToParent true fails here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPremiumInfoDarkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found. For
    // example, if text1 and text2 exist but text3 does not, the message names
    // AppResources.id.text3.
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

      // The root is taken as is; the id variable is not touched, since no lookup can fail at this
      // step.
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

      // The root is cast a second time for the rootView field; both fields end up pointing at the
      // same view.
      return new ViewPremiumInfoDarkBinding((LinearLayout) rootView, imageView2, imageView21,
          imageView22, imageView3, info, ivAppeal, text1, text2, text3, text4, tvAppealDesc,
          tvAppealTitle);
    }
    // Runs only after a break; converts the numeric id into its resource name so the exception
    // tells which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
