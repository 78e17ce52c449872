/*
 * Binds the dialog_blured_background layout, a RelativeLayout root with a title, a notice, a close
 * image, a RecyclerView list, and a button with a separate title text. Either inflate overload
 * builds the tree and calls bind. bind checks seven fields in declaration order and throws a
 * NullPointerException naming the first child that is absent. The root is reused as rootLayout, so
 * that field and getRoot share one view.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.AppResources;

public final class DialogBluredBackgroundBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button button;

    /**
     * buttonTitle is a separate TextView from button, found under the root by its own id.
     */
    @NonNull
    public final TextView buttonTitle;

    @NonNull
    public final ImageView close;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView notice;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public static DialogBluredBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attachment give a standalone root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBluredBackgroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater only uses the parent for layout params. The
        // addView below runs when requested and needs a non-null parent.
        View root = inflater.inflate(AppResources.layout.dialog_blured_background, parent, false);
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

    private DialogBluredBackgroundBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
            @NonNull TextView buttonTitle, @NonNull ImageView close, @NonNull RecyclerView list,
            @NonNull TextView notice, @NonNull RelativeLayout rootLayout, @NonNull TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.buttonTitle = buttonTitle;
        this.close = close;
        this.list = list;
        this.notice = notice;
        this.rootLayout = rootLayout;
        this.title = title;
    }

    @NonNull
    public static DialogBluredBackgroundBinding bind(@NonNull View rootView) {
        int id;
        // The order is button, buttonTitle, close, list, notice, then title. If close and title
        // are both absent, id still holds close when the block is left.
        missingId: {
            id = AppResources.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = AppResources.id.buttonTitle;
            TextView buttonTitle = ViewBindings.findChildViewById(rootView, id);
            if (buttonTitle == null) {
                break missingId;
            }

            id = AppResources.id.close;
            // close is typed as an ImageView, and the assignment casts whatever view has this id,
            // so a different view class throws ClassCastException.
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = AppResources.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = AppResources.id.notice;
            TextView notice = ViewBindings.findChildViewById(rootView, id);
            if (notice == null) {
                break missingId;
            }

            // rootLayout is the root cast to RelativeLayout. This happens after notice and before
            // title, so a wrong root type fails before title is checked.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = AppResources.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as rootLayout, so both fields
            // reference the same view.
            return new DialogBluredBackgroundBinding((RelativeLayout) rootView, button, buttonTitle,
                    close, list, notice, rootLayout, title);
        }
        // The id of the first missing view becomes a resource name in the thrown message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
