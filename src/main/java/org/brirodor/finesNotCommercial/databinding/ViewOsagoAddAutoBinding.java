/*
 * Binds the add-vehicle layout, whose LinearLayout root holds five required children: a
 * LinearLayout used as the continue button, a FrameLayout divider, a CustomInputTopErrorLayout
 * number field and two TextViews. Both inflate methods end in bind. bind looks the children up in
 * the order btnContinue, divider, etNumber, tvDesc, tvTitle. It throws a NullPointerException
 * naming the first id it does not find.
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
import org.brirodor.finesNotCommercial.ui.other.CustomInputTopErrorLayout;

/**
 * A view binding class for the layout file {@code view_osago_add_auto.xml}.
 */
public final class ViewOsagoAddAutoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, not a Button, so the view found under this id must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout btnContinue;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final CustomInputTopErrorLayout etNumber;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ViewOsagoAddAutoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnContinue, @NonNull FrameLayout divider,
      @NonNull CustomInputTopErrorLayout etNumber, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.divider = divider;
    this.etNumber = etNumber;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOsagoAddAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOsagoAddAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the bound root is the layout's own root; attaching afterwards
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.view_osago_add_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOsagoAddAutoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id the error names. For example, if both divider and tvTitle
      // are absent, only divider is reported.
      id = AppResources.id.btnContinue;
      LinearLayout btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = AppResources.id.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.id.etNumber;
      // The lookup result is assigned to CustomInputTopErrorLayout, so a view of another class
      // under this id fails at runtime.
      CustomInputTopErrorLayout etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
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

      // The cast requires the layout root to be a LinearLayout.
      return new ViewOsagoAddAutoBinding((LinearLayout) rootView, btnContinue, divider, etNumber,
          tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
