/*
 * Binds the item_appeal_reason_doc layout: a FrameLayout root wrapping one CheckBox. inflate
 * builds the tree and calls bind. bind finds the checkbox by id and throws a NullPointerException
 * naming that id if it is absent. The holder keeps only the root and the checkbox.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemAppealReasonDocBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbDoc;

  private ItemAppealReasonDocBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbDoc) {
    this.rootView = rootView;
    this.cbDoc = cbDoc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppealReasonDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppealReasonDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Attaching is a separate step below, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(AppResources.layout.item_appeal_reason_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppealReasonDocBinding bind(@NonNull View rootView) {
    int id;
    // With one required child, the break can only come from cbDoc. The message then carries that
    // id's full resource name, looked up from the root's resources.
    missingId: {
      id = AppResources.id.cbDoc;
      CheckBox cbDoc = ViewBindings.findChildViewById(rootView, id);
      if (cbDoc == null) {
        break missingId;
      }

      // A root that is not a FrameLayout, or a view under cbDoc's id that is not a CheckBox, fails
      // with a ClassCastException instead of the missing-view message.
      return new ItemAppealReasonDocBinding((FrameLayout) rootView, cbDoc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
