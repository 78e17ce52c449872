/*
 * Wraps the inflated wait-panel dialog layout, exposing title and message texts, a circular
 * progress view with its frame, and a button as typed fields. Both inflate overloads load the
 * layout and pass its root to bind. bind finds each child by id, in a fixed order, and builds the
 * object through the private constructor. The root must be a RelativeLayout and all five children
 * must exist, or bind throws instead of returning a partly filled binding.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import org.brirodor.finesNotCommercial.AppResources;

public final class DialogWaitPanelBinding implements ViewBinding {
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

  @NonNull
  public final Button waitButton;

  private DialogWaitPanelBinding(@NonNull RelativeLayout rootView, @NonNull TextView message,
      @NonNull CircularProgressView progress, @NonNull FrameLayout progressFrame,
      @NonNull TextView title, @NonNull Button waitButton) {
    this.rootView = rootView;
    this.message = message;
    this.progress = progress;
    this.progressFrame = progressFrame;
    this.title = title;
    this.waitButton = waitButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaitPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout params until the root is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaitPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the view can be added by hand below, while parent is still used
    // for layout params. Passing true with a null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.dialog_wait_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitPanelBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block early keeps id pointing at the lookup that failed. For example,
    // if only waitButton is missing, the first four lookups succeed and the error names
    // waitButton.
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

      id = AppResources.id.waitButton;
      // The button is the last lookup, so a layout missing it still passes every earlier check
      // before failing here.
      Button waitButton = ViewBindings.findChildViewById(rootView, id);
      if (waitButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new DialogWaitPanelBinding((RelativeLayout) rootView, message, progress, progressFrame,
          title, waitButton);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
