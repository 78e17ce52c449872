/*
 * Binds the roads tab layout, inflated from AppResources.layout.fragment_tab_roads, to typed
 * fields: an ActionBarView, a FrameLayout held as childFragmentContainer and a ComposeView.
 * inflate creates the tree and passes its root to bind. bind looks up the three children by id in
 * constructor order and throws a NullPointerException naming the first missing id. An instance is
 * therefore built only when all three exist.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

@SuppressWarnings("ALL")
public final class FragmentTabRoadsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final FrameLayout childFragmentContainer;

  @NonNull
  public final ComposeView composeView;

  /**
   * bind sets this to the root itself cast to ConstraintLayout, so it is the same object as root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private FragmentTabRoadsBinding(@NonNull ConstraintLayout root, @NonNull ActionBarView actionBar,
      @NonNull FrameLayout childFragmentContainer, @NonNull ComposeView composeView,
      @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.actionBar = actionBar;
    this.childFragmentContainer = childFragmentContainer;
    this.composeView = composeView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTabRoadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabRoadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which bind casts to
    // ConstraintLayout. Attaching is done next and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_tab_roads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabRoadsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.childFragmentContainer;
      FrameLayout childFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childFragmentContainer == null) {
        break missingId;
      }

      // The resource id is compose_view, while the field is composeView.
      id = AppResources.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, and only after
      // all three lookups succeeded.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new FragmentTabRoadsBinding((ConstraintLayout) rootView, actionBar,
          childFragmentContainer, composeView, rootView_);
    }
    // id still holds the id of the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
