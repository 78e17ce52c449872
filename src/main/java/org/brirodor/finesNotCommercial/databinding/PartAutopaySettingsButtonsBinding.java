/*
 * Binds a LinearLayout-rooted layout that holds a delete button and a save button to typed fields.
 * Both inflate overloads end in bind, as does a caller passing an existing view. bind looks each
 * button up by id below the root and returns a fully populated instance, or throws naming the
 * first id it could not find.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class PartAutopaySettingsButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button saveButton;

  private PartAutopaySettingsButtonsBinding(@NonNull LinearLayout rootView, @NonNull Button deleteButton,
      @NonNull Button saveButton) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.saveButton = saveButton;
  }

  @NonNull
  public static PartAutopaySettingsButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartAutopaySettingsButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets its layout params. attachToRoot is false so inflate
    // returns the inflated root rather than parent, which is what bind needs. Attaching happens
    // separately below.
    View root = inflater.inflate(AppResources.layout.part_autopay_settings_buttons, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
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

  @NonNull
  public static PartAutopaySettingsButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = AppResources.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      return new PartAutopaySettingsButtonsBinding((LinearLayout) rootView, deleteButton,
          saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
