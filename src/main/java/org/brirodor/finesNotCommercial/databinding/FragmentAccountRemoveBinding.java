/*
 * Holds typed references into the account removal layout,
 * AppResources.layout.fragment_account_remove. inflate creates the view tree, and bind finds the
 * delete button and message text in it by id, then stores both with the root in final fields that
 * callers read.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class FragmentAccountRemoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final TextView textMessage;

  private FragmentAccountRemoveBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDelete, @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so parent only contributes layout params; when attachToParent
    // is true it is added by hand, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_account_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountRemoveBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup and left as is on a break, so a missing delete button is
    // reported even if the text view is missing too.
    missingId: {
      id = AppResources.id.button_delete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = AppResources.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      return new FragmentAccountRemoveBinding((LinearLayout) rootView, buttonDelete, textMessage);
    }
    // getResourceName turns the int id into its package:type/entry name for the message; it can
    // itself throw Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
