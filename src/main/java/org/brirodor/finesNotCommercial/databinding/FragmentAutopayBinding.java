/*
 * Binds the fragment_autopay layout, whose root is a LinearLayout, to typed fields. Two of those
 * fields are nested ViewAutopayHelpButtonBinding objects, for the views under autopayHelpButton
 * and fastHelpButton. inflate builds the tree and passes it to bind, which checks each required ID
 * in order and wraps each help-button view in its own binding as it reaches it. It throws on the
 * first ID that is absent, so the constructor receives only values that passed those checks.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.FixedTextInputEditText;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentAutopayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  /**
   * Not a View but a binding wrapping the view found under the autopayHelpButton ID; that view's
   * children are reached through it.
   */
  @NonNull
  public final ViewAutopayHelpButtonBinding autopayHelpButton;

  @NonNull
  public final RadioButton autopayRadioButton;

  @NonNull
  public final RelativeLayout checkFastView;

  @NonNull
  public final TextView checkTitleText;

  @NonNull
  public final FixedTextInputEditText email;

  /**
   * Same binding type as autopayHelpButton but wraps a separate view found under fastHelpButton,
   * so the two help buttons keep independent child references.
   */
  @NonNull
  public final ViewAutopayHelpButtonBinding fastHelpButton;

  @NonNull
  public final RadioButton fastPayRadioButton;

  @NonNull
  public final Button goToPaymentButton;

  @NonNull
  public final TextInputLayout layoutEmail;

  @NonNull
  public final RadioButton notEnabledRadioButton;

  @NonNull
  public final TextView oferta;

  @NonNull
  public final RadioButton withoutSaveRadioButton;

  private FragmentAutopayBinding(@NonNull LinearLayout rootView, @NonNull ActionBarView actionBar,
      @NonNull ViewAutopayHelpButtonBinding autopayHelpButton,
      @NonNull RadioButton autopayRadioButton, @NonNull RelativeLayout checkFastView,
      @NonNull TextView checkTitleText, @NonNull FixedTextInputEditText email,
      @NonNull ViewAutopayHelpButtonBinding fastHelpButton,
      @NonNull RadioButton fastPayRadioButton, @NonNull Button goToPaymentButton,
      @NonNull TextInputLayout layoutEmail, @NonNull RadioButton notEnabledRadioButton,
      @NonNull TextView oferta, @NonNull RadioButton withoutSaveRadioButton) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.autopayHelpButton = autopayHelpButton;
    this.autopayRadioButton = autopayRadioButton;
    this.checkFastView = checkFastView;
    this.checkTitleText = checkTitleText;
    this.email = email;
    this.fastHelpButton = fastHelpButton;
    this.fastPayRadioButton = fastPayRadioButton;
    this.goToPaymentButton = goToPaymentButton;
    this.layoutEmail = layoutEmail;
    this.notEnabledRadioButton = notEnabledRadioButton;
    this.oferta = oferta;
    this.withoutSaveRadioButton = withoutSaveRadioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutopayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutopayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies layout params; adding to the
    // parent is done separately below.
    View root = inflater.inflate(AppResources.layout.fragment_autopay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutopayBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that could not be found.
    int id;
    // Each break leaves id at the failed ID. If fastHelpButton is absent, the search stops there
    // and the report names fastHelpButton even when later IDs such as oferta are also missing.
    missingId: {
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.autopayHelpButton;
      // Looked up as a plain View because only its ID is needed here; typed access to its children
      // comes from the nested binding made right after the null check.
      View autopayHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (autopayHelpButton == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so anything it throws surfaces ahead of a
      // missing view further down this list.
      ViewAutopayHelpButtonBinding binding_autopayHelpButton = ViewAutopayHelpButtonBinding.bind(autopayHelpButton);

      id = AppResources.id.autopayRadioButton;
      RadioButton autopayRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (autopayRadioButton == null) {
        break missingId;
      }

      id = AppResources.id.checkFastView;
      RelativeLayout checkFastView = ViewBindings.findChildViewById(rootView, id);
      if (checkFastView == null) {
        break missingId;
      }

      id = AppResources.id.checkTitleText;
      TextView checkTitleText = ViewBindings.findChildViewById(rootView, id);
      if (checkTitleText == null) {
        break missingId;
      }

      id = AppResources.id.email;
      FixedTextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = AppResources.id.fastHelpButton;
      View fastHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (fastHelpButton == null) {
        break missingId;
      }
      // Wraps the second help-button view with the same binding class, giving a binding distinct
      // from binding_autopayHelpButton.
      ViewAutopayHelpButtonBinding binding_fastHelpButton = ViewAutopayHelpButtonBinding.bind(fastHelpButton);

      id = AppResources.id.fastPayRadioButton;
      RadioButton fastPayRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (fastPayRadioButton == null) {
        break missingId;
      }

      id = AppResources.id.goToPaymentButton;
      Button goToPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (goToPaymentButton == null) {
        break missingId;
      }

      id = AppResources.id.layoutEmail;
      TextInputLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = AppResources.id.notEnabledRadioButton;
      RadioButton notEnabledRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (notEnabledRadioButton == null) {
        break missingId;
      }

      id = AppResources.id.oferta;
      TextView oferta = ViewBindings.findChildViewById(rootView, id);
      if (oferta == null) {
        break missingId;
      }

      id = AppResources.id.withoutSaveRadioButton;
      RadioButton withoutSaveRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (withoutSaveRadioButton == null) {
        break missingId;
      }

      // The nested bindings are passed in place of the raw help-button views, so the fields expose
      // only the wrapped form; the root cast requires a LinearLayout.
      return new FragmentAutopayBinding((LinearLayout) rootView, actionBar, binding_autopayHelpButton,
          autopayRadioButton, checkFastView, checkTitleText, email, binding_fastHelpButton,
          fastPayRadioButton, goToPaymentButton, layoutEmail, notEnabledRadioButton, oferta,
          withoutSaveRadioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An absent required view surfaces as a NullPointerException naming its resource, so no
    // binding with a null field is ever built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
