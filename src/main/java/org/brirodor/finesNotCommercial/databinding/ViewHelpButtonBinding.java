/*
 * Binds the help button layout, whose RelativeLayout root holds one required TextView named text.
 * Both inflate methods end in bind. If text is not found, bind throws a NullPointerException
 * naming its id.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

/**
 * A view binding class for the layout file {@code view_help_button.xml}.
 */
public final class ViewHelpButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView text;

  private ViewHelpButtonBinding(@NonNull RelativeLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHelpButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHelpButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned root is the layout itself. Attaching only when asked means
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.view_help_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHelpButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.text;
      // Only one lookup, so the thrown message can only ever name the text id.
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or this line throws
      // ClassCastException.
      return new ViewHelpButtonBinding((RelativeLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
