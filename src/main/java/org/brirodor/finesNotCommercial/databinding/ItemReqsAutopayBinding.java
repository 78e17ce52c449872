/*
 * Binds the item_reqs_autopay layout, whose root is a RelativeLayout, to typed references for two
 * text views and one image view. Either inflate overload inflates the layout without attaching it,
 * adds it to the parent only on request, and then passes the root to bind. bind can also be called
 * on a view inflated elsewhere. It looks up the children by resource id in a fixed order and stops
 * at the first one it cannot find, throwing a NullPointerException that names that id.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemReqsAutopayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView reqs;

  @NonNull
  public final ImageView reqsIcon;

  @NonNull
  public final TextView reqsType;

  @NonNull
  public static ItemReqsAutopayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReqsAutopayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only supplies its layout params. The addView below
    // does the attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.item_reqs_autopay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ItemReqsAutopayBinding(@NonNull RelativeLayout rootView, @NonNull TextView reqs,
      @NonNull ImageView reqsIcon, @NonNull TextView reqsType) {
    this.rootView = rootView;
    this.reqs = reqs;
    this.reqsIcon = reqsIcon;
    this.reqsType = reqsType;
  }

  @NonNull
  public static ItemReqsAutopayBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id it searched
    // for, so the one throw after the block reports exactly that view. For example, if reqs is
    // found but reqsIcon is not, the message names reqsIcon and reqsType is never searched.
    missingId: {
      id = AppResources.id.reqs;
      TextView reqs = ViewBindings.findChildViewById(rootView, id);
      if (reqs == null) {
        break missingId;
      }

      id = AppResources.id.reqsIcon;
      ImageView reqsIcon = ViewBindings.findChildViewById(rootView, id);
      if (reqsIcon == null) {
        break missingId;
      }

      id = AppResources.id.reqsType;
      TextView reqsType = ViewBindings.findChildViewById(rootView, id);
      if (reqsType == null) {
        break missingId;
      }

      return new ItemReqsAutopayBinding((RelativeLayout) rootView, reqs, reqsIcon, reqsType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
