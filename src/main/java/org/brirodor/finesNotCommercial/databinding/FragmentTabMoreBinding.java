/*
 * Binds the views of the fragment_tab_more layout, whose root is a ScrollView, to typed fields so
 * callers can use them without their own lookups. Both inflate overloads inflate that layout and
 * pass the root to bind. bind finds each required child by ID, stops at the first one it cannot
 * find, and throws a NullPointerException naming that ID. If every child is found, it builds an
 * instance through the private constructor, so the public fields of any instance are all filled.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brirodor.finesNotCommercial.R;

public final class FragmentTabMoreBinding implements ViewBinding {
    /**
     * Returned by getRoot. It holds the same object as the public rootView field, because bind
     * passes the bound root to both.
     */
    @NonNull
    private final ScrollView rootView_;

    @NonNull
    public final LinearLayout btnQuestions;

    @NonNull
    public final LinearLayout btnRate;

    @NonNull
    public final LinearLayout btnSendQuestion;

    @NonNull
    public final LinearLayout btnSettings;

    @NonNull
    public final LinearLayout btnShare;

    @NonNull
    public final TextView ivMarkCounter;

    @NonNull
    public final ImageView ivSendQuestion;

    /**
     * Set from the ScrollView cast of the root in bind, so it is the same view getRoot returns,
     * not a nested child.
     */
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final TextView tvAppVersion;

    /**
     * Private, so bind is the only way to get an instance, and it calls this only after every
     * lookup has returned a non-null view.
     */
    private FragmentTabMoreBinding(@NonNull ScrollView rootView_, @NonNull LinearLayout btnQuestions,
            @NonNull LinearLayout btnRate, @NonNull LinearLayout btnSendQuestion,
            @NonNull LinearLayout btnSettings, @NonNull LinearLayout btnShare,
            @NonNull TextView ivMarkCounter, @NonNull ImageView ivSendQuestion,
            @NonNull ScrollView rootView, @NonNull TextView tvAppVersion) {
        this.rootView_ = rootView_;
        this.btnQuestions = btnQuestions;
        this.btnRate = btnRate;
        this.btnSendQuestion = btnSendQuestion;
        this.btnSettings = btnSettings;
        this.btnShare = btnShare;
        this.ivMarkCounter = ivMarkCounter;
        this.ivSendQuestion = ivSendQuestion;
        this.rootView = rootView;
        this.tvAppVersion = tvAppVersion;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView_;
    }

    @NonNull
    public static FragmentTabMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTabMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the parent can still supply layout
        // params, and attaching is left to the check below. If attachToParent is true, parent must
        // be non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_tab_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTabMoreBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before its lookup, so a break leaves id holding the first view that
        // could not be found. For example, if btnQuestions is found but btnRate is not, id is
        // R.id.btnRate and the remaining lookups are skipped.
        missingId: {
            id = R.id.btnQuestions;
            LinearLayout btnQuestions = ViewBindings.findChildViewById(rootView, id);
            if (btnQuestions == null) {
                break missingId;
            }

            id = R.id.btnRate;
            LinearLayout btnRate = ViewBindings.findChildViewById(rootView, id);
            if (btnRate == null) {
                break missingId;
            }

            id = R.id.btnSendQuestion;
            LinearLayout btnSendQuestion = ViewBindings.findChildViewById(rootView, id);
            if (btnSendQuestion == null) {
                break missingId;
            }

            id = R.id.btnSettings;
            LinearLayout btnSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnSettings == null) {
                break missingId;
            }

            id = R.id.btnShare;
            LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.ivMarkCounter;
            TextView ivMarkCounter = ViewBindings.findChildViewById(rootView, id);
            if (ivMarkCounter == null) {
                break missingId;
            }

            id = R.id.ivSendQuestion;
            ImageView ivSendQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ivSendQuestion == null) {
                break missingId;
            }

            // The root is cast here, before tvAppVersion is looked up. A root that is not a
            // ScrollView therefore throws ClassCastException at this point, even if tvAppVersion
            // is also absent.
            ScrollView rootScrollView = (ScrollView) rootView;

            id = R.id.tvAppVersion;
            TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvAppVersion == null) {
                break missingId;
            }

            return new FragmentTabMoreBinding((ScrollView) rootView, btnQuestions, btnRate,
                    btnSendQuestion, btnSettings, btnShare, ivMarkCounter, ivSendQuestion,
                    rootScrollView, tvAppVersion);
        }
        // getResourceName turns the numeric ID into its full resource name, so the exception
        // message reads "Missing required view with ID: " followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
