/*
 * Wraps the view tree of the dialog_premium_info layout in typed final fields, so callers reach
 * its buttons, text views, dividers and nested sub-layout bindings without their own id lookups.
 * Either inflate method builds the tree from the layout resource and passes its root to bind. bind
 * looks up each required descendant by id in a fixed order, wraps included sub-layouts in their
 * own binding classes, and only then calls the private constructor. A view that cannot be found
 * ends bind with a NullPointerException naming that id, so a partly filled binding is never
 * returned.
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

/**
 * Instances are immutable once built, and since the constructor is private, bind (directly or
 * through inflate) is the only way to get one.
 */
public final class DialogPremiumInfoBinding implements ViewBinding {
  /**
   * Backs getRoot(); bind fills it with the same LinearLayout object as the public rootView field,
   * so the two always refer to one view.
   */
  @NonNull
  private final LinearLayout rootView_;

  /**
   * btnCheep, btnMiddle and btnExpensive are the FrameLayouts themselves, while viewCheep,
   * viewMiddle and viewExpensive hold the bindings of the sub-layouts found under their own ids.
   */
  @NonNull
  public final FrameLayout btnCheep;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final FrameLayout btnExpensive;

  @NonNull
  public final FrameLayout btnMiddle;

  /**
   * Not looked up by id: bind casts the passed root and stores it both here and in rootView_,
   * exposing the root publicly under a field name.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvGooglePlayNotice;

  /**
   * Fields typed as ViewPremiumInfo...Binding hold a nested binding, not a view: bind finds a
   * plain View by id and passes it to that class's bind, so the sub-layout's children are reached
   * through this object.
   */
  @NonNull
  public final ViewPremiumInfoFeatureArchiveBinding viewAppealArchive;

  /**
   * Each *Divider field is a plain FrameLayout found by its own id, separate from the nested
   * binding whose name it extends.
   */
  @NonNull
  public final FrameLayout viewAppealArchiveDivider;

  @NonNull
  public final ViewPremiumInfoFeaturePhotoBinding viewAppealPhoto;

  @NonNull
  public final FrameLayout viewAppealPhotoDivider;

  /**
   * viewAppealSelected, viewArchive, viewPayed and viewPhoto are kept as plain FrameLayouts;
   * unlike the fields with feature suffixes, no nested binding is created for them.
   */
  @NonNull
  public final FrameLayout viewAppealSelected;

  @NonNull
  public final FrameLayout viewArchive;

  @NonNull
  public final ViewPremiumInfoFeatureAppealBinding viewArchiveAppeal;

  @NonNull
  public final FrameLayout viewArchiveAppealDivider;

  @NonNull
  public final ViewPremiumInfoFeaturePhotoBinding viewArchivePhoto;

  @NonNull
  public final FrameLayout viewArchivePhotoDivider;

  @NonNull
  public final ViewPremiumInfoPayButtonValueBinding viewCheep;

  @NonNull
  public final ViewPremiumInfoPayButtonValueBinding viewExpensive;

  @NonNull
  public final ViewPremiumInfoPayButtonValueBinding viewMiddle;

  @NonNull
  public final FrameLayout viewPayed;

  @NonNull
  public final ViewPremiumInfoFeatureAppealBinding viewPayedAppeal;

  @NonNull
  public final FrameLayout viewPayedAppealDivider;

  @NonNull
  public final ViewPremiumInfoFeatureArchiveBinding viewPayedArchive;

  @NonNull
  public final FrameLayout viewPayedArchiveDivider;

  @NonNull
  public final ViewPremiumInfoFeaturePhotoBinding viewPayedPhoto;

  @NonNull
  public final FrameLayout viewPayedPhotoDivider;

  @NonNull
  public final FrameLayout viewPhoto;

  @NonNull
  public final ViewPremiumInfoFeatureAppealBinding viewPhotoAppeal;

  @NonNull
  public final FrameLayout viewPhotoAppealDivider;

