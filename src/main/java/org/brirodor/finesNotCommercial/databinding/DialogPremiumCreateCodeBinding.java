/*
 * Binds the premium code dialog, whose root is a FrameLayout, to its close and icon images, a
 * CircularProgressView loading indicator, and four texts: code, code message, error message and
 * title. The root is also exposed as rootLayout. Inflation always ends in bind, which needs all
 * seven children and throws a NullPointerException naming the first one absent. A returned binding
 * therefore has every field set, and because the fields are final it keeps the same views for its
 * lifetime.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import org.brirodor.finesNotCommercial.AppResources;

public final class DialogPremiumCreateCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final CircularProgressView pbLoading;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCodeMessage;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static DialogPremiumCreateCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view tree whose root uses default layout params, since no parent is
    // supplied to resolve the XML ones.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremiumCreateCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even with attachToParent false, a non-null parent is used only to build the root's layout
    // params.
    View root = inflater.inflate(AppResources.layout.dialog_premium_create_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private DialogPremiumCreateCodeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnClose, @NonNull ImageView ivIcon,
      @NonNull CircularProgressView pbLoading, @NonNull FrameLayout rootLayout,
      @NonNull TextView tvCode, @NonNull TextView tvCodeMessage, @NonNull TextView tvErrorMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivIcon = ivIcon;
    this.pbLoading = pbLoading;
    this.rootLayout = rootLayout;
    this.tvCode = tvCode;
    this.tvCodeMessage = tvCodeMessage;
    this.tvErrorMessage = tvErrorMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogPremiumCreateCodeBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, which is what the error path reports.
    int id;
    missingId: {
      id = AppResources.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = AppResources.id.pbLoading;
      // The indicator is a view class from the com.github.rahatarmanahmed.cpv library. A view with
      // this id of another class fails at this assignment with ClassCastException.
      CircularProgressView pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which skips the view it is given, so it is
      // cast here and stored as rootLayout.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = AppResources.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = AppResources.id.tvCodeMessage;
      TextView tvCodeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeMessage == null) {
        break missingId;
      }

      id = AppResources.id.tvErrorMessage;
      // tvErrorMessage is required like the others, so the layout must contain it even if the
      // screen keeps it hidden.
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Constructor arguments follow the field order, with the root passed both as rootView and as
      // rootLayout.
      return new DialogPremiumCreateCodeBinding((FrameLayout) rootView, btnClose, ivIcon, pbLoading,
          rootLayout, tvCode, tvCodeMessage, tvErrorMessage, tvTitle);
    }
    // If tvCodeMessage is missing, for example, the message ends with <package>:id/tvCodeMessage
    // and the lookups for tvErrorMessage and tvTitle do not run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
