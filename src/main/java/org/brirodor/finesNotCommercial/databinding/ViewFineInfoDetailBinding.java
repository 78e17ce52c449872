/*
 * Holds typed references to the views of the fine detail layout. An instance comes from inflate,
 * which builds AppResources.layout.view_fine_info_detail and passes its root to bind, or from a
 * direct call to bind; ViewFineInfoBinding.bind calls it on its viewFineDetail child. bind checks
 * each required id in a fixed order and throws a NullPointerException naming the first one it
 * cannot find. Because of that check, no instance is ever built with a view missing.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.FinePhotosView;

public final class ViewFineInfoDetailBinding implements ViewBinding {
  /**
   * Root of the detail section; bind casts its argument to LinearLayout, so the section's root
   * must be one, including when it sits nested in ViewFineInfoBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCopyProtocol;

  @NonNull
  public final ImageView mapImage;

  @NonNull
  public final CardView mapLayout;

  @NonNull
  public final ImageView mapMark;

  @NonNull
  public final TextView placeText;

  @NonNull
  public final TextView placeTitle;

  @NonNull
  public final RelativeLayout protocolLayout;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final TextView protocolTitle;

  @NonNull
  public final ImageView soiIcon;

  @NonNull
  public final TextView soiText;

  @NonNull
  public final TextView soiTitle;

  /**
   * The one field whose type is the app's own FinePhotosView class; the view with id viewPhotos
   * must be an instance of it, or the cast in bind fails.
   */
  @NonNull
  public final FinePhotosView viewPhotos;

  @NonNull
  public final TextView violationDateText;

  @NonNull
  public final TextView violationDateTitle;

  @NonNull
  public final TextView violationFioText;

  @NonNull
  public final TextView violationFioTitle;

  /**
   * Called only from bind after all seventeen lookups have succeeded; the arguments are matched by
   * position, not by name.
   */
  private ViewFineInfoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCopyProtocol, @NonNull ImageView mapImage, @NonNull CardView mapLayout,
      @NonNull ImageView mapMark, @NonNull TextView placeText, @NonNull TextView placeTitle,
      @NonNull RelativeLayout protocolLayout, @NonNull TextView protocolText,
      @NonNull TextView protocolTitle, @NonNull ImageView soiIcon, @NonNull TextView soiText,
      @NonNull TextView soiTitle, @NonNull FinePhotosView viewPhotos,
      @NonNull TextView violationDateText, @NonNull TextView violationDateTitle,
      @NonNull TextView violationFioText, @NonNull TextView violationFioTitle) {
    this.rootView = rootView;
    this.btnCopyProtocol = btnCopyProtocol;
    this.mapImage = mapImage;
    this.mapLayout = mapLayout;
    this.mapMark = mapMark;
    this.placeText = placeText;
    this.placeTitle = placeTitle;
    this.protocolLayout = protocolLayout;
    this.protocolText = protocolText;
    this.protocolTitle = protocolTitle;
    this.soiIcon = soiIcon;
    this.soiText = soiText;
    this.soiTitle = soiTitle;
    this.viewPhotos = viewPhotos;
    this.violationDateText = violationDateText;
    this.violationDateTitle = violationDateTitle;
    this.violationFioText = violationFioText;
    this.violationFioTitle = violationFioTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFineInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFineInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here, so it returns the layout's own root, which
    // bind needs; parent is passed only so the root gets matching layout parameters.
    View root = inflater.inflate(AppResources.layout.view_fine_info_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFineInfoDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block to the error code. The block's last statement
    // returns, so leaving it any other way is impossible.
    missingId: {
      // id is updated before each lookup and not cleared after it, so the error code sees the id
      // that failed. For example, if mapImage is found but mapLayout is not, id equals
      // AppResources.id.mapLayout.
      id = AppResources.id.btnCopyProtocol;
      ImageView btnCopyProtocol = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCopyProtocol == null) {
        break missingId;
      }

      id = AppResources.id.mapImage;
      ImageView mapImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mapImage == null) {
        break missingId;
      }

      id = AppResources.id.mapLayout;
      CardView mapLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = AppResources.id.mapMark;
      ImageView mapMark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mapMark == null) {
        break missingId;
      }

      id = AppResources.id.placeText;
      TextView placeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (placeText == null) {
        break missingId;
      }

      id = AppResources.id.placeTitle;
      TextView placeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (placeTitle == null) {
        break missingId;
      }

      id = AppResources.id.protocolLayout;
      RelativeLayout protocolLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (protocolLayout == null) {
        break missingId;
      }

      id = AppResources.id.protocolText;
      TextView protocolText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (protocolText == null) {
        break missingId;
      }

      id = AppResources.id.protocolTitle;
      TextView protocolTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (protocolTitle == null) {
        break missingId;
      }

      id = AppResources.id.soiIcon;
      ImageView soiIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (soiIcon == null) {
        break missingId;
      }

      id = AppResources.id.soiText;
      TextView soiText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (soiText == null) {
        break missingId;
      }

      id = AppResources.id.soiTitle;
      TextView soiTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (soiTitle == null) {
        break missingId;
      }

      id = AppResources.id.viewPhotos;
      // Checked in the same null-then-break way as the standard widgets; a view with this id of
      // any other class throws ClassCastException instead.
      FinePhotosView viewPhotos = (FinePhotosView) ViewBindings.findChildViewById(rootView, id);
      if (viewPhotos == null) {
        break missingId;
      }

      id = AppResources.id.violationDateText;
      TextView violationDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (violationDateText == null) {
        break missingId;
      }

      id = AppResources.id.violationDateTitle;
      TextView violationDateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (violationDateTitle == null) {
        break missingId;
      }

      id = AppResources.id.violationFioText;
      TextView violationFioText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (violationFioText == null) {
        break missingId;
      }

      id = AppResources.id.violationFioTitle;
      TextView violationFioTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (violationFioTitle == null) {
        break missingId;
      }

      return new ViewFineInfoDetailBinding((LinearLayout) rootView, btnCopyProtocol, mapImage,
          mapLayout, mapMark, placeText, placeTitle, protocolLayout, protocolText, protocolTitle,
          soiIcon, soiText, soiTitle, viewPhotos, violationDateText, violationDateTitle,
          violationFioText, violationFioTitle);
    }
    // getResourceName gives the entry name for the failing id, so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
