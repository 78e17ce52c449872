/*
 * Binds a layout whose root is a RelativeLayout holding two ImageViews, ivComplete and ivHelp,
 * into one object with typed references. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up each child by id and throws a NullPointerException naming the first
 * id it cannot find. getRoot then returns the same root that bind received.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ViewCheckHelpButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivComplete;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public static ViewCheckHelpButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckHelpButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates unattached even when attachToParent is true, so the returned view is the
    // layout root rather than the parent. The parent still supplies layout params, and it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.view_check_help_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ViewCheckHelpButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivComplete, @NonNull ImageView ivHelp) {
    this.rootView = rootView;
    this.ivComplete = ivComplete;
    this.ivHelp = ivHelp;
  }

  @NonNull
  public static ViewCheckHelpButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.id.ivComplete;
      ImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivComplete == null) {
        break missingId;
      }

      id = AppResources.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      // The cast requires the root view to be a RelativeLayout; any other root type throws
      // ClassCastException here instead of reaching the missing-id message.
      return new ViewCheckHelpButtonBinding((RelativeLayout) rootView, ivComplete, ivHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
