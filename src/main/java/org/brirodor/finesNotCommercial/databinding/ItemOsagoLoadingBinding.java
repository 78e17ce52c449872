/*
 * Gives typed access to the seven child views of the item_osago_loading layout, under a
 * ConstraintLayout root. Either inflate overload inflates the layout and forwards the root to
 * bind. bind finds each child by id in a fixed order, and only then does the private constructor
 * store them. When a child is absent, bind throws a NullPointerException naming the first missing
 * id, so no partly filled binding is returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemOsagoLoadingBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final LinearLayout loadingLinear;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ImageView reqTypeIcon;

  @NonNull
  public final TextView tvNumber;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ItemOsagoLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayout linearLayout1, @NonNull ImageView loadingIcon,
      @NonNull LinearLayout loadingLinear, @NonNull TextView loadingText,
      @NonNull ImageView reqTypeIcon, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.linearLayout1 = linearLayout1;
    this.loadingIcon = loadingIcon;
    this.loadingLinear = loadingLinear;
    this.loadingText = loadingText;
    this.reqTypeIcon = reqTypeIcon;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOsagoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOsagoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new root rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(AppResources.layout.item_osago_loading, parent, false);
    // parent has to be non-null here, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOsagoLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of lookups decides what is reported. If cardView and linearLayout1 are present but
    // loadingIcon is missing, the break leaves id set to AppResources.id.loadingIcon, and
    // loadingLinear onward are not searched.
    missingId: {
      id = AppResources.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = AppResources.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = AppResources.id.loadingIcon;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = AppResources.id.loadingLinear;
      LinearLayout loadingLinear = ViewBindings.findChildViewById(rootView, id);
      if (loadingLinear == null) {
        break missingId;
      }

      id = AppResources.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = AppResources.id.reqTypeIcon;
      ImageView reqTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (reqTypeIcon == null) {
        break missingId;
      }

      id = AppResources.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The cast throws if the root is not a
      // ConstraintLayout.
      return new ItemOsagoLoadingBinding((ConstraintLayout) rootView, cardView, linearLayout1,
          loadingIcon, loadingLinear, loadingText, reqTypeIcon, tvNumber);
    }
    // getResourceName maps the stored id to its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
