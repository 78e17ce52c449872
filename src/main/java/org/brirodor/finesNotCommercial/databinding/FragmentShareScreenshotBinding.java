/*
 * Binds the screenshot-sharing screen, a ConstraintLayout root with an action bar, an ImageView, a
 * container of share rows and three divider rows. inflate loads the layout and passes its root to
 * bind, which resolves eleven child ids one after another and builds the binding only if every
 * lookup succeeds. The object keeps no state beyond these final view references, so each binding
 * stays tied to the view tree it was built from.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentShareScreenshotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarView actionBar;

  /**
   * The five share rows are bound as LinearLayout; if the layout declares any of them as another
   * view type, bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout btnEmail;

  @NonNull
  public final LinearLayout btnOther;

  @NonNull
  public final LinearLayout btnTelegram;

  @NonNull
  public final LinearLayout btnViber;

  @NonNull
  public final LinearLayout btnWhatsApp;

  @NonNull
  public final ImageView ivScreenshot;

  @NonNull
  public final LinearLayout layoutShareButtons;

  /**
   * Each divider row is a separate required view, so removing one from the layout makes bind throw
   * even when its matching share row is still present.
   */
  @NonNull
  public final LinearLayout layoutTelegramDivider;

  @NonNull
  public final LinearLayout layoutViberDivider;

  @NonNull
  public final LinearLayout layoutWhatsAppDivider;

  /**
   * Private: instances come only from bind, which passes only views it has already checked for
   * null, so the NonNull marks on the public fields hold.
   */
  private FragmentShareScreenshotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarView actionBar, @NonNull LinearLayout btnEmail,
      @NonNull LinearLayout btnOther, @NonNull LinearLayout btnTelegram,
      @NonNull LinearLayout btnViber, @NonNull LinearLayout btnWhatsApp,
      @NonNull ImageView ivScreenshot, @NonNull LinearLayout layoutShareButtons,
      @NonNull LinearLayout layoutTelegramDivider, @NonNull LinearLayout layoutViberDivider,
      @NonNull LinearLayout layoutWhatsAppDivider) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnEmail = btnEmail;
    this.btnOther = btnOther;
    this.btnTelegram = btnTelegram;
    this.btnViber = btnViber;
    this.btnWhatsApp = btnWhatsApp;
    this.ivScreenshot = ivScreenshot;
    this.layoutShareButtons = layoutShareButtons;
    this.layoutTelegramDivider = layoutTelegramDivider;
    this.layoutViberDivider = layoutViberDivider;
    this.layoutWhatsAppDivider = layoutWhatsAppDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is fixed at false and the view is added by hand, the returned root is
    // always the inflated layout itself and not the parent, which is what bind needs in order to
    // cast it.
    View root = inflater.inflate(AppResources.layout.fragment_share_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareScreenshotBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Worked case: if the layout lacks only layoutViberDivider, the first nine lookups succeed, id
    // is then set to layoutViberDivider's id, the break skips the constructor, and the message
    // ends with that entry's resource name.
    missingId: {
      id = AppResources.id.actionBar;
      ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = AppResources.id.btnEmail;
      LinearLayout btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = AppResources.id.btnOther;
      LinearLayout btnOther = ViewBindings.findChildViewById(rootView, id);
      if (btnOther == null) {
        break missingId;
      }

      id = AppResources.id.btnTelegram;
      LinearLayout btnTelegram = ViewBindings.findChildViewById(rootView, id);
      if (btnTelegram == null) {
        break missingId;
      }

      id = AppResources.id.btnViber;
      LinearLayout btnViber = ViewBindings.findChildViewById(rootView, id);
      if (btnViber == null) {
        break missingId;
      }

      id = AppResources.id.btnWhatsApp;
      LinearLayout btnWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsApp == null) {
        break missingId;
      }

      id = AppResources.id.ivScreenshot;
      ImageView ivScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenshot == null) {
        break missingId;
      }

      id = AppResources.id.layoutShareButtons;
      LinearLayout layoutShareButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareButtons == null) {
        break missingId;
      }

      id = AppResources.id.layoutTelegramDivider;
      LinearLayout layoutTelegramDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoutTelegramDivider == null) {
        break missingId;
      }

      id = AppResources.id.layoutViberDivider;
      LinearLayout layoutViberDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoutViberDivider == null) {
        break missingId;
      }

      id = AppResources.id.layoutWhatsAppDivider;
      LinearLayout layoutWhatsAppDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhatsAppDivider == null) {
        break missingId;
      }

      return new FragmentShareScreenshotBinding((ConstraintLayout) rootView, actionBar, btnEmail,
          btnOther, btnTelegram, btnViber, btnWhatsApp, ivScreenshot, layoutShareButtons,
          layoutTelegramDivider, layoutViberDivider, layoutWhatsAppDivider);
    }
    // getResourceName gives the full package:type/entry name of the id, so the exception text
    // names the view; an id with no resource entry would throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
