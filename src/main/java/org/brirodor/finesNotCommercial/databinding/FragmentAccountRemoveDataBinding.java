/*
 * Binds the remove-data screen, AppResources.layout.fragment_account_remove_data, to typed
 * references: an ActionBarView, two buttons and a message text. inflate produces the view tree and
 * defers to bind, which resolves the four ids in a fixed order and builds the holder only when all
 * are present. Callers then use the public fields and getRoot().
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentAccountRemoveDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final Button buttonSaveDelete;

  @NonNull
  public final TextView removeMessageText;

  private FragmentAccountRemoveDataBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarView actionBar, @NonNull Button buttonDelete,
      @NonNull Button buttonSaveDelete, @NonNull TextView removeMessageText) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.buttonDelete = buttonDelete;
    this.buttonSaveDelete = buttonSaveDelete;
    this.removeMessageText = removeMessageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountRemoveDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountRemoveDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with attachToRoot false uses parent only for layout params; with attachToParent
    // true the root is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(AppResources.layout.fragment_account_remove_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountRemoveDataBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run action bar, delete button, save-delete button, message text; the first null
    // breaks out with id pointing at that view, and later ones are not tried.
    missingId: {
      id = AppResources.id.actionBar;
      // findChildViewById is generic, so a view that has this id but is not an ActionBarView fails
      // with ClassCastException on assignment rather than taking the missing-id path.
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.button_delete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = AppResources.id.button_save_delete;
      Button buttonSaveDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveDelete == null) {
        break missingId;
      }

      id = AppResources.id.remove_message_text;
      TextView removeMessageText = ViewBindings.findChildViewById(rootView, id);
      if (removeMessageText == null) {
        break missingId;
      }

      // The root is assumed to be a LinearLayout; the cast runs only after all four views were
      // found.
      return new FragmentAccountRemoveDataBinding((LinearLayout) rootView, actionBar, buttonDelete,
          buttonSaveDelete, removeMessageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
