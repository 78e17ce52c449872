/*
 * Holds the views of the dialog_add_inn_wait layout in typed final fields, so callers reach the
 * added and wait panels and the title without repeated lookups. Both inflate overloads build the
 * view tree and pass its root to bind. Only bind calls the private constructor, and it does so
 * after every required child has been found by resource id. The root must be a RelativeLayout, and
 * it is stored both as rootView and as rootLayout, so those two fields hold the same object.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class DialogAddInnWaitBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout layoutAdded;

    @NonNull
    public final LinearLayout layoutWait;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public static DialogAddInnWaitBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddInnWaitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can take layout params from
        // it, while attaching happens in the explicit addView below. When attachToParent is true,
        // parent must not be null.
        View root = inflater.inflate(AppResources.layout.dialog_add_inn_wait, parent, false);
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

    private DialogAddInnWaitBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout layoutAdded, @NonNull LinearLayout layoutWait,
            @NonNull RelativeLayout rootLayout, @NonNull TextView title) {
        this.rootView = rootView;
        this.layoutAdded = layoutAdded;
        this.layoutWait = layoutWait;
        this.rootLayout = rootLayout;
        this.title = title;
    }

    @NonNull
    public static DialogAddInnWaitBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id into id before searching, so a break leaves id naming the
        // first view, in checking order, that was not found.
        missingId: {
            id = AppResources.id.layoutAdded;
            LinearLayout layoutAdded = ViewBindings.findChildViewById(rootView, id);
            if (layoutAdded == null) {
                break missingId;
            }

            id = AppResources.id.layoutWait;
            LinearLayout layoutWait = ViewBindings.findChildViewById(rootView, id);
            if (layoutWait == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the layout root is not a RelativeLayout, and
            // it runs before the title lookup.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = AppResources.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new DialogAddInnWaitBinding((RelativeLayout) rootView, layoutAdded, layoutWait,
                    rootLayout, title);
        }
        // The numeric id is turned into its resource name so the exception text names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
