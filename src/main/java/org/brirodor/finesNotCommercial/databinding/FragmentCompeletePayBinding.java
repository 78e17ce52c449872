/*
 * Binds the root of the pay-completion layout, a ConstraintLayout, to typed fields for its action
 * bar and its Compose host view. inflate builds the tree and passes it to bind, which looks up
 * both children in order and throws an error naming the first one it cannot find. The same root
 * object is kept both as rootView_ for getRoot and as the public rootView field.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentCompeletePayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout rootView;

  private FragmentCompeletePayBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ActionBarView actionBar, @NonNull ComposeView composeView,
      @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.actionBar = actionBar;
    this.composeView = composeView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentCompeletePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompeletePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. Attaching is done by hand so that the
    // inflated root, not the parent, reaches bind.
    View root = inflater.inflate(AppResources.layout.fragment_compelete_pay, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompeletePayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The cast comes after both lookups succeed, so a wrong root type shows up as
      // ClassCastException only when both children exist.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new FragmentCompeletePayBinding((ConstraintLayout) rootView, actionBar, composeView,
          root);
    }
    // id still holds whichever of actionBar or compose_view was being looked up when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