  @NonNull
  public final ViewPremiumInfoFeatureArchiveBinding viewPhotoArchive;

  @NonNull
  public final FrameLayout viewPhotoArchiveDivider;

  /**
   * The only field of type ViewPremiumInfoFeaturePayedBinding; the other feature fields use the
   * Archive, Photo or Appeal binding classes.
   */
  @NonNull
  public final ViewPremiumInfoFeaturePayedBinding viewPhotoPayed;

  @NonNull
  public final FrameLayout viewPhotoPayedDivider;

  /**
   * Only stores its arguments; all lookups and null checks happen in bind before this runs, so
   * every argument arrives non-null.
   */
  private DialogPremiumInfoBinding(@NonNull LinearLayout rootView_,
      @NonNull FrameLayout btnCheep, @NonNull TextView btnClose,
      @NonNull FrameLayout btnExpensive, @NonNull FrameLayout btnMiddle,
      @NonNull LinearLayout rootView, @NonNull TextView textView5,
      @NonNull LinearLayout topLayout, @NonNull TextView tvDiscount,
      @NonNull TextView tvGooglePlayNotice,
      @NonNull ViewPremiumInfoFeatureArchiveBinding viewAppealArchive,
      @NonNull FrameLayout viewAppealArchiveDivider,
      @NonNull ViewPremiumInfoFeaturePhotoBinding viewAppealPhoto,
      @NonNull FrameLayout viewAppealPhotoDivider, @NonNull FrameLayout viewAppealSelected,
      @NonNull FrameLayout viewArchive,
      @NonNull ViewPremiumInfoFeatureAppealBinding viewArchiveAppeal,
      @NonNull FrameLayout viewArchiveAppealDivider,
      @NonNull ViewPremiumInfoFeaturePhotoBinding viewArchivePhoto,
      @NonNull FrameLayout viewArchivePhotoDivider,
      @NonNull ViewPremiumInfoPayButtonValueBinding viewCheep,
      @NonNull ViewPremiumInfoPayButtonValueBinding viewExpensive,
      @NonNull ViewPremiumInfoPayButtonValueBinding viewMiddle, @NonNull FrameLayout viewPayed,
      @NonNull ViewPremiumInfoFeatureAppealBinding viewPayedAppeal,
      @NonNull FrameLayout viewPayedAppealDivider,
      @NonNull ViewPremiumInfoFeatureArchiveBinding viewPayedArchive,
      @NonNull FrameLayout viewPayedArchiveDivider,
      @NonNull ViewPremiumInfoFeaturePhotoBinding viewPayedPhoto,
      @NonNull FrameLayout viewPayedPhotoDivider, @NonNull FrameLayout viewPhoto,
      @NonNull ViewPremiumInfoFeatureAppealBinding viewPhotoAppeal,
      @NonNull FrameLayout viewPhotoAppealDivider,
      @NonNull ViewPremiumInfoFeatureArchiveBinding viewPhotoArchive,
      @NonNull FrameLayout viewPhotoArchiveDivider,
      @NonNull ViewPremiumInfoFeaturePayedBinding viewPhotoPayed,
      @NonNull FrameLayout viewPhotoPayedDivider) {
    this.rootView_ = rootView_;
    this.btnCheep = btnCheep;
    this.btnClose = btnClose;
    this.btnExpensive = btnExpensive;
    this.btnMiddle = btnMiddle;
    this.rootView = rootView;
    this.textView5 = textView5;
    this.topLayout = topLayout;
    this.tvDiscount = tvDiscount;
    this.tvGooglePlayNotice = tvGooglePlayNotice;
    this.viewAppealArchive = viewAppealArchive;
    this.viewAppealArchiveDivider = viewAppealArchiveDivider;
    this.viewAppealPhoto = viewAppealPhoto;
    this.viewAppealPhotoDivider = viewAppealPhotoDivider;
    this.viewAppealSelected = viewAppealSelected;
    this.viewArchive = viewArchive;
    this.viewArchiveAppeal = viewArchiveAppeal;
    this.viewArchiveAppealDivider = viewArchiveAppealDivider;
    this.viewArchivePhoto = viewArchivePhoto;
    this.viewArchivePhotoDivider = viewArchivePhotoDivider;
    this.viewCheep = viewCheep;
    this.viewExpensive = viewExpensive;
    this.viewMiddle = viewMiddle;
    this.viewPayed = viewPayed;
    this.viewPayedAppeal = viewPayedAppeal;
    this.viewPayedAppealDivider = viewPayedAppealDivider;
    this.viewPayedArchive = viewPayedArchive;
    this.viewPayedArchiveDivider = viewPayedArchiveDivider;
    this.viewPayedPhoto = viewPayedPhoto;
    this.viewPayedPhotoDivider = viewPayedPhotoDivider;
    this.viewPhoto = viewPhoto;
    this.viewPhotoAppeal = viewPhotoAppeal;
    this.viewPhotoAppealDivider = viewPhotoAppealDivider;
    this.viewPhotoArchive = viewPhotoArchive;
    this.viewPhotoArchiveDivider = viewPhotoArchiveDivider;
    this.viewPhotoPayed = viewPhotoPayed;
    this.viewPhotoPayedDivider = viewPhotoPayedDivider;
  }

