/*
 * Wraps the inflated fines action-sheet layout, exposing its title, description, close image,
 * several action buttons, three option rows with radio buttons and a radio group, and three extra
 * text views as typed fields. Both inflate overloads load the layout and hand its root to bind.
 * bind resolves every child by id in a fixed order and passes them all to the private constructor.
 * The root must be a LinearLayout and every listed child must exist, otherwise bind throws and no
 * binding is returned. Callers then read the fields and attach listeners to them.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class FinesActionSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionSheetTitle;

  /**
   * Not resolved by id: bind stores the root view itself here, so it always refers to the
   * outermost layout.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnDeleteFine;

  @NonNull
  public final Button btnDeleteFine2;

  @NonNull
  public final Button btnMoveToPayed;

  @NonNull
  public final Button btnRemoveReqs;

  @NonNull
  public final CardView contentLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout layoutFineNotMine;

  @NonNull
  public final LinearLayout layoutFinePayed;

  @NonNull
  public final LinearLayout layoutOther;

  /**
   * The three radio buttons and rbGroup are looked up independently. bind does not check that the
   * buttons sit inside that group, only that each id exists somewhere under the root.
   */
  @NonNull
  public final RadioButton rbFineNotMine;

  @NonNull
  public final RadioButton rbFinePayed;

  @NonNull
  public final RadioGroup rbGroup;

  @NonNull
  public final RadioButton rbOther;

  @NonNull
  public final TextView tvNotMineDesc;

  @NonNull
  public final TextView tvNotMineDesc2;

  @NonNull
  public final TextView tvNotMineDesc3;

  private FinesActionSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionSheetTitle, @NonNull LinearLayout bottomSheet,
      @NonNull ImageView btnClose, @NonNull Button btnDeleteFine, @NonNull Button btnDeleteFine2,
      @NonNull Button btnMoveToPayed, @NonNull Button btnRemoveReqs,
      @NonNull CardView contentLayout, @NonNull TextView description,
      @NonNull LinearLayout layoutFineNotMine, @NonNull LinearLayout layoutFinePayed,
      @NonNull LinearLayout layoutOther, @NonNull RadioButton rbFineNotMine,
      @NonNull RadioButton rbFinePayed, @NonNull RadioGroup rbGroup, @NonNull RadioButton rbOther,
      @NonNull TextView tvNotMineDesc, @NonNull TextView tvNotMineDesc2,
      @NonNull TextView tvNotMineDesc3) {
    this.rootView = rootView;
    this.actionSheetTitle = actionSheetTitle;
    this.bottomSheet = bottomSheet;
    this.btnClose = btnClose;
    this.btnDeleteFine = btnDeleteFine;
    this.btnDeleteFine2 = btnDeleteFine2;
    this.btnMoveToPayed = btnMoveToPayed;
    this.btnRemoveReqs = btnRemoveReqs;
    this.contentLayout = contentLayout;
    this.description = description;
    this.layoutFineNotMine = layoutFineNotMine;
    this.layoutFinePayed = layoutFinePayed;
    this.layoutOther = layoutOther;
    this.rbFineNotMine = rbFineNotMine;
    this.rbFinePayed = rbFinePayed;
    this.rbGroup = rbGroup;
    this.rbOther = rbOther;
    this.tvNotMineDesc = tvNotMineDesc;
    this.tvNotMineDesc2 = tvNotMineDesc2;
    this.tvNotMineDesc3 = tvNotMineDesc3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinesActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params until it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinesActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false and the view is added below only on request, while parent still
    // shapes the layout params. A null parent together with attachToParent true fails at addView.
    View root = inflater.inflate(AppResources.layout.fines_action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinesActionSheetBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup searches the views under rootView, so nested children such as the radio buttons
    // are found wherever they sit in the hierarchy. The first missing one breaks out of this block
    // with id holding its id.
    missingId: {
      id = AppResources.id.actionSheetTitle;
      TextView actionSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionSheetTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout. This happens after
      // actionSheetTitle has already been found.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      id = AppResources.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.id.btnDeleteFine;
      Button btnDeleteFine = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteFine == null) {
        break missingId;
      }

      id = AppResources.id.btnDeleteFine2;
      Button btnDeleteFine2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteFine2 == null) {
        break missingId;
      }

      id = AppResources.id.btnMoveToPayed;
      Button btnMoveToPayed = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveToPayed == null) {
        break missingId;
      }

      id = AppResources.id.btnRemoveReqs;
      Button btnRemoveReqs = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveReqs == null) {
        break missingId;
      }

      id = AppResources.id.contentLayout;
      CardView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = AppResources.id.layoutFineNotMine;
      LinearLayout layoutFineNotMine = ViewBindings.findChildViewById(rootView, id);
      if (layoutFineNotMine == null) {
        break missingId;
      }

      id = AppResources.id.layoutFinePayed;
      LinearLayout layoutFinePayed = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinePayed == null) {
        break missingId;
      }

      id = AppResources.id.layoutOther;
      LinearLayout layoutOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutOther == null) {
        break missingId;
      }

      // The option rows, radio buttons and group are checked in this sequence. For example, if
      // rbGroup were missing, the error would name rbGroup even if later views such as rbOther
      // were also absent.
      id = AppResources.id.rbFineNotMine;
      RadioButton rbFineNotMine = ViewBindings.findChildViewById(rootView, id);
      if (rbFineNotMine == null) {
        break missingId;
      }

      id = AppResources.id.rbFinePayed;
      RadioButton rbFinePayed = ViewBindings.findChildViewById(rootView, id);
      if (rbFinePayed == null) {
        break missingId;
      }

      id = AppResources.id.rbGroup;
      RadioGroup rbGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbGroup == null) {
        break missingId;
      }

      id = AppResources.id.rbOther;
      RadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = AppResources.id.tvNotMineDesc;
      TextView tvNotMineDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNotMineDesc == null) {
        break missingId;
      }

      id = AppResources.id.tvNotMineDesc2;
      TextView tvNotMineDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotMineDesc2 == null) {
        break missingId;
      }

      // This is the last required view, so reaching the constructor below means all eighteen child
      // lookups succeeded.
      id = AppResources.id.tvNotMineDesc3;
      TextView tvNotMineDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotMineDesc3 == null) {
        break missingId;
      }

      // The root view is passed twice, once as the private rootView and once as bottomSheet, so
      // both fields hold the same LinearLayout.
      return new FinesActionSheetBinding((LinearLayout) rootView, actionSheetTitle, bottomSheet,
          btnClose, btnDeleteFine, btnDeleteFine2, btnMoveToPayed, btnRemoveReqs, contentLayout,
          description, layoutFineNotMine, layoutFinePayed, layoutOther, rbFineNotMine, rbFinePayed,
          rbGroup, rbOther, tvNotMineDesc, tvNotMineDesc2, tvNotMineDesc3);
    }
    // Turns the numeric id left by the failed lookup into its resource name so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
