/*
 * Binds the views of the archived fines list screen, whose RelativeLayout root holds a
 * RecyclerView, empty-state containers and custom pull-to-refresh views. inflate creates the
 * layout and passes its root to bind. bind resolves every child by ID and throws with the name of
 * the first one that is absent, so a constructed binding never holds a null reference.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.swiperefresh.EasyPullLayout;
import org.brirodor.finesNotCommercial.ui.other.swiperefresh.TopAndBottomView;

public final class FragmentArchiveFinesListBinding implements ViewBinding {
  /**
   * Private and exposed as a RelativeLayout through getRoot; bind casts the root it is given to
   * this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView emptyAllLayout;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final NestedScrollView emptyLayout;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final EasyPullLayout swiperefresh;

  @NonNull
  public final TopAndBottomView topView;

  /**
   * Reachable only from bind, once all seven children have been found.
   */
  private FragmentArchiveFinesListBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView emptyAllLayout, @NonNull ImageView emptyIcon,
      @NonNull NestedScrollView emptyLayout, @NonNull TextView emptyTitle,
      @NonNull RecyclerView list, @NonNull EasyPullLayout swiperefresh,
      @NonNull TopAndBottomView topView) {
    this.rootView = rootView;
    this.emptyAllLayout = emptyAllLayout;
    this.emptyIcon = emptyIcon;
    this.emptyLayout = emptyLayout;
    this.emptyTitle = emptyTitle;
    this.list = list;
    this.swiperefresh = swiperefresh;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArchiveFinesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArchiveFinesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to LayoutInflater as false, so the call returns the inflated
    // root that bind needs rather than the parent. Passing parent still lets the root's layout
    // params match that container.
    View root = inflater.inflate(AppResources.layout.fragment_archive_fines_list, parent, false);
    // Attaches manually with addView on parent, which therefore must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArchiveFinesListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break here leaves it at the first missing view in
    // lookup order: emptyAllLayout is checked first and topView last.
    missingId: {
      id = AppResources.id.emptyAllLayout;
      NestedScrollView emptyAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyAllLayout == null) {
        break missingId;
      }

      id = AppResources.id.emptyIcon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = AppResources.id.emptyLayout;
      NestedScrollView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = AppResources.id.emptyTitle;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = AppResources.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = AppResources.id.swiperefresh;
      // Typed as the custom pull layout class so callers use its API without casting.
      EasyPullLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = AppResources.id.topView;
      TopAndBottomView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new FragmentArchiveFinesListBinding((RelativeLayout) rootView, emptyAllLayout,
          emptyIcon, emptyLayout, emptyTitle, list, swiperefresh, topView);
    }
    // Converts the numeric ID into its resource name so the exception names the missing view
    // rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
