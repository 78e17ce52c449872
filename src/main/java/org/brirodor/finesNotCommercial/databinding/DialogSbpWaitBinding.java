/*
 * Binds the dialog_sbp_wait layout, whose ConstraintLayout root holds btnClose, a title and
 * message, a CircularProgressView in a FrameLayout, and a LinearLayout with id rootLayout. inflate
 * builds the tree, and bind resolves six ids in order. A missing view makes bind throw a
 * NullPointerException that names the first absent one. Only when all six are found does bind call
 * the private constructor.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import org.brirodor.finesNotCommercial.AppResources;

public final class DialogSbpWaitBinding implements ViewBinding {
  /**
   * The ConstraintLayout returned by getRoot; it is a different view from rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView message;

  @NonNull
  public final CircularProgressView progress;

  @NonNull
  public final FrameLayout progressFrame;

  /**
   * A child of the root found by id, not the root itself, so both its type and its view differ
   * from getRoot's.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public static DialogSbpWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSbpWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the new root. When attachToParent is true, the root
    // is added to parent by hand, which needs parent to be non-null.
    View root = inflater.inflate(AppResources.layout.dialog_sbp_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private DialogSbpWaitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView message, @NonNull CircularProgressView progress,
      @NonNull FrameLayout progressFrame, @NonNull LinearLayout rootLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.message = message;
    this.progress = progress;
    this.progressFrame = progressFrame;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  @NonNull
  public static DialogSbpWaitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = AppResources.id.progress;
      CircularProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = AppResources.id.progressFrame;
      FrameLayout progressFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressFrame == null) {
        break missingId;
      }

      // rootLayout needs a real lookup here because the root view is a ConstraintLayout; if the id
      // is absent, the error names rootLayout.
      id = AppResources.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = AppResources.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means a root of any other type throws ClassCastException,
      // after all six lookups have succeeded.
      return new DialogSbpWaitBinding((ConstraintLayout) rootView, btnClose, message, progress,
          progressFrame, rootLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
