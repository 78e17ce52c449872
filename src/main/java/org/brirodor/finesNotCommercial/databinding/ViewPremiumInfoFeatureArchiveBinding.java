/*
 * Binds the view_premium_info_feature_archive layout, a TableLayout root holding a title TextView
 * and a TableRow of values. The inflate methods inflate the layout and hand its root to bind; bind
 * can also wrap a tree that is already inflated. bind checks the title first and then the row. It
 * returns a binding only when both are present, and otherwise throws a NullPointerException
 * carrying the resource name of the first missing id. The fields are final and set once in the
 * private constructor.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ViewPremiumInfoFeatureArchiveBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TextView tvPhotoArchiveTitle;

  @NonNull
  public final TableRow viewPhotoArchiveValues;

  /**
   * Reachable only from bind, so all three arguments are views that were actually found.
   */
  private ViewPremiumInfoFeatureArchiveBinding(@NonNull TableLayout rootView,
      @NonNull TextView tvPhotoArchiveTitle, @NonNull TableRow viewPhotoArchiveValues) {
    this.rootView = rootView;
    this.tvPhotoArchiveTitle = tvPhotoArchiveTitle;
    this.viewPhotoArchiveValues = viewPhotoArchiveValues;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPremiumInfoFeatureArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPremiumInfoFeatureArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which is what bind
    // casts to TableLayout.
    View root = inflater.inflate(AppResources.layout.view_premium_info_feature_archive, parent, false);
    // A null parent here throws when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPremiumInfoFeatureArchiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // id is set before each lookup so that a break leaves it naming the absent view. For example,
    // a missing tvPhotoArchiveTitle stops the block at the first check.
    missingId: {
      id = AppResources.id.tvPhotoArchiveTitle;
      TextView tvPhotoArchiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoArchiveTitle == null) {
        break missingId;
      }

      id = AppResources.id.viewPhotoArchiveValues;
      TableRow viewPhotoArchiveValues = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotoArchiveValues == null) {
        break missingId;
      }

      // Reached only when both lookups returned a view.
      return new ViewPremiumInfoFeatureArchiveBinding((TableLayout) rootView, tvPhotoArchiveTitle,
          viewPhotoArchiveValues);
    }
    // Runs only after a break; turns the missing numeric id into its resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
