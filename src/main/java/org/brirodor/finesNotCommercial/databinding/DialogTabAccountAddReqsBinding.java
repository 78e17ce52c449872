/*
 * Binds the dialog_tab_account_add_reqs layout: a LinearLayout root with the btnAuto and btnDriver
 * TextViews, a btnCancel LinearLayout and a contentLayout LinearLayout. bind resolves the four ids
 * in a fixed order and constructs the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class DialogTabAccountAddReqsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAuto;

  /**
   * Declared as a LinearLayout, so the view with this id must be a LinearLayout or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final TextView btnDriver;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public static DialogTabAccountAddReqsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root element produce no layout params until the
    // caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTabAccountAddReqsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the new root; addView then attaches it when asked,
    // which fails with NullPointerException if parent is null.
    View root = inflater.inflate(AppResources.layout.dialog_tab_account_add_reqs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private DialogTabAccountAddReqsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAuto, @NonNull LinearLayout btnCancel, @NonNull TextView btnDriver,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.btnAuto = btnAuto;
    this.btnCancel = btnCancel;
    this.btnDriver = btnDriver;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static DialogTabAccountAddReqsBinding bind(@NonNull View rootView) {
    int id;
    // For example, with btnAuto and btnCancel present but btnDriver absent, the block breaks with
    // id set to btnDriver's id, and contentLayout is never looked up.
    missingId: {
      id = AppResources.id.btnAuto;
      TextView btnAuto = ViewBindings.findChildViewById(rootView, id);
      if (btnAuto == null) {
        break missingId;
      }

      id = AppResources.id.btnCancel;
      LinearLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.id.btnDriver;
      TextView btnDriver = ViewBindings.findChildViewById(rootView, id);
      if (btnDriver == null) {
        break missingId;
      }

      id = AppResources.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      return new DialogTabAccountAddReqsBinding((LinearLayout) rootView, btnAuto, btnCancel,
          btnDriver, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
