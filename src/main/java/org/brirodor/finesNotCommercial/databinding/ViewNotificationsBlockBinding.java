/*
 * Binds the notifications block layout, which has two required CheckBoxes under a LinearLayout
 * root. bind looks up the app checkbox and then the email checkbox, and throws a
 * NullPointerException naming the first one it cannot find. contentLayout is not looked up by id,
 * so it can never be the missing view named in the error.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

/**
 * A view binding class for the layout file {@code view_notifications_block.xml}.
 */
public final class ViewNotificationsBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox appCheckbox;

  /**
   * Holds the same object that getRoot() returns.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CheckBox emailCheckbox;

  private ViewNotificationsBlockBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox appCheckbox, @NonNull LinearLayout contentLayout,
      @NonNull CheckBox emailCheckbox) {
    this.rootView = rootView;
    this.appCheckbox = appCheckbox;
    this.contentLayout = contentLayout;
    this.emailCheckbox = emailCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationsBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationsBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(AppResources.layout.view_notifications_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationsBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resource names here use underscores, while the field names use camel case.
      id = AppResources.id.app_checkbox;
      CheckBox appCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (appCheckbox == null) {
        break missingId;
      }

      // The content layout is the root view itself
      LinearLayout contentLayout = (LinearLayout) rootView;

      // The cast just above runs before this lookup. A non-LinearLayout root therefore throws
      // ClassCastException even if email_checkbox is also missing.
      id = AppResources.id.email_checkbox;
      CheckBox emailCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (emailCheckbox == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as contentLayout.
      return new ViewNotificationsBlockBinding((LinearLayout) rootView, appCheckbox, contentLayout,
          emailCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
