/*
 * Binds the views of the autopay enabling layout into typed final fields, so screen code reaches
 * the action bar, the help icons, the name and email texts, the requisites list, the scroll view
 * and the other parts directly. Both inflate overloads build the layout and pass the new root to
 * bind, and bind can also be called on a tree that is already inflated. bind looks up 22 children
 * in a fixed order and throws on the first one that is absent. The last of these is not stored as
 * a raw view: it is wrapped in its own ViewEnableAutopayCardWhiteBinding, which gives nested typed
 * access to that sub-layout. The object holds references only, with no other state.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentAutopayEnableAutopayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final ImageView cardHelp;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final LinearLayout deleteCard;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView emailHelp;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final LinearLayout enableAutopay;

  @NonNull
  public final TextView fio;

  @NonNull
  public final ImageView fioHelp;

  @NonNull
  public final TextView fioTitle;

  @NonNull
  public final TextView oferta;

  @NonNull
  public final LinearLayout paymentTable;

  @NonNull
  public final ImageView reqsHelp;

  @NonNull
  public final LinearLayout reqsListView;

  @NonNull
  public final TextView reqsTitle;

  @NonNull
  public final LinearLayout saveForFastPay;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView showReceiptDialog;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleResult;

  /**
   * A nested binding rather than a view, so the sub-layout's children are reached as
   * viewEnableAutopayCard's own fields. Its root is the child found under the
   * viewEnableAutopayCard id.
   */
  @NonNull
  public final ViewEnableAutopayCardWhiteBinding viewEnableAutopayCard;

  /**
   * Private, so instances come only from bind, which guarantees that every argument is non-null
   * before this runs.
   */
  private FragmentAutopayEnableAutopayBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarView actionBar, @NonNull ImageView cardHelp, @NonNull TextView cardTitle,
      @NonNull LinearLayout deleteCard, @NonNull TextView email, @NonNull ImageView emailHelp,
      @NonNull TextView emailTitle, @NonNull LinearLayout enableAutopay, @NonNull TextView fio,
      @NonNull ImageView fioHelp, @NonNull TextView fioTitle, @NonNull TextView oferta,
      @NonNull LinearLayout paymentTable, @NonNull ImageView reqsHelp,
      @NonNull LinearLayout reqsListView, @NonNull TextView reqsTitle,
      @NonNull LinearLayout saveForFastPay, @NonNull ScrollView scrollView,
      @NonNull TextView showReceiptDialog, @NonNull LinearLayout titleLayout,
      @NonNull TextView titleResult,
      @NonNull ViewEnableAutopayCardWhiteBinding viewEnableAutopayCard) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.cardHelp = cardHelp;
    this.cardTitle = cardTitle;
    this.deleteCard = deleteCard;
    this.email = email;
    this.emailHelp = emailHelp;
    this.emailTitle = emailTitle;
    this.enableAutopay = enableAutopay;
    this.fio = fio;
    this.fioHelp = fioHelp;
    this.fioTitle = fioTitle;
    this.oferta = oferta;
    this.paymentTable = paymentTable;
    this.reqsHelp = reqsHelp;
    this.reqsListView = reqsListView;
    this.reqsTitle = reqsTitle;
    this.saveForFastPay = saveForFastPay;
    this.scrollView = scrollView;
    this.showReceiptDialog = showReceiptDialog;
    this.titleLayout = titleLayout;
    this.titleResult = titleResult;
    this.viewEnableAutopayCard = viewEnableAutopayCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutopayEnableAutopayBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is given, so no layout params are derived from one, and the
    // caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutopayEnableAutopayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept off here so that inflate returns the layout's own root instead of the
    // parent. The parent, if any, only shapes the layout params.
    View root = inflater.inflate(AppResources.layout.fragment_autopay_enable_autopay, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before any
      // binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutopayEnableAutopayBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it identifies the view that was not
    // found. Lookups run in field order, and only the first absent view is reported.
    missingId: {
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.cardHelp;
      ImageView cardHelp = ViewBindings.findChildViewById(rootView, id);
      if (cardHelp == null) {
        break missingId;
      }

      id = AppResources.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = AppResources.id.deleteCard;
      LinearLayout deleteCard = ViewBindings.findChildViewById(rootView, id);
      if (deleteCard == null) {
        break missingId;
      }

      id = AppResources.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = AppResources.id.emailHelp;
      ImageView emailHelp = ViewBindings.findChildViewById(rootView, id);
      if (emailHelp == null) {
        break missingId;
      }

      id = AppResources.id.emailTitle;
      TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = AppResources.id.enableAutopay;
      LinearLayout enableAutopay = ViewBindings.findChildViewById(rootView, id);
      if (enableAutopay == null) {
        break missingId;
      }

      id = AppResources.id.fio;
      TextView fio = ViewBindings.findChildViewById(rootView, id);
      if (fio == null) {
        break missingId;
      }

      id = AppResources.id.fioHelp;
      ImageView fioHelp = ViewBindings.findChildViewById(rootView, id);
      if (fioHelp == null) {
        break missingId;
      }

      id = AppResources.id.fioTitle;
      TextView fioTitle = ViewBindings.findChildViewById(rootView, id);
      if (fioTitle == null) {
        break missingId;
      }

      id = AppResources.id.oferta;
      TextView oferta = ViewBindings.findChildViewById(rootView, id);
      if (oferta == null) {
        break missingId;
      }

      // The resource id is payment_table while the field is named paymentTable, so a search by
      // field name will not find this lookup.
      id = AppResources.id.payment_table;
      LinearLayout paymentTable = ViewBindings.findChildViewById(rootView, id);
      if (paymentTable == null) {
        break missingId;
      }

      id = AppResources.id.reqsHelp;
      ImageView reqsHelp = ViewBindings.findChildViewById(rootView, id);
      if (reqsHelp == null) {
        break missingId;
      }

      id = AppResources.id.reqsListView;
      LinearLayout reqsListView = ViewBindings.findChildViewById(rootView, id);
      if (reqsListView == null) {
        break missingId;
      }

      id = AppResources.id.reqsTitle;
      TextView reqsTitle = ViewBindings.findChildViewById(rootView, id);
      if (reqsTitle == null) {
        break missingId;
      }

      id = AppResources.id.saveForFastPay;
      LinearLayout saveForFastPay = ViewBindings.findChildViewById(rootView, id);
      if (saveForFastPay == null) {
        break missingId;
      }

      id = AppResources.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.id.showReceiptDialog;
      TextView showReceiptDialog = ViewBindings.findChildViewById(rootView, id);
      if (showReceiptDialog == null) {
        break missingId;
      }

      id = AppResources.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = AppResources.id.titleResult;
      TextView titleResult = ViewBindings.findChildViewById(rootView, id);
      if (titleResult == null) {
        break missingId;
      }

      id = AppResources.id.viewEnableAutopayCard;
      // Looked up as a plain View because its typed access comes from the nested binding made
      // below, not from a cast.
      View viewEnableAutopayCard = ViewBindings.findChildViewById(rootView, id);
      if (viewEnableAutopayCard == null) {
        break missingId;
      }
      // bind on the nested class receives the found child as that binding's root. Any exception it
      // throws is not caught here and leaves this method unchanged.
      ViewEnableAutopayCardWhiteBinding binding_viewEnableAutopayCard = ViewEnableAutopayCardWhiteBinding.bind(viewEnableAutopayCard);

      // Reached only when all 22 lookups succeed. The cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      return new FragmentAutopayEnableAutopayBinding((LinearLayout) rootView, actionBar, cardHelp,
          cardTitle, deleteCard, email, emailHelp, emailTitle, enableAutopay, fio, fioHelp,
          fioTitle, oferta, paymentTable, reqsHelp, reqsListView, reqsTitle, saveForFastPay,
          scrollView, showReceiptDialog, titleLayout, titleResult, binding_viewEnableAutopayCard);
    }
    // Converts the failing id into its resource name for the message. For example, a missing
    // scrollView yields a message ending in that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