  /**
   * Satisfies the ViewBinding contract; this is the view to pass to a dialog or container, since
   * the children are already attached beneath it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  /**
   * Builds a detached tree with no parent; the caller must attach getRoot() itself, and the root's
   * layout params come only from the layout resource.
   */
  @NonNull
  public static DialogPremiumInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent needs a non-null parent, because the root is added through parent.addView.
   */
  @NonNull
  public static DialogPremiumInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets LayoutInflater create layout params
    // suited to the parent's type without attaching the view, so the optional attach below
    // controls attachment by itself.
    View root = inflater.inflate(AppResources.layout.dialog_premium_info, parent, false);
    // Attaches before binding, so the new root is already in parent even if bind then throws for a
    // missing id.
    if (attachToParent) {
      parent.addView(root);
    }
    // Same rules and failure as calling bind directly on the inflated root.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as it came from this layout and its root is
   * a LinearLayout. Lookups search the views under rootView, not rootView itself.
   */
  @NonNull
  public static DialogPremiumInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup either continues or breaks out, so falling out of this block means exactly one
    // id failed. Its value is in id, and the successful path returns from inside the block.
    missingId: {
      // The id is assigned before each lookup so that on a break the variable holds the id that
      // failed. If btnClose and tvDiscount were both absent, the message would name btnClose, the
      // one checked first.
      id = AppResources.id.btnCheep;
      // findChildViewById is generic in its return type, so a view with this id but of another
      // class gives a ClassCastException here, not a null.
      FrameLayout btnCheep = ViewBindings.findChildViewById(rootView, id);
      if (btnCheep == null) {
        break missingId;
      }

      id = AppResources.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.id.btnExpensive;
      FrameLayout btnExpensive = ViewBindings.findChildViewById(rootView, id);
      if (btnExpensive == null) {
        break missingId;
      }

      id = AppResources.id.btnMiddle;
      FrameLayout btnMiddle = ViewBindings.findChildViewById(rootView, id);
      if (btnMiddle == null) {
        break missingId;
      }

      // No null check applies to the root; a root that is not a LinearLayout fails this cast with
      // a ClassCastException before any later lookup.
      LinearLayout rootView5 = (LinearLayout) rootView;

      id = AppResources.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = AppResources.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = AppResources.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = AppResources.id.tvGooglePlayNotice;
      TextView tvGooglePlayNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvGooglePlayNotice == null) {
        break missingId;
      }

