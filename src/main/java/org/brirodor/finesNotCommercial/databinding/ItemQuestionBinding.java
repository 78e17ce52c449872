/*
 * Holds typed references to an arrow ImageView, a RelativeLayout and a title TextView inside a
 * LinearLayout row. Instances are built either by inflating the layout and binding it, or by
 * binding a view tree the caller supplies. bind resolves the three children in a fixed order and
 * throws an exception naming the first one that is missing.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView collapseArrow;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Private; only bind calls it, after all three lookups have returned non-null views.
   */
  private ItemQuestionBinding(@NonNull LinearLayout rootView, @NonNull ImageView collapseArrow,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.collapseArrow = collapseArrow;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row itself; the parent only supplies layout params,
    // and a later manual addView attaches it when requested.
    View root = inflater.inflate(org.brirodor.finesNotCommercial.AppResources.layout.item_question, parent, false);
    // A null parent together with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      // The resource id is collapse_arrow while the field is collapseArrow, so search the layout
      // for the underscored name. It is checked first, then titleLayout, then titleText, and that
      // order decides which name the error reports.
      id = org.brirodor.finesNotCommercial.AppResources.id.collapse_arrow;
      ImageView collapseArrow = ViewBindings.findChildViewById(rootView, id);
      if (collapseArrow == null) {
        break missingId;
      }

      id = org.brirodor.finesNotCommercial.AppResources.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = org.brirodor.finesNotCommercial.AppResources.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after all three children
      // were found.
      return new ItemQuestionBinding((LinearLayout) rootView, collapseArrow, titleLayout,
          titleText);
    }
    // Only reached through a break, where id still holds the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
