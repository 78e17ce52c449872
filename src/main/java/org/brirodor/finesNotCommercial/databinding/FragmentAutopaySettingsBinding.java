/*
 * Wraps the autopay settings layout so fragment code can reach its views through typed final
 * fields instead of repeated lookups. Both inflate overloads end in bind, and bind can also be
 * called directly on a root that is already inflated. bind finds every child by ID, builds the two
 * nested bindings for sub-layouts, and calls the private constructor only when all of them exist.
 * If any required view is absent, no binding is created and a NullPointerException names the
 * view's ID.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.FixedTextInputEditText;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentAutopaySettingsBinding implements ViewBinding {
  /**
   * This is the top-level view of the layout. bind casts the passed root to LinearLayout, so a
   * layout whose top element is another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final TextView autopaySettingsHelp;

  @NonNull
  public final RadioButton checkAll;

  @NonNull
  public final RadioButton checkOnlyDiscount;

  @NonNull
  public final FixedTextInputEditText email;

  @NonNull
  public final FixedTextInputEditText fio;

  /**
   * This is a binding for a sub-layout, not a single view. Its own children are reached through
   * that binding's fields.
   */
  @NonNull
  public final PartAutopaySettingsButtonsBinding layoutButtons;

  @NonNull
  public final TextInputLayout layoutEmail;

  @NonNull
  public final TextInputLayout layoutFio;

  @NonNull
  public final TextInputLayout layoutPhone;

  @NonNull
  public final LinearLayout paymentLayout;

  @NonNull
  public final FixedTextInputEditText phone;

  @NonNull
  public final LinearLayout reqsListView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ViewPaymentMethodBinding viewPaymentMethod;

  /**
   * The constructor is private, so instances come only from bind, after every required lookup has
   * returned a non-null view.
   */
  private FragmentAutopaySettingsBinding(@NonNull LinearLayout rootView,
       @NonNull ActionBarView actionBar, @NonNull TextView autopaySettingsHelp,
       @NonNull RadioButton checkAll, @NonNull RadioButton checkOnlyDiscount,
       @NonNull FixedTextInputEditText email, @NonNull FixedTextInputEditText fio,
       @NonNull PartAutopaySettingsButtonsBinding layoutButtons,
       @NonNull TextInputLayout layoutEmail, @NonNull TextInputLayout layoutFio,
       @NonNull TextInputLayout layoutPhone, @NonNull LinearLayout paymentLayout,
       @NonNull FixedTextInputEditText phone, @NonNull LinearLayout reqsListView,
       @NonNull ScrollView scrollView, @NonNull ViewPaymentMethodBinding viewPaymentMethod) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.autopaySettingsHelp = autopaySettingsHelp;
    this.checkAll = checkAll;
    this.checkOnlyDiscount = checkOnlyDiscount;
    this.email = email;
    this.fio = fio;
    this.layoutButtons = layoutButtons;
    this.layoutEmail = layoutEmail;
    this.layoutFio = layoutFio;
    this.layoutPhone = layoutPhone;
    this.paymentLayout = paymentLayout;
    this.phone = phone;
    this.reqsListView = reqsListView;
    this.scrollView = scrollView;
    this.viewPaymentMethod = viewPaymentMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's layout attributes are not resolved against any container.
   */
  @NonNull
  public static FragmentAutopaySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutopaySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built against it. Attachment
    // happens below through addView, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_autopay_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutopaySettingsBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up. When a lookup fails, the block is left with id still set,
    // so the error after the block names exactly that view.
    int id;
    // The labeled block gives one failure exit: each null check breaks to the throw after the
    // block, and only a full set of views reaches the return. Lookups run in a fixed order, so
    // when several views are missing, the first one in this order is the one reported.
    missingId: {
      id = AppResources.id.actionBar;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing matches.
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.autopay_settings_help;
      TextView autopaySettingsHelp = ViewBindings.findChildViewById(rootView, id);
      if (autopaySettingsHelp == null) {
        break missingId;
      }

      id = AppResources.id.checkAll;
      RadioButton checkAll = ViewBindings.findChildViewById(rootView, id);
      if (checkAll == null) {
        break missingId;
      }

      id = AppResources.id.checkOnlyDiscount;
      RadioButton checkOnlyDiscount = ViewBindings.findChildViewById(rootView, id);
      if (checkOnlyDiscount == null) {
        break missingId;
      }

      id = AppResources.id.email;
      FixedTextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = AppResources.id.fio;
      FixedTextInputEditText fio = ViewBindings.findChildViewById(rootView, id);
      if (fio == null) {
        break missingId;
      }

      id = AppResources.id.layoutButtons;
      View layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }
      // The nested bind runs its own lookups under the sub-layout's root. A view missing inside
      // that sub-layout fails in that call, not at a check in this block.
      PartAutopaySettingsButtonsBinding binding_layoutButtons = PartAutopaySettingsButtonsBinding.bind(layoutButtons);

      id = AppResources.id.layoutEmail;
      TextInputLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = AppResources.id.layoutFio;
      TextInputLayout layoutFio = ViewBindings.findChildViewById(rootView, id);
      if (layoutFio == null) {
        break missingId;
      }

      id = AppResources.id.layoutPhone;
      TextInputLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = AppResources.id.paymentLayout;
      LinearLayout paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = AppResources.id.phone;
      FixedTextInputEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = AppResources.id.reqsListView;
      LinearLayout reqsListView = ViewBindings.findChildViewById(rootView, id);
      if (reqsListView == null) {
        break missingId;
      }

      id = AppResources.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.id.viewPaymentMethod;
      View viewPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (viewPaymentMethod == null) {
        break missingId;
      }
      // As with layoutButtons, the sub-layout's children are resolved by that binding's own bind.
      ViewPaymentMethodBinding binding_viewPaymentMethod = ViewPaymentMethodBinding.bind(viewPaymentMethod);

      // The cast matches the LinearLayout type that getRoot returns. It succeeds only when the
      // layout's top element really is a LinearLayout.
      return new FragmentAutopaySettingsBinding((LinearLayout) rootView, actionBar,
          autopaySettingsHelp, checkAll, checkOnlyDiscount, email, fio, binding_layoutButtons,
          layoutEmail, layoutFio, layoutPhone, paymentLayout, phone, reqsListView, scrollView,
          binding_viewPaymentMethod);
    }
    // Example: if checkOnlyDiscount is absent, the block exits with id equal to
    // AppResources.id.checkOnlyDiscount. The message is the prefix followed by that ID's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
