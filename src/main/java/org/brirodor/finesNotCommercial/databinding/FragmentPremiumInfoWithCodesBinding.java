/*
 * Wraps the fragment_premium_info_with_codes layout so callers reach its widgets through typed
 * fields instead of repeated ID lookups. Either inflate overload builds the view tree and hands it
 * to bind. bind looks up every required child by ID and passes actionBar, viewPrive1Value and
 * viewPrive2Value on to binding classes of their own. It then gives everything to the private
 * constructor. A missing child stops binding with a NullPointerException naming that resource, so
 * an instance exists only when all twelve children were found.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class FragmentPremiumInfoWithCodesBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarPremiumBinding actionBar;

  @NonNull
  public final LinearLayout btnEnterCode;

  @NonNull
  public final TextView btnRestore;

  @NonNull
  public final LinearLayout btnSupport;

  @NonNull
  public final TextView buttonOferta;

  @NonNull
  public final FrameLayout info;

  @NonNull
  public final LinearLayout subs;

  @NonNull
  public final TextView tvGooglePlayNotice;

  @NonNull
  public final FrameLayout viewPrice1;

  @NonNull
  public final FrameLayout viewPrice2;

  /**
   * Holds a child binding built from the view with this ID, not the view itself; that view's
   * widgets are reached through the child binding's own fields.
   */
  @NonNull
  public final ViewPremiumInfoWithCodesEnableBinding viewPrive1Value;

  /**
   * Like viewPrive1Value, this stores the binding returned by
   * ViewPremiumInfoWithCodesEnableDarkBinding.bind rather than the raw view.
   */
  @NonNull
  public final ViewPremiumInfoWithCodesEnableDarkBinding viewPrive2Value;

  /**
   * Only bind calls this, after every lookup succeeded, so each final field is set once to a
   * non-null value.
   */
  private FragmentPremiumInfoWithCodesBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarPremiumBinding actionBar, @NonNull LinearLayout btnEnterCode,
      @NonNull TextView btnRestore, @NonNull LinearLayout btnSupport,
      @NonNull TextView buttonOferta, @NonNull FrameLayout info, @NonNull LinearLayout subs,
      @NonNull TextView tvGooglePlayNotice, @NonNull FrameLayout viewPrice1,
      @NonNull FrameLayout viewPrice2,
      @NonNull ViewPremiumInfoWithCodesEnableBinding viewPrive1Value,
      @NonNull ViewPremiumInfoWithCodesEnableDarkBinding viewPrive2Value) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnEnterCode = btnEnterCode;
    this.btnRestore = btnRestore;
    this.btnSupport = btnSupport;
    this.buttonOferta = buttonOferta;
    this.info = info;
    this.subs = subs;
    this.tvGooglePlayNotice = tvGooglePlayNotice;
    this.viewPrice1 = viewPrice1;
    this.viewPrice2 = viewPrice2;
    this.viewPrive1Value = viewPrive1Value;
    this.viewPrive2Value = viewPrive2Value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes get no container to build layout
   * params from; use the three-argument form when the view will sit inside a known parent.
   */
  @NonNull
  public static FragmentPremiumInfoWithCodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumInfoWithCodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent while the
    // adding is done below. parent may be null only when attachToParent is false, because addView
    // is called on it.
    View root = inflater.inflate(AppResources.layout.fragment_premium_info_with_codes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children in field order and returns a binding only if all are present. rootView
   * must be the root of this layout's tree.
   */
  @NonNull
  public static FragmentPremiumInfoWithCodesBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // Order matters: with actionBar and btnEnterCode present but btnRestore absent, the break
    // happens at the third check, and later IDs such as btnSupport are never looked up.
    missingId: {
      id = AppResources.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The action bar view is handed to ActionBarPremiumBinding.bind as soon as it is found,
      // before later lookups run, so the field stores that binding.
      ActionBarPremiumBinding binding_actionBar = ActionBarPremiumBinding.bind(actionBar);

      id = AppResources.id.btnEnterCode;
      LinearLayout btnEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterCode == null) {
        break missingId;
      }

      id = AppResources.id.btnRestore;
      TextView btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = AppResources.id.btnSupport;
      LinearLayout btnSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnSupport == null) {
        break missingId;
      }

      id = AppResources.id.buttonOferta;
      TextView buttonOferta = ViewBindings.findChildViewById(rootView, id);
      if (buttonOferta == null) {
        break missingId;
      }

      id = AppResources.id.info;
      FrameLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = AppResources.id.subs;
      LinearLayout subs = ViewBindings.findChildViewById(rootView, id);
      if (subs == null) {
        break missingId;
      }

      id = AppResources.id.tvGooglePlayNotice;
      TextView tvGooglePlayNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvGooglePlayNotice == null) {
        break missingId;
      }

      id = AppResources.id.viewPrice1;
      FrameLayout viewPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPrice1 == null) {
        break missingId;
      }

      id = AppResources.id.viewPrice2;
      FrameLayout viewPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPrice2 == null) {
        break missingId;
      }

      id = AppResources.id.viewPrive1Value;
      View viewPrive1Value = ViewBindings.findChildViewById(rootView, id);
      if (viewPrive1Value == null) {
        break missingId;
      }
      // The lookup is typed only as View because the result is passed straight to its own binding
      // class rather than stored.
      ViewPremiumInfoWithCodesEnableBinding binding_viewPrive1Value = ViewPremiumInfoWithCodesEnableBinding.bind(viewPrive1Value);

      id = AppResources.id.viewPrive2Value;
      View viewPrive2Value = ViewBindings.findChildViewById(rootView, id);
      if (viewPrive2Value == null) {
        break missingId;
      }
      ViewPremiumInfoWithCodesEnableDarkBinding binding_viewPrive2Value = ViewPremiumInfoWithCodesEnableDarkBinding.bind(viewPrive2Value);

      // Casts the root to LinearLayout here, so a root of another type throws ClassCastException
      // even after all children were found.
      return new FragmentPremiumInfoWithCodesBinding((LinearLayout) rootView, binding_actionBar,
          btnEnterCode, btnRestore, btnSupport, buttonOferta, info, subs, tvGooglePlayNotice,
          viewPrice1, viewPrice2, binding_viewPrive1Value, binding_viewPrive2Value);
    }
    // Runs only after a break, since the success path returns inside the block. getResourceName
    // turns the failing ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
