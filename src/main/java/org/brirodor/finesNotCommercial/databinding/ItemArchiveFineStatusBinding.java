/*
 * Wraps the archive-fine status item layout, giving typed access to bottomArrow, bottomText,
 * bottomText1 and their bottomTextLayout container, plus the btnGetReceipt and btnReturnToOutstand
 * layouts. Callers either inflate a new layout or bind an existing root, and both paths end in
 * bind. bind checks the six required children in order and builds the binding only if all exist.
 * The root must be a ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemArchiveFineStatusBinding implements ViewBinding {
  /**
   * The same ConstraintLayout that bind received, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomArrow;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView bottomText1;

  @NonNull
  public final LinearLayout bottomTextLayout;

  @NonNull
  public final LinearLayout btnGetReceipt;

  @NonNull
  public final LinearLayout btnReturnToOutstand;

  @NonNull
  public static ItemArchiveFineStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArchiveFineStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false keeps the inflater from returning parent, while the root still gets parent-based
    // layout params when parent is non-null.
    View root = inflater.inflate(AppResources.layout.item_archive_fine_status, parent, false);
    // With attachToParent true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @SuppressWarnings("NullableProblems")
  private ItemArchiveFineStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomArrow, @NonNull TextView bottomText, @NonNull TextView bottomText1,
      @NonNull LinearLayout bottomTextLayout, @NonNull LinearLayout btnGetReceipt,
      @NonNull LinearLayout btnReturnToOutstand) {
    this.rootView = rootView;
    this.bottomArrow = bottomArrow;
    this.bottomText = bottomText;
    this.bottomText1 = bottomText1;
    this.bottomTextLayout = bottomTextLayout;
    this.btnGetReceipt = btnGetReceipt;
    this.btnReturnToOutstand = btnReturnToOutstand;
  }

  @NonNull
  public static ItemArchiveFineStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Checks run from bottomArrow first to btnReturnToOutstand last, and only the first missing
      // view is reported. A layout missing both bottomText and btnGetReceipt yields a message
      // naming bottomText alone.
      id = AppResources.id.bottomArrow;
      ImageView bottomArrow = ViewBindings.findChildViewById(rootView, id);
      if (bottomArrow == null) {
        break missingId;
      }

      id = AppResources.id.bottomText;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = AppResources.id.bottomText1;
      TextView bottomText1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomText1 == null) {
        break missingId;
      }

      id = AppResources.id.bottomTextLayout;
      LinearLayout bottomTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextLayout == null) {
        break missingId;
      }

      id = AppResources.id.btnGetReceipt;
      LinearLayout btnGetReceipt = ViewBindings.findChildViewById(rootView, id);
      if (btnGetReceipt == null) {
        break missingId;
      }

      id = AppResources.id.btnReturnToOutstand;
      LinearLayout btnReturnToOutstand = ViewBindings.findChildViewById(rootView, id);
      if (btnReturnToOutstand == null) {
        break missingId;
      }

      // Built only once every lookup returned non-null, so no public field is null. A root that is
      // not a ConstraintLayout throws ClassCastException here.
      return new ItemArchiveFineStatusBinding((ConstraintLayout) rootView, bottomArrow, bottomText,
          bottomText1, bottomTextLayout, btnGetReceipt, btnReturnToOutstand);
    }
    // id is the one set just before the failing lookup, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
