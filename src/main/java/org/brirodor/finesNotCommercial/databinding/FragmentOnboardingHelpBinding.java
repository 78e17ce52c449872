/*
 * Binds the onboarding help layout, whose root and several nested containers are
 * ConstraintLayouts, to fourteen typed view fields. inflate creates the tree from the layout
 * resource and optionally adds it to a parent, then delegates to bind. bind searches below the
 * root for each id in declaration order and builds an instance only if none is missing. On the
 * first missing id it throws a NullPointerException carrying that id's resource name. An instance
 * holds only these references, so the calling fragment decides how long the views live.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class FragmentOnboardingHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final ConstraintLayout emailLayout;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView innIcon;

  @NonNull
  public final ConstraintLayout innLayout;

  @NonNull
  public final ConstraintLayout layoutHelpDoc;

  @NonNull
  public final ConstraintLayout layoutHelpNumber;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView title;

  /**
   * Only bind reaches this, after all fourteen lookups have succeeded, so no field of a
   * constructed binding is ever null.
   */
  private FragmentOnboardingHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull ImageView emailIcon,
      @NonNull ConstraintLayout emailLayout, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull ImageView innIcon,
      @NonNull ConstraintLayout innLayout, @NonNull ConstraintLayout layoutHelpDoc,
      @NonNull ConstraintLayout layoutHelpNumber, @NonNull TextView notice, @NonNull TextView text1,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.emailIcon = emailIcon;
    this.emailLayout = emailLayout;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.innIcon = innIcon;
    this.innLayout = innLayout;
    this.layoutHelpDoc = layoutHelpDoc;
    this.layoutHelpNumber = layoutHelpNumber;
    this.notice = notice;
    this.text1 = text1;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the caller gets a detached root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated view itself. The
    // parent argument still lets it build matching layout params for that view.
    View root = inflater.inflate(AppResources.layout.fragment_onboarding_help, parent, false);
    if (attachToParent) {
      // Attaching is done manually and only on request; a true flag with a null parent throws
      // NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of the lookups decides which id is reported. If close and emailIcon exist but
    // emailLayout does not, the break leaves id at AppResources.id.emailLayout, and the later
    // views are never searched.
    missingId: {
      id = AppResources.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = AppResources.id.emailIcon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = AppResources.id.emailLayout;
      ConstraintLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = AppResources.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = AppResources.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = AppResources.id.innIcon;
      ImageView innIcon = ViewBindings.findChildViewById(rootView, id);
      if (innIcon == null) {
        break missingId;
      }

      id = AppResources.id.innLayout;
      ConstraintLayout innLayout = ViewBindings.findChildViewById(rootView, id);
      if (innLayout == null) {
        break missingId;
      }

      id = AppResources.id.layoutHelpDoc;
      ConstraintLayout layoutHelpDoc = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelpDoc == null) {
        break missingId;
      }

      id = AppResources.id.layoutHelpNumber;
      ConstraintLayout layoutHelpNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelpNumber == null) {
        break missingId;
      }

      id = AppResources.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = AppResources.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = AppResources.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = AppResources.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = AppResources.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached when every view was found; casting the root fails with ClassCastException
      // unless the layout's top view is a ConstraintLayout.
      return new FragmentOnboardingHelpBinding((ConstraintLayout) rootView, close, emailIcon,
          emailLayout, imageView3, imageView4, innIcon, innLayout, layoutHelpDoc, layoutHelpNumber,
          notice, text1, textView3, textView4, title);
    }
    // The numeric id is resolved to its full resource name so the exception identifies the missing
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
