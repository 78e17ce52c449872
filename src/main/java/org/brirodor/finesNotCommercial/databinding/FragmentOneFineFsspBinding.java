/*
 * Binds the bailiff-fine variant of the single-fine layout to typed fields. It keeps the same six
 * plain views as the ordinary fine screen, but its detail container is wrapped in
 * ViewFineFsspInfoBinding. Construction always goes through inflate or bind. Both of them find
 * every required view first and only then call the private constructor, so a built instance never
 * holds a null field. A missing view aborts with a NullPointerException naming its resource.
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

public final class FragmentOneFineFsspBinding implements ViewBinding {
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
   * Nested binding for the bailiff-specific detail block. Callers reach its children through this
   * object, not through findViewById on the root.
   */
  @NonNull
  public final ViewFineFsspInfoBinding viewFineFsspInfo;

  private FragmentOneFineFsspBinding(@NonNull RelativeLayout rootView,
      @NonNull PayFinesButtonView btnPayInvisible, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout noticeLayout, @NonNull TextView sumNotice,
      @NonNull ImageView sumNoticeIcon, @NonNull TextView sumTitle,
      @NonNull ViewFineFsspInfoBinding viewFineFsspInfo) {
    this.rootView = rootView;
    this.btnPayInvisible = btnPayInvisible;
    this.contentLayout = contentLayout;
    this.noticeLayout = noticeLayout;
    this.sumNotice = sumNotice;
    this.sumNoticeIcon = sumNoticeIcon;
    this.sumTitle = sumTitle;
    this.viewFineFsspInfo = viewFineFsspInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOneFineFsspBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent. The returned root is detached and has to be added to
    // a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOneFineFsspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so that bind always receives the layout's own root, even when
    // attaching is requested. The separate addView below needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(AppResources.layout.fragment_one_fine_fssp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOneFineFsspBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it identifies exactly which
      // view failed. If both btnPayInvisible and sumTitle are absent, only btnPayInvisible is
      // reported.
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

      id = AppResources.id.viewFineFsspInfo;
      View viewFineFsspInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewFineFsspInfo == null) {
        break missingId;
      }
      // Runs only after the container was found. Any check on the container's own children is left
      // to ViewFineFsspInfoBinding.bind.
      ViewFineFsspInfoBinding binding_viewFineFsspInfo = ViewFineFsspInfoBinding.bind(viewFineFsspInfo);

      // The root itself is never looked up by id. It is cast directly, and a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new FragmentOneFineFsspBinding((RelativeLayout) rootView, btnPayInvisible,
          contentLayout, noticeLayout, sumNotice, sumNoticeIcon, sumTitle, binding_viewFineFsspInfo);
    }
    // Falls through to here only through a break, with id set to the missing view's resource,
    // which getResourceName renders as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
