/*
 * Binds the item_pay_group_oferta_save_card layout, a LinearLayout root holding cbSaveCard,
 * layoutSaveCard and oferta. It uses the same lookup order and error path as the other pay-item
 * bindings. These three ids and field types also appear in ItemPayFooterBinding.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class ItemPayGroupOfertaSaveCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The binding only holds the CheckBox reference. Its checked state lives in the view itself
     * and is read from there.
     */
    @NonNull
    public final CheckBox cbSaveCard;

    @NonNull
    public final LinearLayout layoutSaveCard;

    @NonNull
    public final TextView oferta;

    @NonNull
    public static ItemPayGroupOfertaSaveCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPayGroupOfertaSaveCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.item_pay_group_oferta_save_card, parent, false);
        // attachToParent true requires a non-null parent. The root is added before bind runs, so
        // it stays in parent even if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ItemPayGroupOfertaSaveCardBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSaveCard,
            @NonNull LinearLayout layoutSaveCard, @NonNull TextView oferta) {
        this.rootView = rootView;
        this.cbSaveCard = cbSaveCard;
        this.layoutSaveCard = layoutSaveCard;
        this.oferta = oferta;
    }

    @NonNull
    public static ItemPayGroupOfertaSaveCardBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block, leaving its id for the error message.
        int id;
        missingId: {
            // Checked in the order cbSaveCard, layoutSaveCard, oferta. When several are absent,
            // only the first in that order is named.
            id = AppResources.id.cbSaveCard;
            CheckBox cbSaveCard = ViewBindings.findChildViewById(rootView, id);
            if (cbSaveCard == null) {
                break missingId;
            }

            id = AppResources.id.layoutSaveCard;
            LinearLayout layoutSaveCard = ViewBindings.findChildViewById(rootView, id);
            if (layoutSaveCard == null) {
                break missingId;
            }

            id = AppResources.id.oferta;
            TextView oferta = ViewBindings.findChildViewById(rootView, id);
            if (oferta == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed. The cast throws ClassCastException if
            // the layout root is not a LinearLayout.
            return new ItemPayGroupOfertaSaveCardBinding((LinearLayout) rootView, cbSaveCard, layoutSaveCard,
                    oferta);
        }
        // getResourceName gives the full package:type/entry name, so the exception identifies
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
