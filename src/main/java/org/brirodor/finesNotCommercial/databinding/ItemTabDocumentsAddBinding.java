/*
 * Binds the item_tab_documents_add layout, a LinearLayout root, to an icon image view and a
 * message text view, and exposes the root a second time as btnItem. The inflate overloads inflate
 * without attaching, attach on request, and then call bind. bind looks up the two children by
 * resource id and throws a NullPointerException naming the first one missing.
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

public final class ItemTabDocumentsAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnItem;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public static ItemTabDocumentsAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabDocumentsAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.item_tab_documents_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemTabDocumentsAddBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnItem,
      @NonNull ImageView ivIcon, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnItem = btnItem;
    this.ivIcon = ivIcon;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static ItemTabDocumentsAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnItem is the root itself, not a child lookup, so it never triggers the missing-id path
      // and refers to the same object as rootView. A root of another type fails here with
      // ClassCastException.
      LinearLayout btnItem = (LinearLayout) rootView;

      id = AppResources.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = AppResources.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new ItemTabDocumentsAddBinding((LinearLayout) rootView, btnItem, ivIcon, tvMessage);
    }
    // id holds either ivIcon's or tvMessage's id, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
