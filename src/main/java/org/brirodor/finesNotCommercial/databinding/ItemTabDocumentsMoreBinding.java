/*
 * Wraps the item_tab_documents_more layout, whose root is itself a CardView that also serves as
 * the btnMore field, and which holds one required TextView child. Callers can inflate a new root,
 * which always ends in bind, or pass an existing root straight to bind. bind finds the child,
 * throws a NullPointerException naming the missing ID if it is absent, and otherwise builds a
 * holder whose fields are final.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemTabDocumentsMoreBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView btnMore;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public static ItemTabDocumentsMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTabDocumentsMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, because with attach set it returns the parent
        // rather than the new root, and bind needs the root. Passing parent still lets it build
        // matching layout params. When attachToParent is true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(AppResources.layout.item_tab_documents_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    private ItemTabDocumentsMoreBinding(@NonNull CardView rootView, @NonNull CardView btnMore,
                                        @NonNull TextView tvMore) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.tvMore = tvMore;
    }

    @NonNull
    public static ItemTabDocumentsMoreBinding bind(@NonNull View rootView) {
        // btnMore is the root itself, not a child. The cast throws ClassCastException if the root
        // is not a CardView, so bind works only on this layout's root.
        CardView btnMore = (CardView) rootView;

        int idTvMore = AppResources.id.tvMore;
        // findChildViewById searches the root's children and their subtrees, not the root, so a
        // null here means nothing below the root carries the tvMore ID.
        TextView tvMore = ViewBindings.findChildViewById(rootView, idTvMore);
        if (tvMore == null) {
            String missingId = rootView.getResources().getResourceName(idTvMore);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemTabDocumentsMoreBinding((CardView) rootView, btnMore, tvMore);
    }
}
