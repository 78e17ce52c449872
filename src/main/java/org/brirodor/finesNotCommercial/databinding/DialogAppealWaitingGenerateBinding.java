/*
 * Binds the dialog_appeal_waiting_generate layout: a ConstraintLayout root with a title, a cancel
 * button, and a CircularProgressView held in its own FrameLayout, grouped with a question layout.
 * Inflating through either overload ends in bind. bind resolves each child by id and throws a
 * NullPointerException naming the first one not found. The root is also exposed as rootLayout, so
 * the two fields refer to one view.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import org.brirodor.finesNotCommercial.AppResources;

public final class DialogAppealWaitingGenerateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCancel;

    /**
     * progress comes from the third-party CircularProgressView library, so its animation and state
     * are driven through that class.
     */
    @NonNull
    public final CircularProgressView progress;

    /**
     * progressFrame is the container around the progress view and is a separate field from it.
     */
    @NonNull
    public final FrameLayout progressFrame;

    @NonNull
    public final LinearLayout questionLayout;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public static DialogAppealWaitingGenerateBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAppealWaitingGenerateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent only shapes the root's layout params, because attachToRoot is false.
        // Attaching happens below, on request, and throws if parent is null.
        View root = inflater.inflate(AppResources.layout.dialog_appeal_waiting_generate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private DialogAppealWaitingGenerateBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnCancel, @NonNull CircularProgressView progress,
            @NonNull FrameLayout progressFrame, @NonNull LinearLayout questionLayout,
            @NonNull ConstraintLayout rootLayout, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.progress = progress;
        this.progressFrame = progressFrame;
        this.questionLayout = questionLayout;
        this.rootLayout = rootLayout;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogAppealWaitingGenerateBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run btnCancel, progress, progressFrame, questionLayout, then tvTitle. The first
        // null breaks out with id still holding that view's id, so a layout lacking both progress
        // and tvTitle reports progress.
        missingId: {
            id = AppResources.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = AppResources.id.progress;
            // The assignment casts the found view, so a view with this id that is not a
            // CircularProgressView throws ClassCastException rather than being reported as
            // missing.
            CircularProgressView progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = AppResources.id.progressFrame;
            FrameLayout progressFrame = ViewBindings.findChildViewById(rootView, id);
            if (progressFrame == null) {
                break missingId;
            }

            id = AppResources.id.questionLayout;
            LinearLayout questionLayout = ViewBindings.findChildViewById(rootView, id);
            if (questionLayout == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root and runs before tvTitle is looked up. A
            // wrong root type fails here first.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = AppResources.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogAppealWaitingGenerateBinding((ConstraintLayout) rootView, btnCancel,
                    progress, progressFrame, questionLayout, rootLayout, tvTitle);
        }
        // The stored id is turned into its resource name so the thrown message identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