      id = AppResources.id.viewAppealArchive;
      // Included sub-layouts are looked up as plain View, since the nested binding class decides
      // how its own children are typed and found.
      View viewAppealArchive = ViewBindings.findChildViewById(rootView, id);
      if (viewAppealArchive == null) {
        break missingId;
      }
      // Nested bindings are built as soon as their root is found, so one that succeeds here is
      // dropped if a later required view turns out to be missing.
      ViewPremiumInfoFeatureArchiveBinding binding_viewAppealArchive = ViewPremiumInfoFeatureArchiveBinding.bind(viewAppealArchive);

      id = AppResources.id.viewAppealArchiveDivider;
      FrameLayout viewAppealArchiveDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewAppealArchiveDivider == null) {
        break missingId;
      }

      id = AppResources.id.viewAppealPhoto;
      View viewAppealPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewAppealPhoto == null) {
        break missingId;
      }
      ViewPremiumInfoFeaturePhotoBinding binding_viewAppealPhoto = ViewPremiumInfoFeaturePhotoBinding.bind(viewAppealPhoto);

      id = AppResources.id.viewAppealPhotoDivider;
      FrameLayout viewAppealPhotoDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewAppealPhotoDivider == null) {
        break missingId;
      }

      id = AppResources.id.viewAppealSelected;
      FrameLayout viewAppealSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewAppealSelected == null) {
        break missingId;
      }

      id = AppResources.id.viewArchive;
      FrameLayout viewArchive = ViewBindings.findChildViewById(rootView, id);
      if (viewArchive == null) {
        break missingId;
      }

      id = AppResources.id.viewArchiveAppeal;
      View viewArchiveAppeal = ViewBindings.findChildViewById(rootView, id);
      if (viewArchiveAppeal == null) {
        break missingId;
      }
      ViewPremiumInfoFeatureAppealBinding binding_viewArchiveAppeal = ViewPremiumInfoFeatureAppealBinding.bind(viewArchiveAppeal);

      id = AppResources.id.viewArchiveAppealDivider;
      FrameLayout viewArchiveAppealDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewArchiveAppealDivider == null) {
        break missingId;
      }

      id = AppResources.id.viewArchivePhoto;
      View viewArchivePhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewArchivePhoto == null) {
        break missingId;
      }
      ViewPremiumInfoFeaturePhotoBinding binding_viewArchivePhoto = ViewPremiumInfoFeaturePhotoBinding.bind(viewArchivePhoto);

      id = AppResources.id.viewArchivePhotoDivider;
      FrameLayout viewArchivePhotoDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewArchivePhotoDivider == null) {
        break missingId;
      }

      // The three pay-button value sub-layouts are all bound with
      // ViewPremiumInfoPayButtonValueBinding, in the order cheap, expensive, middle.
      id = AppResources.id.viewCheep;
      View viewCheep = ViewBindings.findChildViewById(rootView, id);
      if (viewCheep == null) {
        break missingId;
      }
      ViewPremiumInfoPayButtonValueBinding binding_viewCheep = ViewPremiumInfoPayButtonValueBinding.bind(viewCheep);

      id = AppResources.id.viewExpensive;
      View viewExpensive = ViewBindings.findChildViewById(rootView, id);
      if (viewExpensive == null) {
        break missingId;
      }
      ViewPremiumInfoPayButtonValueBinding binding_viewExpensive = ViewPremiumInfoPayButtonValueBinding.bind(viewExpensive);

      id = AppResources.id.viewMiddle;
      View viewMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddle == null) {
        break missingId;
      }
      ViewPremiumInfoPayButtonValueBinding binding_viewMiddle = ViewPremiumInfoPayButtonValueBinding.bind(viewMiddle);

      id = AppResources.id.viewPayed;
      FrameLayout viewPayed = ViewBindings.findChildViewById(rootView, id);
      if (viewPayed == null) {
        break missingId;
      }

      id = AppResources.id.viewPayedAppeal;
      View viewPayedAppeal = ViewBindings.findChildViewById(rootView, id);
      if (viewPayedAppeal == null) {
        break missingId;
      }
      ViewPremiumInfoFeatureAppealBinding binding_viewPayedAppeal = ViewPremiumInfoFeatureAppealBinding.bind(viewPayedAppeal);

      id = AppResources.id.viewPayedAppealDivider;
      FrameLayout viewPayedAppealDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewPayedAppealDivider == null) {
        break missingId;
      }

      id = AppResources.id.viewPayedArchive;
      View viewPayedArchive = ViewBindings.findChildViewById(rootView, id);
      if (viewPayedArchive == null) {
        break missingId;
      }
      ViewPremiumInfoFeatureArchiveBinding binding_viewPayedArchive = ViewPremiumInfoFeatureArchiveBinding.bind(viewPayedArchive);

      id = AppResources.id.viewPayedArchiveDivider;
      FrameLayout viewPayedArchiveDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewPayedArchiveDivider == null) {
        break missingId;
      }

      id = AppResources.id.viewPayedPhoto;
      View viewPayedPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewPayedPhoto == null) {
        break missingId;
      }
      ViewPremiumInfoFeaturePhotoBinding binding_viewPayedPhoto = ViewPremiumInfoFeaturePhotoBinding.bind(viewPayedPhoto);

      id = AppResources.id.viewPayedPhotoDivider;
      FrameLayout viewPayedPhotoDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewPayedPhotoDivider == null) {
        break missingId;
      }

      id = AppResources.id.viewPhoto;
      FrameLayout viewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoto == null) {
        break missingId;
      }

      id = AppResources.id.viewPhotoAppeal;
      View viewPhotoAppeal = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotoAppeal == null) {
        break missingId;
      }
      ViewPremiumInfoFeatureAppealBinding binding_viewPhotoAppeal = ViewPremiumInfoFeatureAppealBinding.bind(viewPhotoAppeal);

      id = AppResources.id.viewPhotoAppealDivider;
      FrameLayout viewPhotoAppealDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotoAppealDivider == null) {
        break missingId;
      }

      id = AppResources.id.viewPhotoArchive;
      View viewPhotoArchive = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotoArchive == null) {
        break missingId;
      }
      ViewPremiumInfoFeatureArchiveBinding binding_viewPhotoArchive = ViewPremiumInfoFeatureArchiveBinding.bind(viewPhotoArchive);

      id = AppResources.id.viewPhotoArchiveDivider;
      FrameLayout viewPhotoArchiveDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotoArchiveDivider == null) {
        break missingId;
      }

      id = AppResources.id.viewPhotoPayed;
      View viewPhotoPayed = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotoPayed == null) {
        break missingId;
      }
      ViewPremiumInfoFeaturePayedBinding binding_viewPhotoPayed = ViewPremiumInfoFeaturePayedBinding.bind(viewPhotoPayed);

      id = AppResources.id.viewPhotoPayedDivider;
      FrameLayout viewPhotoPayedDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotoPayedDivider == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root is cast again for rootView_,
      // giving the same object as rootView5.
      return new DialogPremiumInfoBinding((LinearLayout) rootView, btnCheep, btnClose, btnExpensive,
          btnMiddle, rootView5, textView5, topLayout, tvDiscount, tvGooglePlayNotice,
          binding_viewAppealArchive, viewAppealArchiveDivider, binding_viewAppealPhoto,
          viewAppealPhotoDivider, viewAppealSelected, viewArchive, binding_viewArchiveAppeal,
          viewArchiveAppealDivider, binding_viewArchivePhoto, viewArchivePhotoDivider,
          binding_viewCheep, binding_viewExpensive, binding_viewMiddle, viewPayed,
          binding_viewPayedAppeal, viewPayedAppealDivider, binding_viewPayedArchive,
          viewPayedArchiveDivider, binding_viewPayedPhoto, viewPayedPhotoDivider, viewPhoto,
          binding_viewPhotoAppeal, viewPhotoAppealDivider, binding_viewPhotoArchive,
          viewPhotoArchiveDivider, binding_viewPhotoPayed, viewPhotoPayedDivider);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException to stand for the null lookup result; callers cannot recover
    // a binding from a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
