/*
 * Binds the fragment_help layout: a LinearLayout root holding an action bar, an included help
 * action bar, a divider and a container frame. inflate builds the view tree and calls bind. bind
 * finds the four children by id in a fixed order, wraps the include in its own binding, and builds
 * the object only when all are found. A missing id ends in a NullPointerException naming it.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  /**
   * Found under a different id from actionBar; this one is a nested binding, not a view.
   */
  @NonNull
  public final ActionBarHelpBinding actionBarHelp;

  @NonNull
  public final View dividerTabs;

  @NonNull
  public final FrameLayout fragmentContainer;

  private FragmentHelpBinding(@NonNull LinearLayout rootView, @NonNull ActionBarView actionBar,
      @NonNull ActionBarHelpBinding actionBarHelp, @NonNull View dividerTabs,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionBarHelp = actionBarHelp;
    this.dividerTabs = dividerTabs;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not the parent; if attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(AppResources.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.actionBarHelp;
      View actionBarHelp = ViewBindings.findChildViewById(rootView, id);
      if (actionBarHelp == null) {
        break missingId;
      }
      // Runs before dividerTabs is looked up, so a failure inside the nested bind stops the
      // lookups that follow.
      ActionBarHelpBinding binding_actionBarHelp = ActionBarHelpBinding.bind(actionBarHelp);

      id = AppResources.id.dividerTabs;
      View dividerTabs = ViewBindings.findChildViewById(rootView, id);
      if (dividerTabs == null) {
        break missingId;
      }

      id = AppResources.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentHelpBinding((LinearLayout) rootView, actionBar, binding_actionBarHelp,
          dividerTabs, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
