/*
 * Binds the dialog_message_title layout: inflate loads it and defers to bind, which resolves the
 * button, the question container and both text views by id, in the order button_close,
 * questionLayout, text, title. The first absent one stops the search and ends in an exception
 * naming it, so a binding instance always holds all four.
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

import org.brirodor.finesNotCommercial.R;

/**
 * Holds the views of the dialog_message_title layout: a title, a message and one button in a card.
 */
public final class DialogMessageTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final LinearLayout questionLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private DialogMessageTitleBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonClose, @NonNull LinearLayout questionLayout, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.questionLayout = questionLayout;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the following branch adds the view itself when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_message_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_close;
      // findChildViewById searches beneath rootView, so an id set on the root itself is not
      // matched.
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.questionLayout;
      LinearLayout questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a RelativeLayout or this cast
      // throws.
      return new DialogMessageTitleBinding((RelativeLayout) rootView, buttonClose, questionLayout, text, title);
    }
    // If questionLayout is missing, id still holds R.id.questionLayout, so the thrown message
    // names that resource, not one found earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
