/*
 * Wraps the part_pay_complete_taxes layout, a LinearLayout root holding a tappable
 * ConstraintLayout, a list container and three text views. Either inflate method inflates the
 * layout and calls bind, which finds each child by id in a fixed order. bind returns a binding
 * only when all five lookups succeed; the first one that fails ends the search and its id names
 * the thrown exception. The fields are set once and never change.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class PartPayCompleteTaxesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout btnOpenNalogi;

  @NonNull
  public final LinearLayout layoutTaxes;

  @NonNull
  public final LinearLayout listTaxes;

  @NonNull
  public final TextView tvNalogiSubtitle;

  @NonNull
  public final TextView tvNalogiTitle;

  @NonNull
  public final TextView tvTaxesTitle;

  /**
   * Private; bind is the only caller and has already checked every argument.
   */
  private PartPayCompleteTaxesBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout btnOpenNalogi, @NonNull LinearLayout layoutTaxes,
      @NonNull LinearLayout listTaxes, @NonNull TextView tvNalogiSubtitle,
      @NonNull TextView tvNalogiTitle, @NonNull TextView tvTaxesTitle) {
    this.rootView = rootView;
    this.btnOpenNalogi = btnOpenNalogi;
    this.layoutTaxes = layoutTaxes;
    this.listTaxes = listTaxes;
    this.tvNalogiSubtitle = tvNalogiSubtitle;
    this.tvNalogiTitle = tvNalogiTitle;
    this.tvTaxesTitle = tvTaxesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartPayCompleteTaxesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartPayCompleteTaxesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps parent as a source of layout params only; the
    // optional addView below does the attaching.
    View root = inflater.inflate(AppResources.layout.part_pay_complete_taxes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartPayCompleteTaxesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // btnOpenNalogi is checked first, so a layout missing both it and listTaxes reports
      // btnOpenNalogi.
      id = AppResources.id.btnOpenNalogi;
      ConstraintLayout btnOpenNalogi = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenNalogi == null) {
        break missingId;
      }

      // layoutTaxes is the root itself, so it shares one object with rootView; it needs no null
      // check, but the cast throws ClassCastException on a root of another type.
      LinearLayout layoutTaxes = (LinearLayout) rootView;

      id = AppResources.id.listTaxes;
      LinearLayout listTaxes = ViewBindings.findChildViewById(rootView, id);
      if (listTaxes == null) {
        break missingId;
      }

      id = AppResources.id.tvNalogiSubtitle;
      TextView tvNalogiSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNalogiSubtitle == null) {
        break missingId;
      }

      id = AppResources.id.tvNalogiTitle;
      TextView tvNalogiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNalogiTitle == null) {
        break missingId;
      }

      id = AppResources.id.tvTaxesTitle;
      TextView tvTaxesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxesTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already held as layoutTaxes.
      return new PartPayCompleteTaxesBinding((LinearLayout) rootView, btnOpenNalogi, layoutTaxes,
          listTaxes, tvNalogiSubtitle, tvNalogiTitle, tvTaxesTitle);
    }
    // Reached only by a break, with id set to the lookup that failed, e.g.
    // AppResources.id.tvTaxesTitle when only that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
