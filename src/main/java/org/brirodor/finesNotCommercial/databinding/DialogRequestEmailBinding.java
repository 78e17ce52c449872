/*
 * Binds the dialog_request_email layout. Under its RelativeLayout root are btnClose, btnSend, the
 * TextInputLayout layoutEmail, the FixedTextInputEditText tvEmail, the title tvTitle and the
 * LinearLayout clearFocus. bind looks them up one by one and builds the binding only if all are
 * found. Once inflate or bind returns, a caller can use every public field without null checks.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.FixedTextInputEditText;

public final class DialogRequestEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final LinearLayout clearFocus;

  @NonNull
  public final TextInputLayout layoutEmail;

  /**
   * Same object as the private rootView, only public.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * The view with id tvEmail must be a FixedTextInputEditText or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final FixedTextInputEditText tvEmail;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static DialogRequestEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.dialog_request_email, parent, false);
    // When true, parent must not be null, or addView throws NullPointerException.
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

  private DialogRequestEmailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull Button btnSend, @NonNull LinearLayout clearFocus,
      @NonNull TextInputLayout layoutEmail, @NonNull RelativeLayout rootLayout,
      @NonNull FixedTextInputEditText tvEmail, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSend = btnSend;
    this.clearFocus = clearFocus;
    this.layoutEmail = layoutEmail;
    this.rootLayout = rootLayout;
    this.tvEmail = tvEmail;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogRequestEmailBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in the order btnClose, btnSend, clear_focus, layoutEmail, tvEmail,
    // tvTitle, and id is overwritten before each one. On a break, id names the first absent view;
    // for example clear_focus, when btnClose and btnSend exist but it does not.
    missingId: {
      id = AppResources.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = AppResources.id.clear_focus;
      LinearLayout clearFocus = ViewBindings.findChildViewById(rootView, id);
      if (clearFocus == null) {
        break missingId;
      }

      id = AppResources.id.layoutEmail;
      TextInputLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      // Taken from rootView without touching id, so a failed cast here throws ClassCastException,
      // not the missing-view exception.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = AppResources.id.tvEmail;
      FixedTextInputEditText tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogRequestEmailBinding((RelativeLayout) rootView, btnClose, btnSend, clearFocus,
          layoutEmail, rootLayout, tvEmail, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
