/*
 * Binds the bottom-sheet logout layout and its eight required views: two card views, two image
 * views and four text views. The inflate overloads feed bind, which checks each view in a fixed
 * order. bind returns a binding only when all eight are found, and otherwise throws a
 * NullPointerException carrying the resource name of the first view that is missing.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class FragmentBottomSheetLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnDelete;

  @NonNull
  public final CardView btnLogout;

  @NonNull
  public final TextView description3;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView tvLogoutDesc;

  /**
   * The constructor is reached only from bind, after all eight views have been found non-null.
   */
  private FragmentBottomSheetLogoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView btnDelete, @NonNull CardView btnLogout, @NonNull TextView description3,
      @NonNull ImageView ivDelete, @NonNull ImageView ivLogout, @NonNull TextView title1,
      @NonNull TextView title3, @NonNull TextView tvLogoutDesc) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnLogout = btnLogout;
    this.description3 = description3;
    this.ivDelete = ivDelete;
    this.ivLogout = ivLogout;
    this.title1 = title1;
    this.title3 = title3;
    this.tvLogoutDesc = tvLogoutDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters. The manual addView below means
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_bottom_sheet_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetLogoutBinding bind(@NonNull View rootView) {
    // id keeps the last ID looked up, so the throw after the block can name the view that failed.
    int id;
    // Any null lookup breaks to the throw below. Only a full set of views falls through to the
    // return.
    missingId: {
      id = AppResources.id.btnDelete;
      CardView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = AppResources.id.btnLogout;
      CardView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = AppResources.id.description3;
      TextView description3 = ViewBindings.findChildViewById(rootView, id);
      if (description3 == null) {
        break missingId;
      }

      id = AppResources.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = AppResources.id.ivLogout;
      ImageView ivLogout = ViewBindings.findChildViewById(rootView, id);
      if (ivLogout == null) {
        break missingId;
      }

      id = AppResources.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = AppResources.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = AppResources.id.tvLogoutDesc;
      TextView tvLogoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutDesc == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentBottomSheetLogoutBinding((LinearLayout) rootView, btnDelete, btnLogout,
          description3, ivDelete, ivLogout, title1, title3, tvLogoutDesc);
    }
    // Example: if ivLogout is absent, id equals AppResources.id.ivLogout when the block exits. Its
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
