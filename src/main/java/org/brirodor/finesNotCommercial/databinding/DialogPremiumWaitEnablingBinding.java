/*
 * Binds the dialog_premium_wait_enabling layout to typed fields: a title, a message and a
 * CircularProgressView inside a FrameLayout, all under a LinearLayout root. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds each child by id before the private
 * constructor runs, so no field of a returned binding is null.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import org.brirodor.finesNotCommercial.AppResources;

public final class DialogPremiumWaitEnablingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object as rootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final CircularProgressView progress;

  @NonNull
  public final FrameLayout progressFrame;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public static DialogPremiumWaitEnablingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremiumWaitEnablingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, because the inflater would then
    // return the parent rather than the new root that bind needs. A true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(AppResources.layout.dialog_premium_wait_enabling, parent, false);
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

  private DialogPremiumWaitEnablingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView message, @NonNull CircularProgressView progress,
      @NonNull FrameLayout progressFrame, @NonNull LinearLayout rootLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.message = message;
    this.progress = progress;
    this.progressFrame = progressFrame;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  @NonNull
  public static DialogPremiumWaitEnablingBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the id of the latest lookup, so a break reports the first absent view in this
    // order. For example, when only progressFrame is missing, the exception names progressFrame.
    missingId: {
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

      // The root itself, cast rather than looked up; a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = AppResources.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogPremiumWaitEnablingBinding((LinearLayout) rootView, message, progress,
          progressFrame, rootLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
