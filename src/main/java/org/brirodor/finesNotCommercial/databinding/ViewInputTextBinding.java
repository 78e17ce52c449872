/*
 * Binds the text input layout, whose ConstraintLayout root holds four required children: two
 * ImageViews, the input field and its TextInputLayout. Both inflate methods end in bind. bind
 * checks the children in the order check, help, input, layout. It stops at the first one it cannot
 * find and throws a NullPointerException naming that id, so at most one missing view is reported
 * per call.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.FixedTextInputEditText;

/**
 * A view binding class for the layout file {@code view_input_text.xml}.
 */
public final class ViewInputTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView help;

  /**
   * Typed as FixedTextInputEditText, so bind fails at runtime if the view found under this id is
   * not that class.
   */
  @NonNull
  public final FixedTextInputEditText input;

  @NonNull
  public final TextInputLayout layout;

  private ViewInputTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView check,
      @NonNull ImageView help, @NonNull FixedTextInputEditText input,
      @NonNull TextInputLayout layout) {
    this.rootView = rootView;
    this.check = check;
    this.help = help;
    this.input = input;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, then attaches only when asked, so the bound root is the inflated
    // layout; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.view_input_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order sets which id the error names. If both help and input are absent, only help
      // is reported, since its lookup comes first.
      id = AppResources.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = AppResources.id.help;
      ImageView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = AppResources.id.input;
      FixedTextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = AppResources.id.layout;
      TextInputLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // All four lookups succeeded by here. The cast requires a ConstraintLayout root.
      return new ViewInputTextBinding((ConstraintLayout) rootView, check, help, input, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
