/*
 * Binds the item_appeal_reason_doc_delete layout: a LinearLayout root with a delete ImageView and
 * a name TextView. inflate creates the views and hands the root to bind. bind finds both children
 * by id in a fixed order, delete icon first. It returns the holder, or throws naming the first id
 * it could not find.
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

public final class ItemAppealReasonDocDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDeleteDoc;

  @NonNull
  public final TextView tvName;

  private ItemAppealReasonDocDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDeleteDoc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnDeleteDoc = btnDeleteDoc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppealReasonDocDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppealReasonDocDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params during inflation. The root joins parent only
    // when attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_appeal_reason_doc_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppealReasonDocDeleteBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported. If both views are missing, the message names
    // btnDeleteDoc, because the first break happens before tvName is searched.
    missingId: {
      id = AppResources.id.btnDeleteDoc;
      ImageView btnDeleteDoc = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteDoc == null) {
        break missingId;
      }

      id = AppResources.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The arguments follow the constructor's order: root, delete icon, then name text.
      return new ItemAppealReasonDocDeleteBinding((LinearLayout) rootView, btnDeleteDoc, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
