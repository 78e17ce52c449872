/*
 * Gives typed access to the four required children of the fragment_appeal_fine_reason_desc layout,
 * found by id under a LinearLayout root. inflate builds the tree and passes its root to bind. bind
 * checks actionBar, etDesc, tvExample and tvHint in that order and builds the binding only when
 * all four exist; otherwise it throws a NullPointerException.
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
import org.brirodor.finesNotCommercial.ui.other.FixedTextInputEditText;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentAppealFineReasonDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final FixedTextInputEditText etDesc;

  @NonNull
  public final TextView tvExample;

  @NonNull
  public final TextView tvHint;

  private FragmentAppealFineReasonDescBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarView actionBar, @NonNull FixedTextInputEditText etDesc,
      @NonNull TextView tvExample, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.etDesc = etDesc;
    this.tvExample = tvExample;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppealFineReasonDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppealFineReasonDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent only for its layout params and is attached afterwards if
    // asked, so the returned binding always wraps the layout's own root.
    View root = inflater.inflate(AppResources.layout.fragment_appeal_fine_reason_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppealFineReasonDescBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id tracks the lookup in progress. If etDesc is missing, the break leaves id at
      // AppResources.id.etDesc, and that name goes into the exception message.
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.etDesc;
      FixedTextInputEditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = AppResources.id.tvExample;
      TextView tvExample = ViewBindings.findChildViewById(rootView, id);
      if (tvExample == null) {
        break missingId;
      }

      id = AppResources.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found, so a root of
      // another type throws ClassCastException instead of the missing-view error.
      return new FragmentAppealFineReasonDescBinding((LinearLayout) rootView, actionBar, etDesc,
          tvExample, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
