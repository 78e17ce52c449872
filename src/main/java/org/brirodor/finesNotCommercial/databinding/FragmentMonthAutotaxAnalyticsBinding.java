/*
 * Builds typed references to the views of the fragment_month_autotax_analytics layout: a
 * ScrollView root, a Button, two FixedTextInputEditText fields, two TextInputLayout containers and
 * a nested ViewHelpButtonBinding. inflate creates the layout and hands the root to bind. bind
 * finds each child by ID in declaration order and stops at the first one that is missing,
 * reporting it by resource name in a NullPointerException. The help-button entry is found as a
 * plain View and then wrapped by ViewHelpButtonBinding.bind, so its public field exposes that
 * binding rather than the view.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui.other.FixedTextInputEditText;

public final class FragmentMonthAutotaxAnalyticsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCheckAutotax;

  /**
   * Holds a binding object wrapping the btnInnHelp view, not the view itself.
   */
  @NonNull
  public final ViewHelpButtonBinding btnInnHelp;

  @NonNull
  public final FixedTextInputEditText etEmail;

  @NonNull
  public final FixedTextInputEditText etInn;

  @NonNull
  public final TextInputLayout layoutEmail;

  @NonNull
  public final TextInputLayout layoutInn;

  @NonNull
  public static FragmentMonthAutotaxAnalyticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonthAutotaxAnalyticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_month_autotax_analytics, parent, false);
    // parent must be non-null when attachToParent is true; the inflate call above passed false, so
    // this is the only place the root is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  private FragmentMonthAutotaxAnalyticsBinding(@NonNull ScrollView rootView,
      @NonNull Button btnCheckAutotax, @NonNull ViewHelpButtonBinding btnInnHelp,
      @NonNull FixedTextInputEditText etEmail, @NonNull FixedTextInputEditText etInn,
      @NonNull TextInputLayout layoutEmail, @NonNull TextInputLayout layoutInn) {
    this.rootView = rootView;
    this.btnCheckAutotax = btnCheckAutotax;
    this.btnInnHelp = btnInnHelp;
    this.etEmail = etEmail;
    this.etInn = etInn;
    this.layoutEmail = layoutEmail;
    this.layoutInn = layoutInn;
  }

  @NonNull
  public static FragmentMonthAutotaxAnalyticsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = AppResources.id.btnCheckAutotax;
      Button btnCheckAutotax = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckAutotax == null) {
        break missingId;
      }

      id = AppResources.id.btnInnHelp;
      // Looked up as a plain View because only its presence is checked here; the typed wrapping is
      // left to ViewHelpButtonBinding.bind below.
      View btnInnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnInnHelp == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind surfaces ahead of
      // a missing etEmail or any later view.
      ViewHelpButtonBinding binding_btnInnHelp = ViewHelpButtonBinding.bind(btnInnHelp);

      id = AppResources.id.etEmail;
      FixedTextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = AppResources.id.etInn;
      FixedTextInputEditText etInn = ViewBindings.findChildViewById(rootView, id);
      if (etInn == null) {
        break missingId;
      }

      id = AppResources.id.layoutEmail;
      TextInputLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = AppResources.id.layoutInn;
      TextInputLayout layoutInn = ViewBindings.findChildViewById(rootView, id);
      if (layoutInn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root type fails here with
      // a ClassCastException, after every child was found.
      return new FragmentMonthAutotaxAnalyticsBinding((ScrollView) rootView, btnCheckAutotax,
          binding_btnInnHelp, etEmail, etInn, layoutEmail, layoutInn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
