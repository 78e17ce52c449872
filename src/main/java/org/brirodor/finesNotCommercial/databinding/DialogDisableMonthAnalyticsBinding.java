/*
 * Holds typed references to the dialog_disable_month_analytics layout: a TextView, a LinearLayout,
 * a close image, a message text and the RelativeLayout root. Both inflate overloads create the
 * tree and delegate to bind, which resolves each child by id and returns a binding only when all
 * four are present. The root is exposed twice, as getRoot and as rootLayout.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class DialogDisableMonthAnalyticsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnDisable;

  /**
   * Typed as LinearLayout; if the view with this id is of another type, the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnDontDisable;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final TextView message;

  /**
   * The same object as rootView, taken by casting the root instead of a lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private DialogDisableMonthAnalyticsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnDisable, @NonNull LinearLayout btnDontDisable,
      @NonNull ImageView buttonClose, @NonNull TextView message,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.btnDisable = btnDisable;
    this.btnDontDisable = btnDontDisable;
    this.buttonClose = buttonClose;
    this.message = message;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisableMonthAnalyticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisableMonthAnalyticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is left to addView below, which
    // runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.dialog_disable_month_analytics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisableMonthAnalyticsBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
    // Checks run in the order btnDisable, btnDontDisable, button_close, message. A null at any
    // step jumps straight to the throw, with id still set to that step's id.
    missingId: {
      id = AppResources.id.btnDisable;
      TextView btnDisable = ViewBindings.findChildViewById(rootView, id);
      if (btnDisable == null) {
        break missingId;
      }

      id = AppResources.id.btnDontDisable;
      LinearLayout btnDontDisable = ViewBindings.findChildViewById(rootView, id);
      if (btnDontDisable == null) {
        break missingId;
      }

      id = AppResources.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = AppResources.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Cast only after every lookup succeeded, so a wrongly typed root surfaces as
      // ClassCastException rather than the missing-view message.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new DialogDisableMonthAnalyticsBinding((RelativeLayout) rootView, btnDisable,
          btnDontDisable, buttonClose, message, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
