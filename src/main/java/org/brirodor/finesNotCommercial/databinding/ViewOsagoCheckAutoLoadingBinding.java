/*
 * Binds the view_osago_check_auto_loading layout: a LinearLayout root with a CircularProgressView,
 * the FrameLayout progressFrame and two TextViews. inflate builds the view tree and hands it to
 * bind, which finds the four children before calling the private constructor. As a result, every
 * field of a returned binding is non-null.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import org.brirodor.finesNotCommercial.AppResources;

public final class ViewOsagoCheckAutoLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A third-party view type rather than a platform one; the layout must declare this same class,
   * because the typed lookup in bind casts its result without checking.
   */
  @NonNull
  public final CircularProgressView progress;

  @NonNull
  public final FrameLayout progressFrame;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvNumber;

  private ViewOsagoCheckAutoLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressView progress, @NonNull FrameLayout progressFrame,
      @NonNull TextView title, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.progress = progress;
    this.progressFrame = progressFrame;
    this.title = title;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOsagoCheckAutoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOsagoCheckAutoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies LayoutParams; attaching is done by
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.view_osago_check_auto_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOsagoCheckAutoLoadingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in the order progress, progressFrame, title, tvNumber, each searching beneath
    // rootView. So nesting inside the layout does not matter, only that each id exists somewhere
    // below the root.
    missingId: {
      id = AppResources.id.progress;
      CircularProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = AppResources.id.progressFrame;
      FrameLayout progressFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressFrame == null) {
        break missingId;
      }

      id = AppResources.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = AppResources.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ViewOsagoCheckAutoLoadingBinding((LinearLayout) rootView, progress, progressFrame,
          title, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
