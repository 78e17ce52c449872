/*
 * Binds the address screen, AppResources.layout.fragment_appeal_address, to typed references: an
 * action bar, a title, a FixedTextInputEditText with a clear ImageView, a RecyclerView and a
 * LinearLayout named layoutEmpty. inflate creates the tree and calls bind, which resolves the six
 * ids in field order and builds the holder only when every one exists. Callers then use the fields
 * and getRoot().
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.FixedTextInputEditText;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentAppealAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final FixedTextInputEditText etAddress;

  @NonNull
  public final LinearLayout layoutEmpty;

  /**
   * This class sets neither an adapter nor a layout manager on the RecyclerView; both are left to
   * callers.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView tvTitle;

  private FragmentAppealAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarView actionBar, @NonNull ImageView btnClear,
      @NonNull FixedTextInputEditText etAddress, @NonNull LinearLayout layoutEmpty,
      @NonNull RecyclerView list, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnClear = btnClear;
    this.etAddress = etAddress;
    this.layoutEmpty = layoutEmpty;
    this.list = list;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppealAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppealAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only lends layout params; attachToParent true adds the root
    // afterwards and then requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_appeal_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppealAddressBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, and the first null breaks out here; a missing
    // etAddress, for example, stops bind before layoutEmpty, list and tvTitle are searched.
    missingId: {
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.btnClear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = AppResources.id.etAddress;
      // A view with this id of another type fails at this assignment with ClassCastException, not
      // through the missing-id message.
      FixedTextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = AppResources.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = AppResources.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not searched for, so it must be a LinearLayout; this runs only once all
      // six views were found.
      return new FragmentAppealAddressBinding((LinearLayout) rootView, actionBar, btnClear,
          etAddress, layoutEmpty, list, tvTitle);
    }
    // getResourceName converts the failing int id into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
