/*
 * Binds a small layout rooted in a LinearLayout and exposes a LinearLayout used as a pay control,
 * a content container and a title TextView. The inflate overloads inflate detached, attach on
 * request, and pass the root to bind. bind finds the three children in order and either builds the
 * object or throws a NullPointerException naming the first one it could not find.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemPayGroupWarrantyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a LinearLayout rather than a button widget, so the id in the layout must belong to
   * a LinearLayout for the cast in bind to succeed.
   */
  @NonNull
  public final LinearLayout btnPayWarranty;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView tvFinesTitle;

  private ItemPayGroupWarrantyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnPayWarranty, @NonNull LinearLayout content,
      @NonNull TextView tvFinesTitle) {
    this.rootView = rootView;
    this.btnPayWarranty = btnPayWarranty;
    this.content = content;
    this.tvFinesTitle = tvFinesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayGroupWarrantyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller positions the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayGroupWarrantyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached whatever the flag, so the root stays this layout's own view.
    View root = inflater.inflate(AppResources.layout.item_pay_group_warranty, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attaching, or addView throws before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayGroupWarrantyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labelled block: a missing child breaks out with id still naming it, which feeds the message
    // below.
    missingId: {
      id = AppResources.id.btnPayWarranty;
      LinearLayout btnPayWarranty = ViewBindings.findChildViewById(rootView, id);
      if (btnPayWarranty == null) {
        break missingId;
      }

      id = AppResources.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = AppResources.id.tvFinesTitle;
      TextView tvFinesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFinesTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the three children found above are passed in declaration
      // order.
      return new ItemPayGroupWarrantyBinding((LinearLayout) rootView, btnPayWarranty, content,
          tvFinesTitle);
    }
    // Reached only after a break, so id is always the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
