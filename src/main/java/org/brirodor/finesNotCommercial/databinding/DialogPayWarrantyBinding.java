/*
 * Binds the warranty payment dialog, whose root is a RelativeLayout, to a close ImageView and to
 * the root itself. Inflation goes through bind, which checks the single required child and throws
 * if it is missing. The public rootLayout and the value of getRoot are the same view.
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

public final class DialogPayWarrantyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public static DialogPayWarrantyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayWarrantyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because the attach step calls addView
    // on it.
    View root = inflater.inflate(AppResources.layout.dialog_pay_warranty, parent, false);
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

  private DialogPayWarrantyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonClose, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static DialogPayWarrantyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout id is button_close while the field is buttonClose, so renaming either side in
      // the layout breaks this lookup.
      id = AppResources.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      // The root is not searchable with findChildViewById, which looks only at descendants, so it
      // is cast directly.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new DialogPayWarrantyBinding((RelativeLayout) rootView, buttonClose, rootLayout);
    }
    // Only one lookup can fail here, so this path always reports the button_close id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
