/*
 * Binds the view_premium_info_feature_appeal layout, whose root must be a TableLayout. The binding
 * holds one TextView and one TableRow. It looks these up under the same two ids as the binding for
 * view_premium_info_feature_payed, so this layout must define tvPayedTitle and viewPayedValues as
 * well. inflate hands the root to bind, which returns a binding only if both views are present.
 * Otherwise it throws a NullPointerException naming the first absent id.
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

public final class ViewPremiumInfoFeatureAppealBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TextView tvPayedTitle;

  @NonNull
  public final TableRow viewPayedValues;

  /**
   * Private, so instances come only from bind, after both lookups succeed.
   */
  private ViewPremiumInfoFeatureAppealBinding(@NonNull TableLayout rootView,
      @NonNull TextView tvPayedTitle, @NonNull TableRow viewPayedValues) {
    this.rootView = rootView;
    this.tvPayedTitle = tvPayedTitle;
    this.viewPayedValues = viewPayedValues;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPremiumInfoFeatureAppealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPremiumInfoFeatureAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root rather than the parent.
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.view_premium_info_feature_appeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPremiumInfoFeatureAppealBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // If tvPayedTitle is found but viewPayedValues is not, id holds
    // AppResources.id.viewPayedValues at the break, and that name goes into the message.
    missingId: {
      id = AppResources.id.tvPayedTitle;
      TextView tvPayedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayedTitle == null) {
        break missingId;
      }

      id = AppResources.id.viewPayedValues;
      TableRow viewPayedValues = ViewBindings.findChildViewById(rootView, id);
      if (viewPayedValues == null) {
        break missingId;
      }

      // A root that is not a TableLayout fails this cast with a ClassCastException instead of the
      // message below.
      return new ViewPremiumInfoFeatureAppealBinding((TableLayout) rootView, tvPayedTitle,
          viewPayedValues);
    }
    // Runs only after a break; looks up the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
