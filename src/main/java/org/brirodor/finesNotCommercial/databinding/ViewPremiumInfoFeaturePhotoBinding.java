/*
 * Binds the view_premium_info_feature_photo layout, a TableLayout root holding a title TextView
 * and a TableRow of values. Either inflate method inflates the layout and hands the root to bind,
 * which can also wrap an existing tree. bind looks up the title, then the row. It returns a
 * binding only when both are present and otherwise throws a NullPointerException naming the first
 * missing id. The three fields are final and set once.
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

public final class ViewPremiumInfoFeaturePhotoBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TextView tvPhotoTitle;

  @NonNull
  public final TableRow viewPhotoValues;

  /**
   * Only bind calls this, after both children have been found.
   */
  private ViewPremiumInfoFeaturePhotoBinding(@NonNull TableLayout rootView,
      @NonNull TextView tvPhotoTitle, @NonNull TableRow viewPhotoValues) {
    this.rootView = rootView;
    this.tvPhotoTitle = tvPhotoTitle;
    this.viewPhotoValues = viewPhotoValues;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPremiumInfoFeaturePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPremiumInfoFeaturePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root rather than the parent, so bind
    // receives the TableLayout it casts.
    View root = inflater.inflate(AppResources.layout.view_premium_info_feature_photo, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPremiumInfoFeaturePhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // Example: if tvPhotoTitle exists but viewPhotoValues does not, id holds
    // AppResources.id.viewPhotoValues when the block is left.
    missingId: {
      id = AppResources.id.tvPhotoTitle;
      TextView tvPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTitle == null) {
        break missingId;
      }

      id = AppResources.id.viewPhotoValues;
      TableRow viewPhotoValues = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotoValues == null) {
        break missingId;
      }

      // Reached only when both lookups returned a view; the root must be a TableLayout for this
      // cast.
      return new ViewPremiumInfoFeaturePhotoBinding((TableLayout) rootView, tvPhotoTitle,
          viewPhotoValues);
    }
    // Runs only after a break; turns the numeric id into its resource name so the exception says
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
