/*
 * Binds the theme settings screen, a ConstraintLayout root that holds an action bar, a RadioGroup
 * and three radio buttons. inflate loads the layout and hands the root to bind, which looks up
 * each child by id and builds the instance only when all five are present, so every public field
 * is non-null once an object exists.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentSettingsThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  @NonNull
  public final AppCompatRadioButton btnDark;

  @NonNull
  public final AppCompatRadioButton btnLight;

  @NonNull
  public final AppCompatRadioButton btnSystem;

  @NonNull
  public final RadioGroup radioGroup;

  private FragmentSettingsThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarView actionBar, @NonNull AppCompatRadioButton btnDark,
      @NonNull AppCompatRadioButton btnLight, @NonNull AppCompatRadioButton btnSystem,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnDark = btnDark;
    this.btnLight = btnLight;
    this.btnSystem = btnSystem;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument overload delegates here with a null parent and no attach, so in that case the
   * root gets no layout params from a container.
   */
  @NonNull
  public static FragmentSettingsThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_settings_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsThemeBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Lookups run in a fixed order, actionBar first and radioGroup last; if btnLight and
    // radioGroup are both absent, the break happens while id holds btnLight's id, so only that
    // name is reported.
    missingId: {
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.btnDark;
      // findChildViewById returns whatever view has the id; if that view is not an
      // AppCompatRadioButton, this assignment throws ClassCastException instead of taking the
      // missing-view path.
      AppCompatRadioButton btnDark = ViewBindings.findChildViewById(rootView, id);
      if (btnDark == null) {
        break missingId;
      }

      id = AppResources.id.btnLight;
      AppCompatRadioButton btnLight = ViewBindings.findChildViewById(rootView, id);
      if (btnLight == null) {
        break missingId;
      }

      id = AppResources.id.btnSystem;
      AppCompatRadioButton btnSystem = ViewBindings.findChildViewById(rootView, id);
      if (btnSystem == null) {
        break missingId;
      }

      id = AppResources.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException, not with the missing-view error.
      return new FragmentSettingsThemeBinding((ConstraintLayout) rootView, actionBar, btnDark,
          btnLight, btnSystem, radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
