/*
 * Turns the single-fine layout into a typed holder of its views. inflate loads the layout without
 * attaching it, adds it to the parent only on request, and passes the root to bind. bind looks up
 * seven required views by id in a fixed order and throws a NullPointerException naming the first
 * id that is not found. The viewFineInfo container is wrapped in its own nested binding. The root
 * must be a RelativeLayout, because bind casts it without a check.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.PayFinesButtonView;

public final class FragmentOneFineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PayFinesButtonView btnPayInvisible;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout noticeLayout;

  @NonNull
  public final TextView sumNotice;

  @NonNull
  public final ImageView sumNoticeIcon;

  @NonNull
  public final TextView sumTitle;

  /**
   * Holds a nested binding rather than the raw container View, so the container's inner views are
   * reached through viewFineInfo's own fields.
   */
  @NonNull
  public final ViewFineInfoBinding viewFineInfo;

  private FragmentOneFineBinding(@NonNull RelativeLayout rootView,
      @NonNull PayFinesButtonView btnPayInvisible, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout noticeLayout, @NonNull TextView sumNotice,
      @NonNull ImageView sumNoticeIcon, @NonNull TextView sumTitle,
      @NonNull ViewFineInfoBinding viewFineInfo) {
    this.rootView = rootView;
    this.btnPayInvisible = btnPayInvisible;
    this.contentLayout = contentLayout;
    this.noticeLayout = noticeLayout;
    this.sumNotice = sumNotice;
    this.sumNoticeIcon = sumNoticeIcon;
    this.sumTitle = sumTitle;
    this.viewFineInfo = viewFineInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOneFineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to resolve the root's layout parameters
    // against, so layout attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOneFineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attaching is requested; a non-null
    // parent still supplies layout parameters, and the attach happens separately through addView.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(AppResources.layout.fragment_one_fine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOneFineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in this order, so when several views are absent the message names
      // btnPayInvisible before contentLayout, and so on through to viewFineInfo.
      id = AppResources.id.btnPayInvisible;
      PayFinesButtonView btnPayInvisible = ViewBindings.findChildViewById(rootView, id);
      if (btnPayInvisible == null) {
        break missingId;
      }

      id = AppResources.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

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

      id = AppResources.id.viewFineInfo;
      View viewFineInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewFineInfo == null) {
        break missingId;
      }
      // Only this container gets a binding of its own; its inner views are resolved by
      // ViewFineInfoBinding.bind, not by this method.
      ViewFineInfoBinding binding_viewFineInfo = ViewFineInfoBinding.bind(viewFineInfo);

      // Reached only when all seven lookups returned a view. The cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new FragmentOneFineBinding((RelativeLayout) rootView, btnPayInvisible, contentLayout,
          noticeLayout, sumNotice, sumNoticeIcon, sumTitle, binding_viewFineInfo);
    }
    // id still holds the value assigned just before the failed lookup, so getResourceName produces
    // a readable name in the form package:id/sumTitle for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
