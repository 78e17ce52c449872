/*
 * Wraps the inflated full-screen wait dialog layout, exposing its message and title texts, its
 * circular progress view and the frame around it as typed fields. Both inflate overloads load the
 * layout and pass its root to bind, which looks up each child by id and constructs the object. The
 * root must be a RelativeLayout and all four children must be present, or bind throws, so every
 * field is non-null.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import org.brirodor.finesNotCommercial.AppResources;

public final class DialogWaitFullscreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final CircularProgressView progress;

  @NonNull
  public final FrameLayout progressFrame;

  @NonNull
  public final TextView title;

  private DialogWaitFullscreenBinding(@NonNull RelativeLayout rootView, @NonNull TextView message,
      @NonNull CircularProgressView progress, @NonNull FrameLayout progressFrame,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.message = message;
    this.progress = progress;
    this.progressFrame = progressFrame;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaitFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaitFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here and the view is added manually below. Passing parent still lets the
    // inflater derive layout params, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.dialog_wait_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitFullscreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first one that fails breaks out with id set to the
    // missing view's id. For example, if progress is absent, message is found and the exception
    // names progress.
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

      id = AppResources.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new DialogWaitFullscreenBinding((RelativeLayout) rootView, message, progress,
          progressFrame, title);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
