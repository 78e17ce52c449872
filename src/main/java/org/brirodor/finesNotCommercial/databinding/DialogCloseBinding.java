/*
 * Binds the dialog_close layout to typed fields: a close button, a question layout, one text view
 * and the RelativeLayout root. inflate creates the view tree and hands it to bind, and bind can
 * also be called on a tree inflated elsewhere. Either way, the object exists only when every
 * required child was found.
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

public final class DialogCloseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final LinearLayout questionLayout;

  /**
   * Holds the root view again, cast to RelativeLayout, so it always equals rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView text;

  private DialogCloseBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonClose,
      @NonNull LinearLayout questionLayout, @NonNull RelativeLayout rootLayout,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.questionLayout = questionLayout;
    this.rootLayout = rootLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here. The inflater only uses parent for layout parameters,
    // and the addView call below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.dialog_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloseBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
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

      // The root is cast, not looked up. A root of another type fails here with
      // ClassCastException, after button_close and questionLayout were already found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = AppResources.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new DialogCloseBinding((RelativeLayout) rootView, buttonClose, questionLayout,
          rootLayout, text);
    }
    // getResourceName turns the last tried id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
