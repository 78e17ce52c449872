/*
 * Binds the top-error input layout, whose FrameLayout root holds the input field and its
 * TextInputLayout. Both inflate methods end in bind. bind looks up input, then layout. It throws a
 * NullPointerException naming the first one it does not find.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.FixedTextInputEditText;

/**
 * A view binding class for the layout file {@code view_input_text_top_error.xml}.
 */
public final class ViewInputTextTopErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FixedTextInputEditText input;

  @NonNull
  public final TextInputLayout layout;

  private ViewInputTextTopErrorBinding(@NonNull FrameLayout rootView,
      @NonNull FixedTextInputEditText input, @NonNull TextInputLayout layout) {
    this.rootView = rootView;
    this.input = input;
    this.layout = layout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputTextTopErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputTextTopErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the bound root is the layout's own root; attaching afterwards
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.view_input_text_top_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputTextTopErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.input;
      // A view under this id of another class makes the assignment fail at runtime, because the
      // lookup result is assigned to FixedTextInputEditText.
      FixedTextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = AppResources.id.layout;
      TextInputLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException here.
      return new ViewInputTextTopErrorBinding((FrameLayout) rootView, input, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
