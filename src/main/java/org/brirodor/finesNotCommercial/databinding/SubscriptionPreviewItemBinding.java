/*
 * Binds the three child views of the subscription_preview_item layout, two TextViews and an
 * ImageView, under a ConstraintLayout root. The inflate overloads inflate the layout and pass the
 * root to bind. bind finds description, imageView2 and title in that order and builds the binding
 * only when all three exist; otherwise it throws a NullPointerException naming the first missing
 * ID.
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

public final class SubscriptionPreviewItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; being private, the root is reachable only through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only path to an instance and the three fields are never null.
   */
  private SubscriptionPreviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView imageView2, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.imageView2 = imageView2;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; parent must be non-null when
    // attachToParent is true, since it is used directly.
    View root = inflater.inflate(AppResources.layout.subscription_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionPreviewItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // Any break jumps past the return to the error path; id keeps the ID of the failed lookup, so
    // a layout lacking both imageView2 and title reports imageView2.
    missingId: {
      id = AppResources.id.description;
      // findChildViewById searches only the root's descendants and returns null if rootView is not
      // a ViewGroup.
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = AppResources.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = AppResources.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs after all three lookups, so a wrong root type throws ClassCastException
      // rather than the missing-view error.
      return new SubscriptionPreviewItemBinding((ConstraintLayout) rootView, description,
          imageView2, title);
    }
    // getResourceName yields the package:type/entry form, so a missing title ends the message with
    // id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
