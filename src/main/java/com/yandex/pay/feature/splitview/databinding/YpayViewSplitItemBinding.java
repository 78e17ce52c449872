/*
 * Gives typed access to the nine views of the ypay_view_split_item layout, including two
 * ConstraintLayout Barrier helpers and a delimiter typed only as View. inflate attaches the
 * layout's views to the supplied parent and binds that parent as the root. bind looks up every id
 * in field order and returns a binding only when all nine are present; otherwise it throws, naming
 * the first missing id. All fields are final and set only by the private constructor.
 */
package com.yandex.pay.feature.splitview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.feature.splitview.R;
import com.yandex.pay.feature.splitview.parts.progress.SplitProgressView;

public final class YpayViewSplitItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; when built through inflate this is the caller's parent, so the item views
   * are its children rather than a separate subtree.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView ypayAnnotation;

  @NonNull
  public final TextView ypayAnnotationTags;

  /**
   * Barriers are bound like ordinary views, so the layout must still declare both of them, or bind
   * fails even if callers never read these fields.
   */
  @NonNull
  public final Barrier ypayBottomBarrier;

  @NonNull
  public final Barrier ypayControllersBarrier;

  @NonNull
  public final View ypayDelimiter;

  @NonNull
  public final TextView ypayExpandDescription;

  @NonNull
  public final TextView ypayItemTitleText;

  @NonNull
  public final SplitProgressView ypayProgressView;

  @NonNull
  public final ImageView ypaySplitItemRadio;

  private YpayViewSplitItemBinding(@NonNull View rootView, @NonNull TextView ypayAnnotation,
      @NonNull TextView ypayAnnotationTags, @NonNull Barrier ypayBottomBarrier,
      @NonNull Barrier ypayControllersBarrier, @NonNull View ypayDelimiter,
      @NonNull TextView ypayExpandDescription, @NonNull TextView ypayItemTitleText,
      @NonNull SplitProgressView ypayProgressView, @NonNull ImageView ypaySplitItemRadio) {
    this.rootView = rootView;
    this.ypayAnnotation = ypayAnnotation;
    this.ypayAnnotationTags = ypayAnnotationTags;
    this.ypayBottomBarrier = ypayBottomBarrier;
    this.ypayControllersBarrier = ypayControllersBarrier;
    this.ypayDelimiter = ypayDelimiter;
    this.ypayExpandDescription = ypayExpandDescription;
    this.ypayItemTitleText = ypayItemTitleText;
    this.ypayProgressView = ypayProgressView;
    this.ypaySplitItemRadio = ypaySplitItemRadio;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewSplitItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent", since the @NonNull annotation does
    // no checking at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater's return value is ignored: with a non-null root the views are attached to
    // parent, and parent is what bind searches.
    inflater.inflate(R.layout.ypay_view_split_item, parent);
    return bind(parent);
  }

  @NonNull
  public static YpayViewSplitItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.ypay_annotation;
      TextView ypayAnnotation = ViewBindings.findChildViewById(rootView, id);
      if (ypayAnnotation == null) {
        break missingId;
      }

      id = R.id.ypay_annotation_tags;
      TextView ypayAnnotationTags = ViewBindings.findChildViewById(rootView, id);
      if (ypayAnnotationTags == null) {
        break missingId;
      }

      id = R.id.ypay_bottom_barrier;
      Barrier ypayBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (ypayBottomBarrier == null) {
        break missingId;
      }

      id = R.id.ypay_controllers_barrier;
      Barrier ypayControllersBarrier = ViewBindings.findChildViewById(rootView, id);
      if (ypayControllersBarrier == null) {
        break missingId;
      }

      id = R.id.ypay_delimiter;
      // findChildViewById is generic in its result type, so this View-typed lookup accepts any
      // view class with the id. The typed lookups cast on assignment and would throw
      // ClassCastException if their id pointed at another class.
      View ypayDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (ypayDelimiter == null) {
        break missingId;
      }

      id = R.id.ypay_expand_description;
      TextView ypayExpandDescription = ViewBindings.findChildViewById(rootView, id);
      if (ypayExpandDescription == null) {
        break missingId;
      }

      id = R.id.ypay_item_title_text;
      TextView ypayItemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (ypayItemTitleText == null) {
        break missingId;
      }

      id = R.id.ypay_progress_view;
      SplitProgressView ypayProgressView = ViewBindings.findChildViewById(rootView, id);
      if (ypayProgressView == null) {
        break missingId;
      }

      id = R.id.ypay_split_item_radio;
      ImageView ypaySplitItemRadio = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitItemRadio == null) {
        break missingId;
      }

      return new YpayViewSplitItemBinding(rootView, ypayAnnotation, ypayAnnotationTags,
          ypayBottomBarrier, ypayControllersBarrier, ypayDelimiter, ypayExpandDescription,
          ypayItemTitleText, ypayProgressView, ypaySplitItemRadio);
    }
    // Reached only through a break, with id holding the first failed lookup. For example, if only
    // ypay_progress_view is missing, the seven earlier lookups pass and the message gives that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
