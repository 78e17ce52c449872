/*
 * Wraps the inflated fines_state_large_widget layout in a typed object that holds the
 * RelativeLayout root and a direct reference to each of its fourteen identified child views. Both
 * inflate overloads end in the three-argument one, which inflates the layout and hands the root to
 * bind. bind also works on a view tree inflated elsewhere. It looks each child up by resource id
 * and either returns a fully populated instance or throws, so no instance exists with a missing
 * view.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class FinesStateLargeWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appwidgetIntro;

  @NonNull
  public final TextView appwidgetNotice;

  @NonNull
  public final TextView appwidgetTitle;

  @NonNull
  public final FrameLayout progress;

  /**
   * Found by id among the root's children as a LinearLayout, whereas FinesStateWidgetBinding takes
   * its widgetFrame from the root itself and types it RelativeLayout.
   */
  @NonNull
  public final LinearLayout widgetFrame;

  @NonNull
  public final ImageView widgetIcon;

  @NonNull
  public final RelativeLayout widgetInfoLayout;

  @NonNull
  public final LinearLayout widgetItemFirstLayout;

  @NonNull
  public final TextView widgetItemFirstTitle;

  @NonNull
  public final LinearLayout widgetItemSecondLayout;

  @NonNull
  public final TextView widgetItemSecondTitle;

  @NonNull
  public final LinearLayout widgetMainLayout;

  @NonNull
  public final TextView widgetMore;

  @NonNull
  public final Button widgetRefresh;

  private FinesStateLargeWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView appwidgetIntro, @NonNull TextView appwidgetNotice,
      @NonNull TextView appwidgetTitle, @NonNull FrameLayout progress,
      @NonNull LinearLayout widgetFrame, @NonNull ImageView widgetIcon,
      @NonNull RelativeLayout widgetInfoLayout, @NonNull LinearLayout widgetItemFirstLayout,
      @NonNull TextView widgetItemFirstTitle, @NonNull LinearLayout widgetItemSecondLayout,
      @NonNull TextView widgetItemSecondTitle, @NonNull LinearLayout widgetMainLayout,
      @NonNull TextView widgetMore, @NonNull Button widgetRefresh) {
    this.rootView = rootView;
    this.appwidgetIntro = appwidgetIntro;
    this.appwidgetNotice = appwidgetNotice;
    this.appwidgetTitle = appwidgetTitle;
    this.progress = progress;
    this.widgetFrame = widgetFrame;
    this.widgetIcon = widgetIcon;
    this.widgetInfoLayout = widgetInfoLayout;
    this.widgetItemFirstLayout = widgetItemFirstLayout;
    this.widgetItemFirstTitle = widgetItemFirstTitle;
    this.widgetItemSecondLayout = widgetItemSecondLayout;
    this.widgetItemSecondTitle = widgetItemSecondTitle;
    this.widgetMainLayout = widgetMainLayout;
    this.widgetMore = widgetMore;
    this.widgetRefresh = widgetRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent the inflater has no container
   * from which to build layout params from the root's layout_ attributes.
   */
  @NonNull
  public static FinesStateLargeWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinesStateLargeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root rather than the parent; the
    // parent is still used to build the root's layout params, and attaching is done by hand below.
    View root = inflater.inflate(AppResources.layout.fines_state_large_widget, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent here throws
    // NullPointerException at addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which returns null for an absent id rather
   * than throwing, so the null checks below are the only failure detection.
   */
  @NonNull
  public static FinesStateLargeWidgetBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and reassigned before every lookup, so when a check
    // breaks out it still holds the id of the view that was not found.
    int id;
    // Every null check breaks to the code after this block; only the path where all lookups
    // succeed returns from inside. If several views are absent, the first one in this lookup order
    // is the one reported.
    missingId: {
      id = AppResources.id.appwidgetIntro;
      TextView appwidgetIntro = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetIntro == null) {
        break missingId;
      }

      id = AppResources.id.appwidgetNotice;
      TextView appwidgetNotice = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetNotice == null) {
        break missingId;
      }

      id = AppResources.id.appwidgetTitle;
      TextView appwidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetTitle == null) {
        break missingId;
      }

      id = AppResources.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = AppResources.id.widgetFrame;
      LinearLayout widgetFrame = ViewBindings.findChildViewById(rootView, id);
      if (widgetFrame == null) {
        break missingId;
      }

      id = AppResources.id.widgetIcon;
      ImageView widgetIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetIcon == null) {
        break missingId;
      }

      id = AppResources.id.widgetInfoLayout;
      RelativeLayout widgetInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetInfoLayout == null) {
        break missingId;
      }

      id = AppResources.id.widgetItemFirstLayout;
      LinearLayout widgetItemFirstLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetItemFirstLayout == null) {
        break missingId;
      }

      id = AppResources.id.widgetItemFirstTitle;
      TextView widgetItemFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetItemFirstTitle == null) {
        break missingId;
      }

      id = AppResources.id.widgetItemSecondLayout;
      LinearLayout widgetItemSecondLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetItemSecondLayout == null) {
        break missingId;
      }

      id = AppResources.id.widgetItemSecondTitle;
      TextView widgetItemSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetItemSecondTitle == null) {
        break missingId;
      }

      id = AppResources.id.widgetMainLayout;
      LinearLayout widgetMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetMainLayout == null) {
        break missingId;
      }

      id = AppResources.id.widgetMore;
      TextView widgetMore = ViewBindings.findChildViewById(rootView, id);
      if (widgetMore == null) {
        break missingId;
      }

      id = AppResources.id.widgetRefresh;
      Button widgetRefresh = ViewBindings.findChildViewById(rootView, id);
      if (widgetRefresh == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout fails here
      // with ClassCastException even though every child was found.
      return new FinesStateLargeWidgetBinding((RelativeLayout) rootView, appwidgetIntro,
          appwidgetNotice, appwidgetTitle, progress, widgetFrame, widgetIcon, widgetInfoLayout,
          widgetItemFirstLayout, widgetItemFirstTitle, widgetItemSecondLayout, widgetItemSecondTitle,
          widgetMainLayout, widgetMore, widgetRefresh);
    }
    // Resolves the numeric id to its resource name in package:type/entry form, so an absent
    // refresh button gives a message ending with the entry widgetRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
