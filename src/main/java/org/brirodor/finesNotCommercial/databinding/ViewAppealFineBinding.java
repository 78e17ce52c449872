/*
 * Binds the view_appeal_fine layout, a LinearLayout whose root doubles as the appeal button and
 * holds an icon and a label. inflate produces the view tree and passes it to bind. bind checks
 * that the icon and label exist and returns a binding whose rootView and btnAppealFine are the
 * same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.R;

public final class ViewAppealFineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAppealFine;

  @NonNull
  public final ImageView ivAppeal;

  @NonNull
  public final TextView tvAppeal;

  private ViewAppealFineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAppealFine, @NonNull ImageView ivAppeal, @NonNull TextView tvAppeal) {
    this.rootView = rootView;
    this.btnAppealFine = btnAppealFine;
    this.ivAppeal = ivAppeal;
    this.tvAppeal = tvAppeal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppealFineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppealFineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same attach pattern as the other bindings: parent contributes layout params only, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_appeal_fine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppealFineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the button, so it is taken by cast instead of searched.
      // findChildViewById looks among the root's descendants, not the root, and this cast can
      // never produce the missing-ID error.
      LinearLayout btnAppealFine = (LinearLayout) rootView;

      id = R.id.ivAppeal;
      ImageView ivAppeal = ViewBindings.findChildViewById(rootView, id);
      if (ivAppeal == null) {
        break missingId;
      }

      id = R.id.tvAppeal;
      TextView tvAppeal = ViewBindings.findChildViewById(rootView, id);
      if (tvAppeal == null) {
        break missingId;
      }

      return new ViewAppealFineBinding((LinearLayout) rootView, btnAppealFine, ivAppeal, tvAppeal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
