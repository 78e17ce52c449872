/*
 * Holds typed references to the views of the fragment_tab_osago layout, which is rooted in a
 * ConstraintLayout and contains a TabLayout and an androidx ViewPager. The inflate overloads build
 * the tree and hand it to bind. bind resolves each child by id in field order and either calls the
 * private constructor or throws an exception naming the first id it could not find. The fields are
 * final and non-null, so a binding either has every view or is never created.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentTabOsagoBinding implements ViewBinding {
  /**
   * Backs getRoot and holds the same object as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ActionBarView actionBar;

  /**
   * Declared as a LinearLayout rather than a Button; the lookup casts to this type, so the layout
   * must keep this widget class or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnAdd;

  @NonNull
  public final Button btnAddOnEmpty;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final LinearLayout dividerTab;

  /**
   * Typed as a plain View, so callers get only View methods unless they cast it.
   */
  @NonNull
  public final View dividerTabs;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyTitleText;

  @NonNull
  public final FrameLayout layoutLeftPadding;

  /**
   * The bind argument itself, not a child found by id; it is identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewpagerOsago;

  @NonNull
  public static FragmentTabOsagoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabOsagoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false supplies layout params from the parent but still
    // returns the layout root, which is what bind must receive.
    View root = inflater.inflate(AppResources.layout.fragment_tab_osago, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Private, so only bind creates instances, after its null checks.
   */
  private FragmentTabOsagoBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ActionBarView actionBar, @NonNull LinearLayout btnAdd,
      @NonNull Button btnAddOnEmpty, @NonNull FrameLayout content,
      @NonNull LinearLayout dividerTab, @NonNull View dividerTabs,
      @NonNull ConstraintLayout emptyLayout, @NonNull TextView emptyText,
      @NonNull TextView emptyTitleText, @NonNull FrameLayout layoutLeftPadding,
      @NonNull ConstraintLayout rootView, @NonNull TabLayout tabs,
      @NonNull ViewPager viewpagerOsago) {
    this.rootView_ = rootView_;
    this.actionBar = actionBar;
    this.btnAdd = btnAdd;
    this.btnAddOnEmpty = btnAddOnEmpty;
    this.content = content;
    this.dividerTab = dividerTab;
    this.dividerTabs = dividerTabs;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.emptyTitleText = emptyTitleText;
    this.layoutLeftPadding = layoutLeftPadding;
    this.rootView = rootView;
    this.tabs = tabs;
    this.viewpagerOsago = viewpagerOsago;
  }

  @NonNull
  public static FragmentTabOsagoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id still naming that view, which skips the
    // constructor and leads to the exception below. A full set of lookups returns from inside the
    // block instead.
    missingId: {
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.btnAdd;
      LinearLayout btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = AppResources.id.btn_add_on_empty;
      Button btnAddOnEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOnEmpty == null) {
        break missingId;
      }

      id = AppResources.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = AppResources.id.divider_tab;
      LinearLayout dividerTab = ViewBindings.findChildViewById(rootView, id);
      if (dividerTab == null) {
        break missingId;
      }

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

      id = AppResources.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = AppResources.id.emptyTitleText;
      TextView emptyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitleText == null) {
        break missingId;
      }

      id = AppResources.id.layoutLeftPadding;
      FrameLayout layoutLeftPadding = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftPadding == null) {
        break missingId;
      }

      // No lookup happens here, so id is not updated. A root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = AppResources.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = AppResources.id.viewpagerOsago;
      ViewPager viewpagerOsago = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerOsago == null) {
        break missingId;
      }

      // The same root object is stored twice, once for getRoot and once as rootView.
      return new FragmentTabOsagoBinding((ConstraintLayout) rootView, actionBar, btnAdd,
          btnAddOnEmpty, content, dividerTab, dividerTabs, emptyLayout, emptyText, emptyTitleText,
          layoutLeftPadding, rootView2, tabs, viewpagerOsago);
    }
    // Runs only after a break. getResourceName turns id into package:id/name, so a missing tabs
    // view yields a message ending in ":id/tabs".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
