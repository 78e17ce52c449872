/*
 * Turns the root view of the fines-check form layout into one object whose fields reach every
 * named part of it. The form has five text inputs, each with a title, an input layout and a help
 * button, plus the check button, the email card, a scroll view and a focus-clearing container. The
 * inflate methods build the view tree from the layout resource and pass it to bind. bind looks up
 * each required child by id and stops at the first one it cannot find. Only bind calls the private
 * constructor, so every field of a returned instance is non-null.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.FixedTextInputEditText;

/**
 * Instances cannot change once built, because every reference is final and set once by the
 * constructor.
 */
public final class FragmentCheckFinesBinding implements ViewBinding {
  /**
   * Returned by getRoot, this holds the view handed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView_;

  /**
   * Each of the five help fields is a nested binding over an included view rather than the view
   * itself, so the button's parts are reached through that binding.
   */
  @NonNull
  public final ViewCheckHelpButtonBinding autoHelp;

  @NonNull
  public final Button btnCheckFines;

  @NonNull
  public final LinearLayout clearFocus;

  @NonNull
  public final ViewCheckHelpButtonBinding driverHelp;

  @NonNull
  public final ViewCheckHelpButtonBinding emailHelp;

  @NonNull
  public final CardView emailLayout;

  @NonNull
  public final TextInputLayout layoutAutoLicense;

  @NonNull
  public final TextInputLayout layoutDriverLicense;

  @NonNull
  public final TextInputLayout layoutEmail;

  @NonNull
  public final TextInputLayout layoutNumber;

  @NonNull
  public final TextInputLayout layoutRegion;

  @NonNull
  public final ViewCheckHelpButtonBinding numberHelp;

  @NonNull
  public final ViewCheckHelpButtonBinding regionHelp;

  /**
   * This is the same LinearLayout as rootView_, reachable as a field as well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FixedTextInputEditText tvAutoLicense;

  @NonNull
  public final TextView tvAutoLicenseTitle;

  @NonNull
  public final FixedTextInputEditText tvDriverLicense;

  @NonNull
  public final TextView tvDriverLicenseTitle;

  @NonNull
  public final FixedTextInputEditText tvEmail;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final FixedTextInputEditText tvNumber;

  @NonNull
  public final TextView tvNumberTitle;

  @NonNull
  public final FixedTextInputEditText tvRegion;

  @NonNull
  public final TextView tvRegionTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument that reaches
   * here is null.
   */
  private FragmentCheckFinesBinding(@NonNull LinearLayout rootView_,
      @NonNull ViewCheckHelpButtonBinding autoHelp, @NonNull Button btnCheckFines,
      @NonNull LinearLayout clearFocus, @NonNull ViewCheckHelpButtonBinding driverHelp,
      @NonNull ViewCheckHelpButtonBinding emailHelp, @NonNull CardView emailLayout,
      @NonNull TextInputLayout layoutAutoLicense, @NonNull TextInputLayout layoutDriverLicense,
      @NonNull TextInputLayout layoutEmail, @NonNull TextInputLayout layoutNumber,
      @NonNull TextInputLayout layoutRegion, @NonNull ViewCheckHelpButtonBinding numberHelp,
      @NonNull ViewCheckHelpButtonBinding regionHelp, @NonNull LinearLayout rootView,
      @NonNull ScrollView scrollView, @NonNull FixedTextInputEditText tvAutoLicense,
      @NonNull TextView tvAutoLicenseTitle, @NonNull FixedTextInputEditText tvDriverLicense,
      @NonNull TextView tvDriverLicenseTitle, @NonNull FixedTextInputEditText tvEmail,
      @NonNull TextView tvEmailTitle, @NonNull FixedTextInputEditText tvNumber,
      @NonNull TextView tvNumberTitle, @NonNull FixedTextInputEditText tvRegion,
      @NonNull TextView tvRegionTitle) {
    this.rootView_ = rootView_;
    this.autoHelp = autoHelp;
    this.btnCheckFines = btnCheckFines;
    this.clearFocus = clearFocus;
    this.driverHelp = driverHelp;
    this.emailHelp = emailHelp;
    this.emailLayout = emailLayout;
    this.layoutAutoLicense = layoutAutoLicense;
    this.layoutDriverLicense = layoutDriverLicense;
    this.layoutEmail = layoutEmail;
    this.layoutNumber = layoutNumber;
    this.layoutRegion = layoutRegion;
    this.numberHelp = numberHelp;
    this.regionHelp = regionHelp;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.tvAutoLicense = tvAutoLicense;
    this.tvAutoLicenseTitle = tvAutoLicenseTitle;
    this.tvDriverLicense = tvDriverLicense;
    this.tvDriverLicenseTitle = tvDriverLicenseTitle;
    this.tvEmail = tvEmail;
    this.tvEmailTitle = tvEmailTitle;
    this.tvNumber = tvNumber;
    this.tvNumberTitle = tvNumberTitle;
    this.tvRegion = tvRegion;
    this.tvRegionTitle = tvRegionTitle;
  }

