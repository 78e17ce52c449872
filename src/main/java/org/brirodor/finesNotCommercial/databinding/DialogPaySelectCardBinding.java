/*
 * Binds the card-choice payment dialog, whose root is a ConstraintLayout, to typed fields for its
 * cancel text, RecyclerView list and CardView content. bind must find every listed child or it
 * throws, so no partly filled binding is ever returned. The root is exposed twice, through getRoot
 * and through the public rootLayout field, and both refer to one view.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class DialogPaySelectCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CardView viewContent;

  @NonNull
  public static DialogPaySelectCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaySelectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached, and addView runs only on request, so the caller picks
    // whether the dialog view joins parent now or later.
    View root = inflater.inflate(AppResources.layout.dialog_pay_select_card, parent, false);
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

  private DialogPaySelectCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull RecyclerView list,
      @NonNull ConstraintLayout rootLayout, @NonNull CardView viewContent) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.list = list;
    this.rootLayout = rootLayout;
    this.viewContent = viewContent;
  }

  @NonNull
  public static DialogPaySelectCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: btnCancel, list, viewContent. The first null leaves the block with id
    // set to that view's id, and the remaining lookups are skipped.
    missingId: {
      id = AppResources.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // findChildViewById searches only below the given view, so the root's own entry is taken by
      // casting rootView rather than by an id lookup. This cast sets no id.
      ConstraintLayout rootLayout2 = (ConstraintLayout) rootView;

      id = AppResources.id.viewContent;
      CardView viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // rootView and rootLayout2 are the same object, so getRoot() and rootLayout return one view.
      return new DialogPaySelectCardBinding((ConstraintLayout) rootView, btnCancel, list, rootLayout2,
          viewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if list is present but viewContent is not, the message names viewContent's
    // resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
