/*
 * Wraps the view_osago_check_auto_data layout, whose LinearLayout root holds six
 * CustomInputTopErrorLayout inputs, a FlyButton and two TextViews, and exposes each child as a
 * public final field. Both inflate overloads end in bind, which looks up every child by id and
 * only then builds the instance through the private constructor. So a binding exists only once all
 * nine views were found. Callers reach the root through getRoot and the children through the
 * fields.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.CustomInputTopErrorLayout;
import org.brirodor.finesNotCommercial.ui.other.FlyButton;

public final class ViewOsagoCheckAutoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlyButton btnCalc;

  @NonNull
  public final CustomInputTopErrorLayout etBrand;

  @NonNull
  public final CustomInputTopErrorLayout etCity;

  @NonNull
  public final CustomInputTopErrorLayout etModel;

  @NonNull
  public final CustomInputTopErrorLayout etNumber;

  @NonNull
  public final CustomInputTopErrorLayout etPower;

  @NonNull
  public final CustomInputTopErrorLayout etYear;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ViewOsagoCheckAutoDataBinding(@NonNull LinearLayout rootView, @NonNull FlyButton btnCalc,
      @NonNull CustomInputTopErrorLayout etBrand, @NonNull CustomInputTopErrorLayout etCity,
      @NonNull CustomInputTopErrorLayout etModel, @NonNull CustomInputTopErrorLayout etNumber,
      @NonNull CustomInputTopErrorLayout etPower, @NonNull CustomInputTopErrorLayout etYear,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCalc = btnCalc;
    this.etBrand = etBrand;
    this.etCity = etCity;
    this.etModel = etModel;
    this.etNumber = etNumber;
    this.etPower = etPower;
    this.etYear = etYear;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOsagoCheckAutoDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the inflated root gets no LayoutParams from a parent until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOsagoCheckAutoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so a given parent only supplies
    // LayoutParams for the root and the addView below does the attaching; a true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.view_osago_check_auto_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOsagoCheckAutoDataBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The block runs the lookups in a fixed order and ends in a return, so the code after it runs
    // only after a break; for example, if etCity is absent, btnCalc and etBrand were found, id
    // still equals AppResources.id.etCity, and the later views are never looked up.
    missingId: {
      id = AppResources.id.btnCalc;
      FlyButton btnCalc = ViewBindings.findChildViewById(rootView, id);
      if (btnCalc == null) {
        break missingId;
      }

      id = AppResources.id.etBrand;
      CustomInputTopErrorLayout etBrand = ViewBindings.findChildViewById(rootView, id);
      if (etBrand == null) {
        break missingId;
      }

      id = AppResources.id.etCity;
      CustomInputTopErrorLayout etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = AppResources.id.etModel;
      CustomInputTopErrorLayout etModel = ViewBindings.findChildViewById(rootView, id);
      if (etModel == null) {
        break missingId;
      }

      id = AppResources.id.etNumber;
      CustomInputTopErrorLayout etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = AppResources.id.etPower;
      CustomInputTopErrorLayout etPower = ViewBindings.findChildViewById(rootView, id);
      if (etPower == null) {
        break missingId;
      }

      id = AppResources.id.etYear;
      CustomInputTopErrorLayout etYear = ViewBindings.findChildViewById(rootView, id);
      if (etYear == null) {
        break missingId;
      }

      id = AppResources.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root type fails here with a
      // ClassCastException even though every lookup succeeded.
      return new ViewOsagoCheckAutoDataBinding((LinearLayout) rootView, btnCalc, etBrand, etCity,
          etModel, etNumber, etPower, etYear, tvDesc, tvTitle);
    }
    // Turns the numeric id into its resource name, so the exception text names the missing view
    // rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
