/*
 * Binds the item_appeal_reason_doc_add layout, whose root LinearLayout is itself the add-document
 * button. bind looks up no children, so it has no missing-id path. It fails only on a null view or
 * on a root that is not a LinearLayout.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemAppealReasonDocAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAddDoc;

  private ItemAppealReasonDocAddBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAddDoc) {
    this.rootView = rootView;
    this.btnAddDoc = btnAddDoc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppealReasonDocAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppealReasonDocAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root gets layout params suited to parent. It is added only
    // when asked, which then needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_appeal_reason_doc_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppealReasonDocAddBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so this check makes a null argument fail
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the button, so btnAddDoc and rootView are always the same object.
    LinearLayout btnAddDoc = (LinearLayout) rootView;

    return new ItemAppealReasonDocAddBinding((LinearLayout) rootView, btnAddDoc);
  }
}
