/*
 * Holds typed references to the views of the notifications screen: an action bar, two text views
 * for adding an auto and a driver, a focus-clearing container, content and empty-state containers,
 * the empty-state text, a NotificationBlockView and a scroll view. inflate builds the layout and
 * passes its root to bind. bind resolves the nine children by id in a fixed order. It either
 * returns an instance with all of them or throws NullPointerException naming the first id not
 * found. The fields are final, so callers get one consistent set of views per inflation.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.NotificationBlockView;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentNotificationsBinding implements ViewBinding {
  /**
   * Root of this layout, returned by getRoot. bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final TextView addAuto;

  @NonNull
  public final TextView addDriver;

  @NonNull
  public final LinearLayout clearFocus;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final NotificationBlockView notificationsLayout;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Private, so construction goes through bind, which has already rejected any null view.
   */
  private FragmentNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarView actionBar, @NonNull TextView addAuto, @NonNull TextView addDriver,
      @NonNull LinearLayout clearFocus, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout emptyLayout, @NonNull TextView emptyText,
      @NonNull NotificationBlockView notificationsLayout, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.addAuto = addAuto;
    this.addDriver = addDriver;
    this.clearFocus = clearFocus;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.notificationsLayout = notificationsLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_ attributes on the layout's root element are ignored by
    // LayoutInflater, so the root gets default layout params once added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false. The parent is used only to build layout params, and the
    // returned view is the layout's own root that bind expects.
    View root = inflater.inflate(AppResources.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each lookup stores its id before searching, so after a break the variable holds exactly
      // the id that failed. For example, a missing emptyText leaves id set to
      // AppResources.id.emptyText.
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.add_auto;
      TextView addAuto = ViewBindings.findChildViewById(rootView, id);
      if (addAuto == null) {
        break missingId;
      }

      id = AppResources.id.add_driver;
      TextView addDriver = ViewBindings.findChildViewById(rootView, id);
      if (addDriver == null) {
        break missingId;
      }

      id = AppResources.id.clear_focus;
      LinearLayout clearFocus = ViewBindings.findChildViewById(rootView, id);
      if (clearFocus == null) {
        break missingId;
      }

      id = AppResources.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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

      id = AppResources.id.notificationsLayout;
      NotificationBlockView notificationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationsLayout == null) {
        break missingId;
      }

      id = AppResources.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The LinearLayout cast can throw ClassCastException. It does so only after all nine lookups
      // pass, so a missing view is always reported before a wrong root type.
      return new FragmentNotificationsBinding((LinearLayout) rootView, actionBar, addAuto, addDriver,
          clearFocus, contentLayout, emptyLayout, emptyText, notificationsLayout, scrollView);
    }
    // Converts the failed numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
