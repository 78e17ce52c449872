/*
 * Binds the card info layout. The brand, delete button, icon and number views are required; the
 * action bar is optional. bind stores whatever the action-bar lookup returns and does not check
 * it. It checks the other four views in order and throws a NullPointerException naming the first
 * one that is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentCardInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The action bar is nullable because bind stores the lookup result without a check, so callers
   * must test it for null before use.
   */
  @Nullable
  public final ActionBarView actionBar;

  @NonNull
  public final TextView brand;

  @NonNull
  public final TextView buttonDelete;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView number;

  private FragmentCardInfoBinding(@NonNull LinearLayout rootView, @Nullable ActionBarView actionBar,
      @NonNull TextView brand, @NonNull TextView buttonDelete, @NonNull ImageView icon,
      @NonNull TextView number) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.brand = brand;
    this.buttonDelete = buttonDelete;
    this.icon = icon;
    this.number = number;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup neither sets id nor checks its result, so a layout without this view still
      // binds. No break can happen before id is first assigned on the next line, so the throw
      // never reads it unset.
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, AppResources.id.actionBar);
      id = AppResources.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = AppResources.id.button_delete;
      TextView buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = AppResources.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AppResources.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type fails here after the lookups
      // succeed.
      return new FragmentCardInfoBinding((LinearLayout) rootView, actionBar, brand, buttonDelete,
          icon, number);
    }
    // Example: if number is absent, the block exits with id equal to AppResources.id.number. That
    // ID's resource name then forms the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
