/*
 * Holds typed references to the views of the dialog_cancel_sync layout: a close button, a question
 * layout, two text views and the RelativeLayout root. Both inflate overloads end in bind, which
 * looks up each child by id and builds the object only if every lookup succeeds. Callers that
 * already have the inflated view call bind directly.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class DialogCancelSyncBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final LinearLayout questionLayout;

  /**
   * Same object as rootView: bind casts the root itself rather than looking it up by id.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text2;

  private DialogCancelSyncBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonClose,
      @NonNull LinearLayout questionLayout, @NonNull RelativeLayout rootLayout,
      @NonNull TextView text, @NonNull TextView text2) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.questionLayout = questionLayout;
    this.rootLayout = rootLayout;
    this.text = text;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout parameters suited to it.
   * Attaching is done separately by addView, so parent must be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static DialogCancelSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.dialog_cancel_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelSyncBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
    // A failed lookup leaves this block for the throw below, so only the first missing view in the
    // order button_close, questionLayout, text, text2 is reported. If text alone is absent, id
    // still holds AppResources.id.text at the throw.
    missingId: {
      id = AppResources.id.button_close;
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = AppResources.id.questionLayout;
      LinearLayout questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = AppResources.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = AppResources.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new DialogCancelSyncBinding((RelativeLayout) rootView, buttonClose, questionLayout,
          rootLayout, text, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
