/*
 * Binds the view_banner_driver layout, a LinearLayout root holding a banner title, a type icon and
 * type title, an action button, a help icon and a license input of the CustomInputLayout type.
 * inflate creates the tree and passes it to bind, which resolves all six children in declaration
 * order and throws on the first missing one. Callers use the fields directly, and getRoot returns
 * the LinearLayout to place in a container.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.ui.other.CustomInputLayout;

public final class ViewBannerDriverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bannerButton;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final ImageView bannerTypeIcon;

  @NonNull
  public final TextView bannerTypeTitle;

  @NonNull
  public final ImageView btnDriverHelp;

  @NonNull
  public final CustomInputLayout inputLicense;

  private ViewBannerDriverBinding(@NonNull LinearLayout rootView, @NonNull Button bannerButton,
      @NonNull TextView bannerTitle, @NonNull ImageView bannerTypeIcon,
      @NonNull TextView bannerTypeTitle, @NonNull ImageView btnDriverHelp,
      @NonNull CustomInputLayout inputLicense) {
    this.rootView = rootView;
    this.bannerButton = bannerButton;
    this.bannerTitle = bannerTitle;
    this.bannerTypeIcon = bannerTypeIcon;
    this.bannerTypeTitle = bannerTypeTitle;
    this.btnDriverHelp = btnDriverHelp;
    this.inputLicense = inputLicense;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params, and addView does the attaching. parent
    // is therefore required when attachToParent is true.
    View root = inflater.inflate(R.layout.view_banner_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerDriverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order bannerButton, bannerTitle, bannerTypeIcon, bannerTypeTitle,
      // btnDriverHelp, inputLicense. If bannerTitle and inputLicense are both missing, the error
      // names bannerTitle.
      id = R.id.bannerButton;
      Button bannerButton = ViewBindings.findChildViewById(rootView, id);
      if (bannerButton == null) {
        break missingId;
      }

      id = R.id.bannerTitle;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.bannerTypeIcon;
      ImageView bannerTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (bannerTypeIcon == null) {
        break missingId;
      }

      id = R.id.bannerTypeTitle;
      TextView bannerTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTypeTitle == null) {
        break missingId;
      }

      id = R.id.btnDriverHelp;
      ImageView btnDriverHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnDriverHelp == null) {
        break missingId;
      }

      id = R.id.inputLicense;
      // findChildViewById returns whatever view has this ID, typed to the variable it is assigned
      // to. If the layout's inputLicense is not a CustomInputLayout, the assignment fails with
      // ClassCastException rather than the missing-ID error.
      CustomInputLayout inputLicense = ViewBindings.findChildViewById(rootView, id);
      if (inputLicense == null) {
        break missingId;
      }

      return new ViewBannerDriverBinding((LinearLayout) rootView, bannerButton, bannerTitle,
          bannerTypeIcon, bannerTypeTitle, btnDriverHelp, inputLicense);
    }
    // Reached only through a break, so id is always the ID of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
