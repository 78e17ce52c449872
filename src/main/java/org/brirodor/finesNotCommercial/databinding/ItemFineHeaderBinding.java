/*
 * Wraps a ConstraintLayout header holding a notice container, a notice icon, a notice text and a
 * title text. Both inflate methods build the layout and hand its root to bind. bind looks up the
 * four children in order and throws on the first one absent, so the private constructor only gets
 * a full set.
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

public final class ItemFineHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout noticeLayout;

  @NonNull
  public final TextView sumNotice;

  @NonNull
  public final ImageView sumNoticeIcon;

  @NonNull
  public final TextView sumTitle;

  @NonNull
  public static ItemFineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is inflated detached, without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below does the attaching, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(AppResources.layout.item_fine_header, parent, false);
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

  private ItemFineHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout noticeLayout, @NonNull TextView sumNotice,
      @NonNull ImageView sumNoticeIcon, @NonNull TextView sumTitle) {
    this.rootView = rootView;
    this.noticeLayout = noticeLayout;
    this.sumNotice = sumNotice;
    this.sumNoticeIcon = sumNoticeIcon;
    this.sumTitle = sumTitle;
  }

  @NonNull
  public static ItemFineHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the one that failed: with
    // noticeLayout and sumNotice found but sumNoticeIcon absent, the message names sumNoticeIcon
    // and sumTitle is never checked.
    missingId: {
      id = AppResources.id.noticeLayout;
      LinearLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = AppResources.id.sumNotice;
      TextView sumNotice = ViewBindings.findChildViewById(rootView, id);
      if (sumNotice == null) {
        break missingId;
      }

      id = AppResources.id.sumNoticeIcon;
      ImageView sumNoticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (sumNoticeIcon == null) {
        break missingId;
      }

      id = AppResources.id.sumTitle;
      TextView sumTitle = ViewBindings.findChildViewById(rootView, id);
      if (sumTitle == null) {
        break missingId;
      }

      return new ItemFineHeaderBinding((ConstraintLayout) rootView, noticeLayout, sumNotice,
          sumNoticeIcon, sumTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
