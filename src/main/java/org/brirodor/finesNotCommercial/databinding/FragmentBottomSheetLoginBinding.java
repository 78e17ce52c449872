/*
 * Binds the bottom-sheet login layout, which holds three card views and three groups of title,
 * description and icon. All twelve views are required. Each inflate overload ends in bind, which
 * looks the views up under the root and builds the binding only when every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first missing ID in lookup order.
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

public final class FragmentBottomSheetLoginBinding implements ViewBinding {
  /**
   * This is the layout's top element, kept private and exposed through getRoot. bind casts the
   * root it receives to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnCreate;

  @NonNull
  public final CardView btnDelete;

  @NonNull
  public final CardView btnLogin;

  @NonNull
  public final TextView description1;

  @NonNull
  public final TextView description2;

  @NonNull
  public final TextView description3;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  /**
   * The constructor is only reached from bind, once all twelve lookups have returned non-null
   * views, which is what makes the NonNull fields hold.
   */
  private FragmentBottomSheetLoginBinding(@NonNull LinearLayout rootView,
      @NonNull CardView btnCreate, @NonNull CardView btnDelete, @NonNull CardView btnLogin,
      @NonNull TextView description1, @NonNull TextView description2, @NonNull TextView description3,
      @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull TextView title3) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.btnDelete = btnDelete;
    this.btnLogin = btnLogin;
    this.description1 = description1;
    this.description2 = description2;
    this.description3 = description3;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; attachment is left to addView below. Setting
    // attachToParent to true therefore needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_bottom_sheet_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetLoginBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a failed check it still holds the ID of the
    // view that was not found.
    int id;
    // Every null check breaks out of this block to the throw that follows it. Only the path where
    // all views are found returns. Checks run top to bottom, so if btnDelete and title3 are both
    // missing, btnDelete is the one reported.
    missingId: {
      id = AppResources.id.btnCreate;
      CardView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = AppResources.id.btnDelete;
      CardView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = AppResources.id.btnLogin;
      CardView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = AppResources.id.description1;
      TextView description1 = ViewBindings.findChildViewById(rootView, id);
      if (description1 == null) {
        break missingId;
      }

      id = AppResources.id.description2;
      TextView description2 = ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      id = AppResources.id.description3;
      TextView description3 = ViewBindings.findChildViewById(rootView, id);
      if (description3 == null) {
        break missingId;
      }

      id = AppResources.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = AppResources.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = AppResources.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = AppResources.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = AppResources.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = AppResources.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      // Passing a root that is not a LinearLayout fails here with ClassCastException, after all
      // the lookups have already succeeded.
      return new FragmentBottomSheetLoginBinding((LinearLayout) rootView, btnCreate, btnDelete,
          btnLogin, description1, description2, description3, icon1, icon2, icon3, title1, title2,
          title3);
    }
    // Example: with title2 missing, the block exits after the title2 check with id equal to
    // AppResources.id.title2. That ID's full resource name is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
