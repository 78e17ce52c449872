/*
 * Binds the dialog_error_inn_not_found layout, a RelativeLayout root holding a close image and a
 * question layout. inflate creates that tree and hands it to bind. bind finds both children by id
 * and throws, naming the id, if either is absent.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class DialogErrorInnNotFoundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout questionLayout;

  /**
   * Same object as rootView; bind fills it by casting the root, not by searching for it.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private DialogErrorInnNotFoundBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayout questionLayout, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.questionLayout = questionLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorInnNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false gives the root layout parameters from parent but
   * returns the root itself, which bind needs. Attaching is done by addView and requires a
   * non-null parent.
   */
  @NonNull
  public static DialogErrorInnNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.dialog_error_inn_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorInnNotFoundBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
    // Only two lookups happen here, btnClose then questionLayout. If btnClose is missing,
    // questionLayout is never searched for.
    missingId: {
      id = AppResources.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.id.questionLayout;
      LinearLayout questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new DialogErrorInnNotFoundBinding((RelativeLayout) rootView, btnClose, questionLayout,
          rootLayout);
    }
    // getResourceName can itself throw Resources.NotFoundException if id is unknown to rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
