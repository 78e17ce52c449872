/*
 * Binds the dialog_reqses_info layout, whose RelativeLayout root holds one required child, the
 * buttonClose ImageView. bind checks that child and exposes the root both through getRoot and as
 * the public rootLayout field.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class DialogReqsesInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  /**
   * Public alias of the private rootView: both hold the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public static DialogReqsesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReqsesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root, not parent; addView attaches it
    // afterwards when asked.
    View root = inflater.inflate(AppResources.layout.dialog_reqses_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private DialogReqsesInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonClose, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static DialogReqsesInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup in this bind that can fail, so any missing-view message from here
      // names button_close.
      id = AppResources.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a RelativeLayout throws ClassCastException
      // instead of taking the NullPointerException path.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new DialogReqsesInfoBinding((RelativeLayout) rootView, buttonClose, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
