/*
 * Holds typed references into the fragment_reqs_fines layout, a CoordinatorLayout root with seven
 * required children: btnAdd, dividerTabs, emptyLayout, emptyText, layoutLeftPadding, tabs and
 * viewpager. inflate creates the view tree and passes it to bind. bind resolves the children in
 * that order and throws a NullPointerException naming the first ID with no matching view. No child
 * is wrapped in a further binding, so every field is a plain view.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.brirodor.finesNotCommercial.AppResources;

public final class FragmentReqsFinesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout btnAdd;

  /**
   * Typed as plain View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View dividerTabs;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final FrameLayout layoutLeftPadding;

  /**
   * This is a Material TabLayout; the view under this ID must be that class, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only bind calls this, once all seven lookups succeeded.
   */
  private FragmentReqsFinesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout btnAdd, @NonNull View dividerTabs, @NonNull LinearLayout emptyLayout,
      @NonNull TextView emptyText, @NonNull FrameLayout layoutLeftPadding,
      @NonNull TabLayout tabs, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.dividerTabs = dividerTabs;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.layoutLeftPadding = layoutLeftPadding;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReqsFinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReqsFinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the view is added on the next lines, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_reqs_fines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReqsFinesBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // The seven checks run in field order. With the first four present and layoutLeftPadding
    // absent, id holds layoutLeftPadding at the break, and tabs and viewpager are never searched.
    missingId: {
      id = AppResources.id.btnAdd;
      LinearLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = AppResources.id.dividerTabs;
      // Unlike the other lookups, this one accepts any View subclass, so only the presence of the
      // ID is checked.
      View dividerTabs = ViewBindings.findChildViewById(rootView, id);
      if (dividerTabs == null) {
        break missingId;
      }

      id = AppResources.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = AppResources.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = AppResources.id.layoutLeftPadding;
      FrameLayout layoutLeftPadding = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftPadding == null) {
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

      // The root must be a CoordinatorLayout; any other root type throws ClassCastException here.
      return new FragmentReqsFinesBinding((CoordinatorLayout) rootView, btnAdd, dividerTabs,
          emptyLayout, emptyText, layoutLeftPadding, tabs, viewpager);
    }
    // Reached only through a break; getResourceName turns the failing ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
