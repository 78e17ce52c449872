/*
 * Wraps the inflated two-button dialog layout so callers reach its views through typed fields
 * instead of repeated lookups. Both inflate overloads load the layout and pass its root to bind.
 * bind finds each required child by id and builds the object through the private constructor, and
 * it can also be called directly on a view that is already inflated. The root must be a
 * RelativeLayout and every child looked up must exist, or bind throws, so no field ends up null.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class DialogTwoButtonsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final CardView contentLayout;

  /**
   * Not looked up by id: bind casts the root view itself into this field.
   */
  @NonNull
  public final RelativeLayout dialogTwoButton;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout viewCard;

  private DialogTwoButtonsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNegative,
      @NonNull Button btnPositive, @NonNull CardView contentLayout,
      @NonNull RelativeLayout dialogTwoButton, @NonNull TextView tvText, @NonNull TextView tvTitle,
      @NonNull LinearLayout viewCard) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.contentLayout = contentLayout;
    this.dialogTwoButton = dialogTwoButton;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.viewCard = viewCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTwoButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTwoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the view can be added by hand below, while passing parent
    // still lets the inflater build layout params from it. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(AppResources.layout.dialog_two_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps out of this labelled block with id still holding the id that was
    // not found. For example, if tvText is absent, the first three lookups succeed and the
    // exception names tvText.
    missingId: {
      id = AppResources.id.btnNegative;
      Button btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = AppResources.id.btnPositive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = AppResources.id.contentLayout;
      CardView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout dialogTwoButton = (RelativeLayout) rootView;

      id = AppResources.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.viewCard;
      LinearLayout viewCard = ViewBindings.findChildViewById(rootView, id);
      if (viewCard == null) {
        break missingId;
      }

      return new DialogTwoButtonsBinding((RelativeLayout) rootView, btnNegative, btnPositive,
          contentLayout, dialogTwoButton, tvText, tvTitle, viewCard);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
