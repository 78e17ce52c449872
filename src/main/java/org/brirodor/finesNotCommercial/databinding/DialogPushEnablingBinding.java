/*
 * Binds the dialog_push_enabling layout to typed fields for its eight children under a
 * LinearLayout root. These include the buttonApprove Button, the buttonCancel TextView, the
 * buttonLayout CardView, the bellIcon and pic ImageViews, and the title and notice texts. inflate
 * builds the tree, and bind resolves all eight ids in a fixed order. The binding is constructed
 * only when every one is found; otherwise bind throws.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class DialogPushEnablingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bellIcon;

  @NonNull
  public final Button buttonApprove;

  /**
   * Typed as TextView, so the view with this id may be any TextView, including a Button, since
   * Button extends TextView.
   */
  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final CardView buttonLayout;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView notice;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final TextView title;

  @NonNull
  public static DialogPushEnablingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the root element are not turned into layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushEnablingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params that suit parent
    // without adding the view. The explicit addView below then attaches it, so the returned
    // binding always wraps the new root.
    View root = inflater.inflate(AppResources.layout.dialog_push_enabling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private DialogPushEnablingBinding(@NonNull LinearLayout rootView, @NonNull ImageView bellIcon,
      @NonNull Button buttonApprove, @NonNull TextView buttonCancel,
      @NonNull CardView buttonLayout, @NonNull FrameLayout frame, @NonNull TextView notice,
      @NonNull ImageView pic, @NonNull TextView title) {
    this.rootView = rootView;
    this.bellIcon = bellIcon;
    this.buttonApprove = buttonApprove;
    this.buttonCancel = buttonCancel;
    this.buttonLayout = buttonLayout;
    this.frame = frame;
    this.notice = notice;
    this.pic = pic;
    this.title = title;
  }

  @NonNull
  public static DialogPushEnablingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on a break id names the view that was not found.
    // Views are checked in declaration order, so if both pic and title were absent, only pic is
    // reported.
    missingId: {
      id = AppResources.id.bell_icon;
      ImageView bellIcon = ViewBindings.findChildViewById(rootView, id);
      if (bellIcon == null) {
        break missingId;
      }

      id = AppResources.id.buttonApprove;
      // If a view with this id exists but is not a Button, the assignment throws
      // ClassCastException instead of reaching the error path.
      Button buttonApprove = ViewBindings.findChildViewById(rootView, id);
      if (buttonApprove == null) {
        break missingId;
      }

      id = AppResources.id.buttonCancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = AppResources.id.buttonLayout;
      CardView buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = AppResources.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = AppResources.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = AppResources.id.pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = AppResources.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogPushEnablingBinding((LinearLayout) rootView, bellIcon, buttonApprove,
          buttonCancel, buttonLayout, frame, notice, pic, title);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
