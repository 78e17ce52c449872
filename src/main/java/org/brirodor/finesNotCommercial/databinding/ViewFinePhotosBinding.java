/*
 * Holds typed references to the views of the fine photos layout, so callers avoid repeated
 * lookups. Callers either inflate the layout through one of the two inflate methods, which both
 * end in bind, or pass an already inflated root straight to bind. bind looks up the six required
 * children by id in a fixed order and wraps the load-photos child in its own nested binding. It
 * builds the instance only when all six are found; otherwise it throws, naming the first id that
 * was not found. Every field is final and set once in the private constructor.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.premiumSubs.others.PremiumPhotoLockerDescView;

/**
 * A view binding class for the layout file {@code view_fine_photos.xml}.
 */
public final class ViewFinePhotosBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which returns the LinearLayout type rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView photosGrid;

  @NonNull
  public final LinearLayoutCompat photosLayout;

  @NonNull
  public final TextView photosText;

  @NonNull
  public final TextView photosTitle;

  /**
   * Not a raw view but a second binding built over the included child, so that child's own views
   * are reached through it.
   */
  @NonNull
  public final ViewFineLoadPhotosBinding viewLoadPhotos;

  @NonNull
  public final PremiumPhotoLockerDescView viewPhotosLockerDesc;

  private ViewFinePhotosBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView photosGrid,
      @NonNull LinearLayoutCompat photosLayout, @NonNull TextView photosText,
      @NonNull TextView photosTitle, @NonNull ViewFineLoadPhotosBinding viewLoadPhotos,
      @NonNull PremiumPhotoLockerDescView viewPhotosLockerDesc) {
    this.rootView = rootView;
    this.photosGrid = photosGrid;
    this.photosLayout = photosLayout;
    this.photosText = photosText;
    this.photosTitle = photosTitle;
    this.viewLoadPhotos = viewLoadPhotos;
    this.viewPhotosLockerDesc = viewPhotosLockerDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFinePhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFinePhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the returned view is the layout's own root and
    // never the parent; the parent, if any, only supplies layout parameters.
    View root = inflater.inflate(AppResources.layout.view_fine_photos, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFinePhotosBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just
    // searched. For example, if photosText is absent, id equals AppResources.id.photosText when
    // the code after the block runs.
    missingId: {
      id = AppResources.id.photosGrid;
      RecyclerView photosGrid = ViewBindings.findChildViewById(rootView, id);
      if (photosGrid == null) {
        break missingId;
      }

      id = AppResources.id.photosLayout;
      LinearLayoutCompat photosLayout = ViewBindings.findChildViewById(rootView, id);
      if (photosLayout == null) {
        break missingId;
      }

      id = AppResources.id.photosText;
      TextView photosText = ViewBindings.findChildViewById(rootView, id);
      if (photosText == null) {
        break missingId;
      }

      id = AppResources.id.photosTitle;
      TextView photosTitle = ViewBindings.findChildViewById(rootView, id);
      if (photosTitle == null) {
        break missingId;
      }

      id = AppResources.id.viewLoadPhotos;
      View viewLoadPhotos = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadPhotos == null) {
        break missingId;
      }
      // The child's own view lookups are left to ViewFineLoadPhotosBinding.bind. That call runs
      // before viewPhotosLockerDesc is looked up.
      ViewFineLoadPhotosBinding binding_viewLoadPhotos = ViewFineLoadPhotosBinding.bind(viewLoadPhotos);

      id = AppResources.id.viewPhotosLockerDesc;
      PremiumPhotoLockerDescView viewPhotosLockerDesc = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotosLockerDesc == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type ends in a
      // ClassCastException instead of the missing-id error.
      return new ViewFinePhotosBinding((LinearLayout) rootView, photosGrid, photosLayout,
          photosText, photosTitle, binding_viewLoadPhotos, viewPhotosLockerDesc);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
