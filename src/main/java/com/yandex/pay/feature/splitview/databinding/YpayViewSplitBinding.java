/*
 * Gives typed access to the six child views of the ypay_view_split layout, so callers read fields
 * instead of searching by id. inflate attaches the layout's views directly to the given parent and
 * hands that parent to bind, so the parent itself becomes the root. bind finds each view by id in
 * field order and either returns a complete binding or throws, naming the first id it could not
 * find. Fields are final and set only by the private constructor, so every instance comes from
 * bind.
 */
package com.yandex.pay.feature.splitview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.core.widgets.SwitchToggle;
import com.yandex.pay.feature.splitview.R;
import com.yandex.pay.feature.splitview.parts.list.SplitPlansAnimatedList;

public final class YpayViewSplitBinding implements ViewBinding {
  /**
   * The view handed to bind and returned by getRoot; after inflate it is the caller's own parent
   * rather than a newly created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ypaySplitInfo;

  @NonNull
  public final ImageView ypaySplitLogo;

  @NonNull
  public final SplitPlansAnimatedList ypaySplitPlans;

  @NonNull
  public final SwitchToggle ypaySplitSwitch;

  @NonNull
  public final TextView ypaySplitTitle;

  @NonNull
  public final TextView ypaySplitTitleSubtitle;

  private YpayViewSplitBinding(@NonNull View rootView, @NonNull ImageView ypaySplitInfo,
      @NonNull ImageView ypaySplitLogo, @NonNull SplitPlansAnimatedList ypaySplitPlans,
      @NonNull SwitchToggle ypaySplitSwitch, @NonNull TextView ypaySplitTitle,
      @NonNull TextView ypaySplitTitleSubtitle) {
    this.rootView = rootView;
    this.ypaySplitInfo = ypaySplitInfo;
    this.ypaySplitLogo = ypaySplitLogo;
    this.ypaySplitPlans = ypaySplitPlans;
    this.ypaySplitSwitch = ypaySplitSwitch;
    this.ypaySplitTitle = ypaySplitTitle;
    this.ypaySplitTitleSubtitle = ypaySplitTitleSubtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewSplitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check makes a null parent fail at once with
    // the message "parent" instead of deeper in the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the new views to parent; its return
    // value is dropped because parent is what bind searches.
    inflater.inflate(R.layout.ypay_view_split, parent);
    return bind(parent);
  }

  @NonNull
  public static YpayViewSplitBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.ypay_split_info;
      ImageView ypaySplitInfo = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitInfo == null) {
        break missingId;
      }

      id = R.id.ypay_split_logo;
      ImageView ypaySplitLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitLogo == null) {
        break missingId;
      }

      id = R.id.ypay_split_plans;
      SplitPlansAnimatedList ypaySplitPlans = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitPlans == null) {
        break missingId;
      }

      id = R.id.ypay_split_switch;
      SwitchToggle ypaySplitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitSwitch == null) {
        break missingId;
      }

      id = R.id.ypay_split_title;
      TextView ypaySplitTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitTitle == null) {
        break missingId;
      }

      id = R.id.ypay_split_title_subtitle;
      TextView ypaySplitTitleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitTitleSubtitle == null) {
        break missingId;
      }

      return new YpayViewSplitBinding(rootView, ypaySplitInfo, ypaySplitLogo, ypaySplitPlans,
          ypaySplitSwitch, ypaySplitTitle, ypaySplitTitleSubtitle);
    }
    // id still names the failed lookup: if ypay_split_plans is absent, info and logo succeed, id
    // is R.id.ypay_split_plans, and the message carries that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
