/*
 * Wraps the action bar layout. Its ConstraintLayout root holds a bottom divider, back and function
 * buttons (each an icon plus a text label), a subtitle icon and text, and a title. The inflate
 * overloads create the tree and pass it to bind, which looks up each required child in a fixed
 * order. It builds the holder only when every child is found; otherwise it throws with the name of
 * the first missing id. The root is exposed twice, through getRoot and the rootLayout field, and
 * both refer to the same object.
 */
package org.brirodor.finesNotCommercial.ui_core.databinding;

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

import org.brirodor.finesNotCommercial.ui_core.R;

public final class ViewActionBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionBarBottomDivider;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnBackText;

  @NonNull
  public final ImageView btnFunction;

  @NonNull
  public final TextView btnFunctionText;

  @NonNull
  public final ImageView ivSubTitle;

  /**
   * This is the same object as rootView: bind fills it by casting the root, not by looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ViewActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params, and the inflater never attaches the root. With
    // attachToParent true the root is added below, which fails on a null parent.
    View root = inflater.inflate(R.layout.view_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ViewActionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionBarBottomDivider, @NonNull ImageView btnBack,
      @NonNull TextView btnBackText, @NonNull ImageView btnFunction,
      @NonNull TextView btnFunctionText, @NonNull ImageView ivSubTitle,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionBarBottomDivider = actionBarBottomDivider;
    this.btnBack = btnBack;
    this.btnBackText = btnBackText;
    this.btnFunction = btnFunction;
    this.btnFunctionText = btnFunctionText;
    this.ivSubTitle = ivSubTitle;
    this.rootLayout = rootLayout;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewActionBarBinding bind(@NonNull View rootView) {
    // id always holds the id currently being tried, so a break out of the labeled block leaves it
    // naming the first missing view. For example, if btnBack is absent, the block exits with id
    // equal to R.id.btnBack, and the message ends with that id's name in the package:id/entry form
    // that getResourceName returns.
    int id;
    missingId: {
      id = R.id.actionBarBottomDivider;
      View actionBarBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBottomDivider == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBackText;
      TextView btnBackText = ViewBindings.findChildViewById(rootView, id);
      if (btnBackText == null) {
        break missingId;
      }

      id = R.id.btnFunction;
      ImageView btnFunction = ViewBindings.findChildViewById(rootView, id);
      if (btnFunction == null) {
        break missingId;
      }

      id = R.id.btnFunctionText;
      TextView btnFunctionText = ViewBindings.findChildViewById(rootView, id);
      if (btnFunctionText == null) {
        break missingId;
      }

      id = R.id.ivSubTitle;
      ImageView ivSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSubTitle == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps R.id.ivSubTitle. A root that is not a ConstraintLayout
      // throws ClassCastException at this cast, not the missing-view exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewActionBarBinding((ConstraintLayout) rootView, actionBarBottomDivider, btnBack,
          btnBackText, btnFunction, btnFunctionText, ivSubTitle, rootLayout, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
