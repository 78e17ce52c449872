/*
 * Wraps the preview_subscription_fragment layout, a ConstraintLayout root with text and image
 * views plus two included layouts that get their own bindings. Either inflate method inflates the
 * layout and calls bind, which looks up the children by id in a fixed order. For each included
 * layout bind finds its root by id and hands it to that layout's own bind, so the result nests a
 * SubscriptionPreviewItemButtonBinding and a SubscriptionPreviewItemTopBinding. A missing view
 * throws with the first absent id; the nested bind calls can also throw on their own.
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

public final class PreviewSubscriptionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for an included layout rather than a plain view; its views are reached
   * through this object.
   */
  @NonNull
  public final SubscriptionPreviewItemButtonBinding btnPay;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView description1;

  @NonNull
  public final TextView description2;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final TextView title;

  @NonNull
  public final SubscriptionPreviewItemTopBinding topLayout;

  /**
   * Private; bind calls it only after every lookup and both nested bindings have succeeded.
   */
  private PreviewSubscriptionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubscriptionPreviewItemButtonBinding btnPay, @NonNull TextView closeBtn,
      @NonNull TextView description1, @NonNull TextView description2, @NonNull ImageView imageView2,
      @NonNull ImageView imageView21, @NonNull ImageView imageView22, @NonNull TextView title,
      @NonNull SubscriptionPreviewItemTopBinding topLayout) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.closeBtn = closeBtn;
    this.description1 = description1;
    this.description2 = description2;
    this.imageView2 = imageView2;
    this.imageView21 = imageView21;
    this.imageView22 = imageView22;
    this.title = title;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewSubscriptionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewSubscriptionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params; addView below attaches
    // when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.preview_subscription_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewSubscriptionFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.id.btnPay;
      // Typed as plain View because only the root of the included layout is needed, to pass on to
      // that layout's bind.
      View btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }
      // Runs right after the lookup, so a failure inside the included layout is thrown from
      // SubscriptionPreviewItemButtonBinding.bind before closeBtn or any later id is checked.
      SubscriptionPreviewItemButtonBinding binding_btnPay = SubscriptionPreviewItemButtonBinding.bind(btnPay);

      id = AppResources.id.closeBtn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = AppResources.id.description1;
      TextView description1 = ViewBindings.findChildViewById(rootView, id);
      if (description1 == null) {
        break missingId;
      }

      id = AppResources.id.description2;
      TextView description2 = ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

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

      id = AppResources.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.id.top_layout;
      // top_layout is the last lookup, so any earlier missing view is reported before this one.
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // As with btnPay, a view missing inside this included layout makes its own bind throw, not
      // the handler at the end of this method.
      SubscriptionPreviewItemTopBinding binding_topLayout = SubscriptionPreviewItemTopBinding.bind(topLayout);

      // The constructor receives the nested bindings, not the raw included views found by id.
      return new PreviewSubscriptionFragmentBinding((ConstraintLayout) rootView, binding_btnPay,
          closeBtn, description1, description2, imageView2, imageView21, imageView22, title,
          binding_topLayout);
    }
    // Reached only by a break in this method, with id set to the failed lookup, e.g.
    // AppResources.id.title when only that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
