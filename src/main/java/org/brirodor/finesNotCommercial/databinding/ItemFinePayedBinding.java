/*
 * Holds typed references to the views of the item_fine_payed layout: a RelativeLayout root with a
 * FrameLayout, a LinearLayout and five TextViews. Both inflate overloads build the view tree from
 * that layout and pass its root to bind. bind looks up each child by id in a fixed order and hands
 * all of them to the private constructor. Callers therefore get either a fully populated binding
 * or a NullPointerException naming the first missing id, never a partly filled one.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemFinePayedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout blockView;

  @NonNull
  public final TextView completed;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView reqsNameText;

  @NonNull
  public final TextView sumText;

  private ItemFinePayedBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout blockView,
      @NonNull TextView completed, @NonNull LinearLayout content, @NonNull TextView dateText,
      @NonNull TextView descriptionText, @NonNull TextView reqsNameText,
      @NonNull TextView sumText) {
    this.rootView = rootView;
    this.blockView = blockView;
    this.completed = completed;
    this.content = content;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.reqsNameText = reqsNameText;
    this.sumText = sumText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFinePayedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout parameters from the layout file get no container
    // to resolve against, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFinePayedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params here; attaching is done separately by
    // addView below. With attachToParent true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(AppResources.layout.item_fine_payed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFinePayedBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the missing view's id for the error message.
    int id;
    // Any break jumps past the return to the throw below, so the return is the only normal exit.
    // For example, if blockView and completed are found but content is not, id equals
    // AppResources.id.content at the break, and the message carries that resource's name.
    missingId: {
      id = AppResources.id.blockView;
      FrameLayout blockView = ViewBindings.findChildViewById(rootView, id);
      if (blockView == null) {
        break missingId;
      }

      id = AppResources.id.completed;
      TextView completed = ViewBindings.findChildViewById(rootView, id);
      if (completed == null) {
        break missingId;
      }

      id = AppResources.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = AppResources.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = AppResources.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = AppResources.id.reqsNameText;
      TextView reqsNameText = ViewBindings.findChildViewById(rootView, id);
      if (reqsNameText == null) {
        break missingId;
      }

      id = AppResources.id.sumText;
      TextView sumText = ViewBindings.findChildViewById(rootView, id);
      if (sumText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ItemFinePayedBinding((RelativeLayout) rootView, blockView, completed, content,
          dateText, descriptionText, reqsNameText, sumText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
