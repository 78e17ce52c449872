/*
 * Binds AppResources.layout.fragment_all_fines: an ActionBarView, a nested ActionBarFinesBinding
 * wrapping an included view, and a NonSwipeableViewPager, plus the root. inflate builds the tree
 * and passes it to bind. bind finds each id in turn, hands the included view to
 * ActionBarFinesBinding.bind, and assembles the holder.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.NonSwipeableViewPager;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentAllFinesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final ActionBarFinesBinding actionBarWithArchive;

  /**
   * Not found by id: bind sets it to the root view itself, so callers reach the root through
   * either this field or getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NonSwipeableViewPager viewpager;

  private FragmentAllFinesBinding(@NonNull LinearLayout rootView_, @NonNull ActionBarView actionBar,
      @NonNull ActionBarFinesBinding actionBarWithArchive, @NonNull LinearLayout rootView,
      @NonNull NonSwipeableViewPager viewpager) {
    this.rootView_ = rootView_;
    this.actionBar = actionBar;
    this.actionBarWithArchive = actionBarWithArchive;
    this.rootView = rootView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentAllFinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllFinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_all_fines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllFinesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.actionBarWithArchive;
      // Looked up as a plain View and handed to ActionBarFinesBinding.bind; anything that call
      // throws propagates as is, without the missingId message.
      View actionBarWithArchive = ViewBindings.findChildViewById(rootView, id);
      if (actionBarWithArchive == null) {
        break missingId;
      }
      ActionBarFinesBinding binding_actionBarWithArchive = ActionBarFinesBinding.bind(actionBarWithArchive);

      // The cast happens before the viewpager lookup, so a root that is not a LinearLayout fails
      // with ClassCastException even when viewpager is also absent.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = AppResources.id.viewpager;
      NonSwipeableViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentAllFinesBinding(rootLayout, actionBar,
          binding_actionBarWithArchive, rootLayout, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
