/*
 * Gives callers typed references to the root LinearLayout of the item_appeal_ready_docs_pochta
 * layout and to its tvMark and tvName text views. Either inflate overload builds the view tree and
 * passes it to bind. bind finds each child by resource id and builds the holder, and it can also
 * be called on a view that is already inflated. After construction the holder keeps these
 * references and nothing else.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemAppealReadyDocsPochtaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvName;

  private ItemAppealReadyDocsPochtaBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMark,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvMark = tvMark;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppealReadyDocsPochtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppealReadyDocsPochtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params that
    // suit the parent without adding it. Adding happens below only on request, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_appeal_ready_docs_pochta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppealReadyDocsPochtaBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id looked up last, so leaving this block reports the first view not
    // found. For example, if tvMark is found but tvName is not, the exception message ends with
    // tvName's full resource name.
    missingId: {
      id = AppResources.id.tvMark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      id = AppResources.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type ends in a
      // ClassCastException here.
      return new ItemAppealReadyDocsPochtaBinding((LinearLayout) rootView, tvMark, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
