/*
 * Binds the fines_state_widget layout to a typed object with the RelativeLayout root and eight
 * child references, following the same inflate-then-bind path as the large widget binding. It
 * differs in that widgetFrame is not looked up by id. bind reuses the root for it, so only seven
 * ids are checked, and a layout without a separate frame view still binds.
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

public final class FinesStateWidgetBinding implements ViewBinding {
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
   * Always the same object that getRoot returns, since bind fills it from the root rather than
   * from an id lookup.
   */
  @NonNull
  public final RelativeLayout widgetFrame;

  @NonNull
  public final ImageView widgetIcon;

  @NonNull
  public final LinearLayout widgetMainLayout;

  @NonNull
  public final Button widgetRefresh;

  private FinesStateWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView appwidgetIntro, @NonNull TextView appwidgetNotice,
      @NonNull TextView appwidgetTitle, @NonNull FrameLayout progress,
      @NonNull RelativeLayout widgetFrame, @NonNull ImageView widgetIcon,
      @NonNull LinearLayout widgetMainLayout, @NonNull Button widgetRefresh) {
    this.rootView = rootView;
    this.appwidgetIntro = appwidgetIntro;
    this.appwidgetNotice = appwidgetNotice;
    this.appwidgetTitle = appwidgetTitle;
    this.progress = progress;
    this.widgetFrame = widgetFrame;
    this.widgetIcon = widgetIcon;
    this.widgetMainLayout = widgetMainLayout;
    this.widgetRefresh = widgetRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinesStateWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinesStateWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(AppResources.layout.fines_state_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinesStateWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still set to the missing view's id; the widget frame
    // needs no check because it comes from the root.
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

      // The widget frame is the root view itself
      RelativeLayout widgetFrame = (RelativeLayout) rootView;

      id = AppResources.id.widgetIcon;
      ImageView widgetIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetIcon == null) {
        break missingId;
      }

      id = AppResources.id.widgetMainLayout;
      LinearLayout widgetMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetMainLayout == null) {
        break missingId;
      }

      id = AppResources.id.widgetRefresh;
      Button widgetRefresh = ViewBindings.findChildViewById(rootView, id);
      if (widgetRefresh == null) {
        break missingId;
      }

      // rootView is cast twice, once here as the root and earlier as widgetFrame; a root that is
      // not a RelativeLayout already throws ClassCastException at the earlier cast, before the
      // icon lookup.
      return new FinesStateWidgetBinding((RelativeLayout) rootView, appwidgetIntro, appwidgetNotice,
          appwidgetTitle, progress, widgetFrame, widgetIcon, widgetMainLayout, widgetRefresh);
    }
    // Reports the first missing id in lookup order by its resource name, for example one with the
    // entry widgetIcon when the icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
