/*
 * Wraps the payment finish dialog layout: a ConstraintLayout root with a finish button, a status
 * icon, a status text and a description text. inflate creates the tree and delegates to bind,
 * which looks up the four children in order and builds the holder only if all of them are present.
 * Otherwise bind throws with the name of the first missing id. The root field and getRoot return
 * the same object.
 */
package ru.quasavia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.quasavia.sdk.R;

public final class DialogCpsdkPaymentFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonFinish;

  @NonNull
  public final ImageView iconStatus;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public static DialogCpsdkPaymentFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpsdkPaymentFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the inflater does not attach the root. With
    // attachToParent true the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cpsdk_payment_finish, parent, false);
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

  private DialogCpsdkPaymentFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonFinish, @NonNull ImageView iconStatus,
      @NonNull ConstraintLayout root, @NonNull TextView textDescription,
      @NonNull TextView textStatus) {
    this.rootView = rootView;
    this.buttonFinish = buttonFinish;
    this.iconStatus = iconStatus;
    this.root = root;
    this.textDescription = textDescription;
    this.textStatus = textStatus;
  }

  @NonNull
  public static DialogCpsdkPaymentFinishBinding bind(@NonNull View rootView) {
    // id tracks the child being tried, so a break leaves it at the first missing one. For example,
    // if icon_status is absent, id is R.id.icon_status and the exception message is built from
    // that id's resource name.
    int id;
    missingId: {
      id = R.id.button_finish;
      Button buttonFinish = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinish == null) {
        break missingId;
      }

      id = R.id.icon_status;
      ImageView iconStatus = ViewBindings.findChildViewById(rootView, id);
      if (iconStatus == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so id still holds R.id.icon_status. A root of any other type
      // fails here with ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      return new DialogCpsdkPaymentFinishBinding((ConstraintLayout) rootView, buttonFinish,
          iconStatus, root, textDescription, textStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
