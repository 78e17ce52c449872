/*
 * Binds the item_appeal_reason layout, whose ConstraintLayout root holds a check ImageView and a
 * name TextView. inflate creates the tree and passes it to bind, which finds the two children by
 * id. The root is exposed both through getRoot and as layoutAppealReason. Either a missing child
 * or a wrong root type stops construction with an exception.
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

public final class ItemAppealReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ConstraintLayout layoutAppealReason;

  @NonNull
  public final TextView tvName;

  private ItemAppealReasonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ConstraintLayout layoutAppealReason, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.layoutAppealReason = layoutAppealReason;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppealReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppealReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added to parent below, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_appeal_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppealReasonBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If ivCheck is found but tvName is absent, the break leaves
    // id at tvName's id, and the message names that view.
    missingId: {
      // findChildViewById searches the views below the root rather than the root itself. That is
      // why the reason layout is taken from the root by a cast instead of a lookup.
      id = AppResources.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // The root view itself is the reason layout.
      ConstraintLayout layoutAppealReason = (ConstraintLayout) rootView;

      id = AppResources.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The same root object fills both the rootView and layoutAppealReason parameters, so the two
      // fields are always identical.
      return new ItemAppealReasonBinding((ConstraintLayout) rootView, ivCheck,
          layoutAppealReason, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
