/*
 * Binds the fragment_fineitem_list layout, whose root is a ConstraintLayout, to twenty-four typed
 * fields. inflate builds the view tree and calls bind. bind looks up each required child by id in
 * alphabetical order of id name and wraps the four included layouts in their own bindings as it
 * goes. The private constructor runs only after every lookup succeeds, so each public field is
 * non-null. Otherwise bind throws a NullPointerException naming the first id, in that order, that
 * was not found.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.PayFinesButtonView;
import org.brirodor.finesNotCommercial.ui.other.swiperefresh.EasyPullLayout;
import org.brirodor.finesNotCommercial.ui.other.swiperefresh.TopAndBottomView;

public final class FragmentFineitemListBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view class for this id without breaking the
   * lookup.
   */
  @NonNull
  public final View bannerShadow;

  @NonNull
  public final FrameLayout bannersFrame;

  @NonNull
  public final LinearLayout clickableLayout;

  @NonNull
  public final FrameLayout contentOneFine;

  /**
   * A NestedScrollView; together with nestedScroll and oneFine it is one of three scroll
   * containers bound here.
   */
  @NonNull
  public final NestedScrollView empty;

  /**
   * This field and incStatusListForSingle share one binding type but wrap two separate includes
   * found under different ids, so each wraps a different included root view.
   */
  @NonNull
  public final LayoutFinesStatusBinding incStatusListForMany;

  @NonNull
  public final LayoutFinesStatusBinding incStatusListForSingle;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView messageHelp;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView messageNotice;

  @NonNull
  public final ImageView messageSecondIcon;

  @NonNull
  public final TextView messageSecondNotice;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final NestedScrollView oneFine;

  /**
   * payButton and payButtonGradient resolve through the same AppResources.id constants as in
   * FragmentFineFsspBinding.
   */
  @NonNull
  public final PayFinesButtonView payButton;

  @NonNull
  public final FrameLayout payButtonGradient;

  /**
   * Built from the include found under status_list_for_new_fine_prices; the field name differs
   * from the id, so search by the id when tracing it in the layout.
   */
  @NonNull
  public final LayoutFinesStatusNewPricesBinding statusListForNewFinePrices;

  @NonNull
  public final LayoutFinesStsErrorBinding stsErrorLayout;

  @NonNull
  public final EasyPullLayout swiperefresh;

  @NonNull
  public final TopAndBottomView topView;

  @NonNull
  public final TextView tvSourceInfoLink;

  /**
   * Parameters follow the same order as the lookups in bind. Several share a type (four TextViews,
   * three ImageViews, three NestedScrollViews, three FrameLayouts), so swapping two arguments of
   * one type still compiles, and edits must keep the order matched.
   */
  private FragmentFineitemListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bannerShadow, @NonNull FrameLayout bannersFrame,
      @NonNull LinearLayout clickableLayout, @NonNull FrameLayout contentOneFine,
      @NonNull NestedScrollView empty, @NonNull LayoutFinesStatusBinding incStatusListForMany,
      @NonNull LayoutFinesStatusBinding incStatusListForSingle, @NonNull RecyclerView list,
      @NonNull ImageView messageHelp, @NonNull ImageView messageIcon,
      @NonNull LinearLayout messageLayout, @NonNull TextView messageNotice,
      @NonNull ImageView messageSecondIcon, @NonNull TextView messageSecondNotice,
      @NonNull TextView messageTitle, @NonNull NestedScrollView nestedScroll,
      @NonNull NestedScrollView oneFine, @NonNull PayFinesButtonView payButton,
      @NonNull FrameLayout payButtonGradient,
      @NonNull LayoutFinesStatusNewPricesBinding statusListForNewFinePrices,
      @NonNull LayoutFinesStsErrorBinding stsErrorLayout, @NonNull EasyPullLayout swiperefresh,
      @NonNull TopAndBottomView topView, @NonNull TextView tvSourceInfoLink) {
    this.rootView = rootView;
    this.bannerShadow = bannerShadow;
    this.bannersFrame = bannersFrame;
    this.clickableLayout = clickableLayout;
    this.contentOneFine = contentOneFine;
    this.empty = empty;
    this.incStatusListForMany = incStatusListForMany;
    this.incStatusListForSingle = incStatusListForSingle;
    this.list = list;
    this.messageHelp = messageHelp;
    this.messageIcon = messageIcon;
    this.messageLayout = messageLayout;
    this.messageNotice = messageNotice;
    this.messageSecondIcon = messageSecondIcon;
    this.messageSecondNotice = messageSecondNotice;
    this.messageTitle = messageTitle;
    this.nestedScroll = nestedScroll;
    this.oneFine = oneFine;
    this.payButton = payButton;
    this.payButtonGradient = payButtonGradient;
    this.statusListForNewFinePrices = statusListForNewFinePrices;
    this.stsErrorLayout = stsErrorLayout;
    this.swiperefresh = swiperefresh;
    this.topView = topView;
    this.tvSourceInfoLink = tvSourceInfoLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFineitemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFineitemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root itself; a non-null parent still
    // supplies layout params. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(AppResources.layout.fragment_fineitem_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFineitemListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The order of lookups decides which id is reported. With both list and topView missing, the
    // break fires at list because it is checked first, and topView is never looked up.
    missingId: {
      id = AppResources.id.bannerShadow;
      View bannerShadow = ViewBindings.findChildViewById(rootView, id);
      if (bannerShadow == null) {
        break missingId;
      }

      id = AppResources.id.bannersFrame;
      FrameLayout bannersFrame = ViewBindings.findChildViewById(rootView, id);
      if (bannersFrame == null) {
        break missingId;
      }

      id = AppResources.id.clickableLayout;
      LinearLayout clickableLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickableLayout == null) {
        break missingId;
      }

      id = AppResources.id.contentOneFine;
      FrameLayout contentOneFine = ViewBindings.findChildViewById(rootView, id);
      if (contentOneFine == null) {
        break missingId;
      }

      id = AppResources.id.empty;
      NestedScrollView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = AppResources.id.inc_status_list_for_many;
      View inc_status_list_for_many = ViewBindings.findChildViewById(rootView, id);
      if (inc_status_list_for_many == null) {
        break missingId;
      }
      // Built right after its include is found, before later lookups run; the two status includes
      // go through the same bind method on different root views.
      LayoutFinesStatusBinding binding_inc_status_list_for_many = LayoutFinesStatusBinding.bind(inc_status_list_for_many);

      id = AppResources.id.inc_status_list_for_single;
      View inc_status_list_for_single = ViewBindings.findChildViewById(rootView, id);
      if (inc_status_list_for_single == null) {
        break missingId;
      }
      LayoutFinesStatusBinding binding_inc_status_list_for_single = LayoutFinesStatusBinding.bind(inc_status_list_for_single);

      id = AppResources.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = AppResources.id.messageHelp;
      ImageView messageHelp = ViewBindings.findChildViewById(rootView, id);
      if (messageHelp == null) {
        break missingId;
      }

      id = AppResources.id.messageIcon;
      ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = AppResources.id.messageLayout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = AppResources.id.messageNotice;
      TextView messageNotice = ViewBindings.findChildViewById(rootView, id);
      if (messageNotice == null) {
        break missingId;
      }

      id = AppResources.id.messageSecondIcon;
      ImageView messageSecondIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageSecondIcon == null) {
        break missingId;
      }

      id = AppResources.id.messageSecondNotice;
      TextView messageSecondNotice = ViewBindings.findChildViewById(rootView, id);
      if (messageSecondNotice == null) {
        break missingId;
      }

      id = AppResources.id.messageTitle;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = AppResources.id.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = AppResources.id.oneFine;
      NestedScrollView oneFine = ViewBindings.findChildViewById(rootView, id);
      if (oneFine == null) {
        break missingId;
      }

      id = AppResources.id.payButton;
      PayFinesButtonView payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = AppResources.id.payButtonGradient;
      FrameLayout payButtonGradient = ViewBindings.findChildViewById(rootView, id);
      if (payButtonGradient == null) {
        break missingId;
      }

      id = AppResources.id.status_list_for_new_fine_prices;
      View status_list_for_new_fine_prices = ViewBindings.findChildViewById(rootView, id);
      if (status_list_for_new_fine_prices == null) {
        break missingId;
      }
      // The nested bind receives only the include's root view, not this fragment's root.
      LayoutFinesStatusNewPricesBinding binding_status_list_for_new_fine_prices = LayoutFinesStatusNewPricesBinding.bind(status_list_for_new_fine_prices);

      id = AppResources.id.stsErrorLayout;
      View stsErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (stsErrorLayout == null) {
        break missingId;
      }
      // If a nested bind throws, bind stops there, and the views after stsErrorLayout, from
      // swiperefresh to tvSourceInfoLink, are never looked up.
      LayoutFinesStsErrorBinding binding_stsErrorLayout = LayoutFinesStsErrorBinding.bind(stsErrorLayout);

      id = AppResources.id.swiperefresh;
      // The lookup checks only the id, and the generic return type does the cast at this
      // assignment. A view of another class under this id therefore fails with ClassCastException
      // rather than the missing-view error.
      EasyPullLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = AppResources.id.topView;
      TopAndBottomView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = AppResources.id.tvSourceInfoLink;
      TextView tvSourceInfoLink = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceInfoLink == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; the root cast requires the layout
      // root to be a ConstraintLayout.
      return new FragmentFineitemListBinding((ConstraintLayout) rootView, bannerShadow,
          bannersFrame, clickableLayout, contentOneFine, empty, binding_inc_status_list_for_many,
          binding_inc_status_list_for_single, list, messageHelp, messageIcon, messageLayout,
          messageNotice, messageSecondIcon, messageSecondNotice, messageTitle, nestedScroll,
          oneFine, payButton, payButtonGradient, binding_status_list_for_new_fine_prices,
          binding_stsErrorLayout, swiperefresh, topView, tvSourceInfoLink);
    }
    // getResourceName gives the full package:type/name form of the id, so the message points at
    // the exact entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
