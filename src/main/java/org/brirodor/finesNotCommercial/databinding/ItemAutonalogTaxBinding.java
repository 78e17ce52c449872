/*
 * Maps the autonalog tax item layout onto typed fields: a divider FrameLayout and the tvCost,
 * tvTitle and tvUin texts under a LinearLayout root. Instances come only from bind, called
 * directly or through inflate. They exist only when all four children were found, so users can set
 * texts without null checks.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemAutonalogTaxBinding implements ViewBinding {
  /**
   * Returned by getRoot; the LinearLayout type rests on the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUin;

  @NonNull
  public static ItemAutonalogTaxBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating a detached item that the caller may add to a container by hand later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutonalogTaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.item_autonalog_tax, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with attachToParent true and a null parent, this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @SuppressWarnings("NullableProblems")
  private ItemAutonalogTaxBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout divider,
      @NonNull TextView tvCost, @NonNull TextView tvTitle, @NonNull TextView tvUin) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvCost = tvCost;
    this.tvTitle = tvTitle;
    this.tvUin = tvUin;
  }

  @NonNull
  public static ItemAutonalogTaxBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Four lookups run in a fixed order, and id is overwritten before each, so after a break it
      // names the view that was null. For example, it names tvTitle when divider and tvCost exist
      // but tvTitle does not.
      id = AppResources.id.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.id.tvCost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.tvUin;
      TextView tvUin = ViewBindings.findChildViewById(rootView, id);
      if (tvUin == null) {
        break missingId;
      }

      return new ItemAutonalogTaxBinding((LinearLayout) rootView, divider, tvCost, tvTitle, tvUin);
    }
    // Converts that id to a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
