/*
 * Binds the four child views of the dialog_load_photos_help layout in one pass: inflate loads the
 * layout and calls bind, which looks up each required child by id and either builds the binding or
 * throws naming the absent view. Callers then reach buttonClose, message, title and viewCard as
 * fields instead of repeated lookups.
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
 * Holds the views of the dialog_load_photos_help layout: a title, a message and a close button in a card.
 */
public final class DialogLoadPhotosHelpBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root, so getRoot returns that type without a
   * cast by callers.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout viewCard;

  private DialogLoadPhotosHelpBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonClose, @NonNull TextView message, @NonNull TextView title, @NonNull LinearLayout viewCard) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.message = message;
    this.title = title;
    this.viewCard = viewCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadPhotosHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadPhotosHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_load_photos_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadPhotosHelpBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was not found.
    missingId: {
      id = R.id.button_close;
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewCard;
      LinearLayout viewCard = ViewBindings.findChildViewById(rootView, id);
      if (viewCard == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new DialogLoadPhotosHelpBinding((RelativeLayout) rootView, buttonClose, message, title, viewCard);
    }
    // For example, a layout lacking title breaks out with id equal to R.id.title, and the message
    // carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
