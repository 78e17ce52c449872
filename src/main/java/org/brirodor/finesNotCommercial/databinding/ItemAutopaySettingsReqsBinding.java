/*
 * Wraps a ConstraintLayout row with a check box, an icon and a name label. Both inflate methods
 * build the layout and hand its root to bind. bind looks up the three children in a fixed order
 * and throws on the first one that is absent. Only then does the private constructor run, so every
 * public field is non-null.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemAutopaySettingsReqsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView reqsIcon;

  @NonNull
  public final TextView reqsNameText;

  @NonNull
  public static ItemAutopaySettingsReqsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutopaySettingsReqsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the parent here only supplies layout params;
    // passing true with a null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.item_autopay_settings_reqs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemAutopaySettingsReqsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ImageView reqsIcon, @NonNull TextView reqsNameText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.reqsIcon = reqsIcon;
    this.reqsNameText = reqsNameText;
  }

  @NonNull
  public static ItemAutopaySettingsReqsBinding bind(@NonNull View rootView) {
    int id;
    // Checks run checkBox, reqsIcon, reqsNameText; id keeps the last one tried, so if checkBox is
    // absent the message names checkBox even when the others are absent too.
    missingId: {
      id = AppResources.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = AppResources.id.reqsIcon;
      ImageView reqsIcon = ViewBindings.findChildViewById(rootView, id);
      if (reqsIcon == null) {
        break missingId;
      }

      id = AppResources.id.reqsNameText;
      TextView reqsNameText = ViewBindings.findChildViewById(rootView, id);
      if (reqsNameText == null) {
        break missingId;
      }

      return new ItemAutopaySettingsReqsBinding((ConstraintLayout) rootView, checkBox, reqsIcon,
          reqsNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
