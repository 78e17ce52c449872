/*
 * Binds a RelativeLayout-rooted message overlay to its close ImageView, message TextView and a
 * LinearLayout card. inflate builds the tree and passes the root to bind. bind finds the three
 * children by id in turn. It either returns a binding in which rootLayout is the root itself or
 * throws, naming the first absent id.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class OverlayPanelMessageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView buttonClose;
    @NonNull
    public final TextView message;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout viewCard;

    @NonNull
    public static OverlayPanelMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OverlayPanelMessageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent provides layout parameters only. Attaching happens afterwards so that bind sees
        // the inflated root, and parent may be null only when attachToParent is false.
        View root = inflater.inflate(AppResources.layout.overlay_panel_message, parent, false);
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

    private OverlayPanelMessageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView buttonClose,
            @NonNull TextView message, @NonNull RelativeLayout rootLayout, @NonNull LinearLayout viewCard) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.message = message;
        this.rootLayout = rootLayout;
        this.viewCard = viewCard;
    }

    @NonNull
    public static OverlayPanelMessageBinding bind(@NonNull View rootView) {
        int id;
        // Because id is reassigned before every lookup, a missing message view makes the exception
        // name message and skips the viewCard search.
        missingId: {
            id = AppResources.id.button_close;
            ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = AppResources.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            // Casts the root itself between lookups; a root of another type throws
            // ClassCastException before viewCard is searched.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = AppResources.id.viewCard;
            LinearLayout viewCard = ViewBindings.findChildViewById(rootView, id);
            if (viewCard == null) {
                break missingId;
            }

            return new OverlayPanelMessageBinding((RelativeLayout) rootView, buttonClose, message,
                rootLayout, viewCard);
        }
        // Turns the numeric id into its full resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
