/*
 * Binds a FrameLayout-rooted layout and exposes five children: a background ConstraintLayout, a
 * progress icon and title, and a start icon and title. inflate builds the view tree and always
 * ends in bind. bind looks the children up in declaration order and creates the binding only when
 * all five are found; the first missing one aborts with its resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.CircleProgressBar;

public final class ViewTopAndBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final ImageView progressIcon;

  @NonNull
  public final TextView progressTitle;

  /**
   * Typed as the app's CircleProgressBar, so the view with ID startIcon in the layout must be of
   * that class; findChildViewById returns a generic type, and a mismatch throws ClassCastException
   * at the assignment in bind.
   */
  @NonNull
  public final CircleProgressBar startIcon;

  @NonNull
  public final TextView startTitle;

  @NonNull
  public static ViewTopAndBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopAndBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params and the attach step stays
    // under the caller's flag.
    View root = inflater.inflate(AppResources.layout.view_top_and_bottom, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private ViewTopAndBottomBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout backgroundLayout, @NonNull ImageView progressIcon,
      @NonNull TextView progressTitle, @NonNull CircleProgressBar startIcon,
      @NonNull TextView startTitle) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.progressIcon = progressIcon;
    this.progressTitle = progressTitle;
    this.startIcon = startIcon;
    this.startTitle = startTitle;
  }

  @NonNull
  public static ViewTopAndBottomBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so leaving the block early leaves it naming the missing child.
    // If backgroundLayout, progressIcon and progressTitle are found but startIcon is not, id holds
    // startIcon's ID and startTitle is never looked up.
    missingId: {
      id = AppResources.id.backgroundLayout;
      ConstraintLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = AppResources.id.progressIcon;
      ImageView progressIcon = ViewBindings.findChildViewById(rootView, id);
      if (progressIcon == null) {
        break missingId;
      }

      id = AppResources.id.progressTitle;
      TextView progressTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressTitle == null) {
        break missingId;
      }

      id = AppResources.id.startIcon;
      CircleProgressBar startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = AppResources.id.startTitle;
      TextView startTitle = ViewBindings.findChildViewById(rootView, id);
      if (startTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type throws ClassCastException instead of
      // returning a binding.
      return new ViewTopAndBottomBinding((FrameLayout) rootView, backgroundLayout, progressIcon,
          progressTitle, startIcon, startTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message ends with that view's
    // full resource name, not as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