  /**
   * Returns the LinearLayout that bind received, which is the top of the whole form.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes get no container to resolve
   * against and the view is left detached.
   */
  @NonNull
  public static FragmentCheckFinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckFinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout params
    // for that parent without adding it. Attaching by hand on the next lines means the view handed
    // to bind is always the inflated root and never the parent.
    View root = inflater.inflate(AppResources.layout.fragment_check_fines, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each child in a fixed order and stores the id being sought in id before every lookup.
   * A null result breaks out of the labelled block, so the exception names only the first missing
   * view. For example, if the check button is absent, id still holds AppResources.id.btnCheckFines
   * when the block is left, and the message names that resource.
   */
  @NonNull
  public static FragmentCheckFinesBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block has one normal exit, the return at its end, and every break lands on the
    // throw below it.
    missingId: {
      id = AppResources.id.auto_help;
      // findChildViewById searches the children below rootView and does not match rootView itself.
      View autoHelp = ViewBindings.findChildViewById(rootView, id);
      if (autoHelp == null) {
        break missingId;
      }
      // The help view is wrapped as soon as it is found, so any exception from the nested bind
      // comes before the later lookups run.
      ViewCheckHelpButtonBinding binding_autoHelp = ViewCheckHelpButtonBinding.bind(autoHelp);

      id = AppResources.id.btnCheckFines;
      Button btnCheckFines = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckFines == null) {
        break missingId;
      }

      id = AppResources.id.clear_focus;
      LinearLayout clearFocus = ViewBindings.findChildViewById(rootView, id);
      if (clearFocus == null) {
        break missingId;
      }

      id = AppResources.id.driver_help;
      View driverHelp = ViewBindings.findChildViewById(rootView, id);
      if (driverHelp == null) {
        break missingId;
      }
      ViewCheckHelpButtonBinding binding_driverHelp = ViewCheckHelpButtonBinding.bind(driverHelp);

      id = AppResources.id.email_help;
      View emailHelp = ViewBindings.findChildViewById(rootView, id);
      if (emailHelp == null) {
        break missingId;
      }
      ViewCheckHelpButtonBinding binding_emailHelp = ViewCheckHelpButtonBinding.bind(emailHelp);

      id = AppResources.id.emailLayout;
      CardView emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = AppResources.id.layoutAutoLicense;
      TextInputLayout layoutAutoLicense = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoLicense == null) {
        break missingId;
      }

      id = AppResources.id.layoutDriverLicense;
      TextInputLayout layoutDriverLicense = ViewBindings.findChildViewById(rootView, id);
      if (layoutDriverLicense == null) {
        break missingId;
      }

      id = AppResources.id.layoutEmail;
      TextInputLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = AppResources.id.layoutNumber;
      TextInputLayout layoutNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumber == null) {
        break missingId;
      }

      id = AppResources.id.layoutRegion;
      TextInputLayout layoutRegion = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegion == null) {
        break missingId;
      }

      id = AppResources.id.number_help;
      View numberHelp = ViewBindings.findChildViewById(rootView, id);
      if (numberHelp == null) {
        break missingId;
      }
      ViewCheckHelpButtonBinding binding_numberHelp = ViewCheckHelpButtonBinding.bind(numberHelp);

      id = AppResources.id.region_help;
      View regionHelp = ViewBindings.findChildViewById(rootView, id);
      if (regionHelp == null) {
        break missingId;
      }
      ViewCheckHelpButtonBinding binding_regionHelp = ViewCheckHelpButtonBinding.bind(regionHelp);

      // The cast runs before the remaining lookups. A root that is not a LinearLayout therefore
      // throws ClassCastException once the children before this point are found, instead of the
      // missing-view error.
      LinearLayout root = (LinearLayout) rootView;

      id = AppResources.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.id.tvAutoLicense;
      FixedTextInputEditText tvAutoLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoLicense == null) {
        break missingId;
      }

      id = AppResources.id.tvAutoLicenseTitle;
      TextView tvAutoLicenseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoLicenseTitle == null) {
        break missingId;
      }

      id = AppResources.id.tvDriverLicense;
      FixedTextInputEditText tvDriverLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverLicense == null) {
        break missingId;
      }

      id = AppResources.id.tvDriverLicenseTitle;
      TextView tvDriverLicenseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverLicenseTitle == null) {
        break missingId;
      }

      id = AppResources.id.tvEmail;
      FixedTextInputEditText tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = AppResources.id.tvEmailTitle;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = AppResources.id.tvNumber;
      FixedTextInputEditText tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = AppResources.id.tvNumberTitle;
      TextView tvNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberTitle == null) {
        break missingId;
      }

      id = AppResources.id.tvRegion;
      FixedTextInputEditText tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = AppResources.id.tvRegionTitle;
      TextView tvRegionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView_ and once as root, so getRoot and the public
      // rootView field return the same object.
      return new FragmentCheckFinesBinding((LinearLayout) rootView, binding_autoHelp, btnCheckFines,
          clearFocus, binding_driverHelp, binding_emailHelp, emailLayout, layoutAutoLicense,
          layoutDriverLicense, layoutEmail, layoutNumber, layoutRegion, binding_numberHelp,
          binding_regionHelp, root, scrollView, tvAutoLicense, tvAutoLicenseTitle, tvDriverLicense,
          tvDriverLicenseTitle, tvEmail, tvEmailTitle, tvNumber, tvNumberTitle, tvRegion,
          tvRegionTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable resource name rather than a number. It throws Resources.NotFoundException if the
    // id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so code that guards against a mismatched
    // layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
