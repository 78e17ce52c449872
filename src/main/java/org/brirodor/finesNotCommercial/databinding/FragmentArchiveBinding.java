/*
 * Binds the archive screen's layout to typed fields: a coordinator root holding a divider, an
 * empty-state container, a tab strip and a view pager. inflate builds the view tree from the
 * layout resource and hands it to bind. bind looks up each required child by ID in a fixed order.
 * It either returns an instance holding all of them or throws an exception naming the first ID it
 * could not find.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.brirodor.finesNotCommercial.AppResources;

public final class FragmentArchiveBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View dividerTabs;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public static FragmentArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, then adds the root by
    // hand, so bind always receives the layout root rather than the parent. The parent, when
    // given, still supplies layout params. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(AppResources.layout.fragment_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  private FragmentArchiveBinding(@NonNull CoordinatorLayout rootView, @NonNull View dividerTabs,
      @NonNull ConstraintLayout emptyLayout, @NonNull TabLayout tabs, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.dividerTabs = dividerTabs;
    this.emptyLayout = emptyLayout;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @NonNull
  public static FragmentArchiveBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. id is reassigned
    // before each lookup, so on leaving the block it holds the ID that was not found.
    missingId: {
      id = AppResources.id.dividerTabs;
      View dividerTabs = ViewBindings.findChildViewById(rootView, id);
      if (dividerTabs == null) {
        break missingId;
      }

      id = AppResources.id.emptyLayout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = AppResources.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = AppResources.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the given root to be a CoordinatorLayout; any other view type throws
      // ClassCastException even when every child is present.
      return new FragmentArchiveBinding((CoordinatorLayout) rootView, dividerTabs, emptyLayout,
          tabs, viewpager);
    }
    // Reached only through a break. For example, if tabs is absent, id still equals
    // AppResources.id.tabs and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
