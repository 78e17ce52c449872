/*
 * Binds the fragment_pay_web layout and exposes its action bar, progress indicator, sum header,
 * web view and two text views as final, non-null fields. inflate produces the view tree and passes
 * the root to bind. bind checks each ID in turn and builds the binding only after all six are
 * found.
 */
package org.brirodor.finesNotCommercial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import org.brirodor.finesNotCommercial.AppResources;
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView;

public final class FragmentPayWebBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ActionBarView actionBar;

    @NonNull
    public final CircularProgressView fullProgress;

    @NonNull
    public final LinearLayout fullSumTitle;

    @NonNull
    public final WebView fullWebView;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView total2;

    @NonNull
    public static FragmentPayWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPayWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the parent only supplies layout params, and addView attaches
        // when asked, which requires parent to be non-null.
        View root = inflater.inflate(AppResources.layout.fragment_pay_web, parent, false);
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

    private FragmentPayWebBinding(@NonNull LinearLayout rootView, @NonNull ActionBarView actionBar,
            @NonNull CircularProgressView fullProgress, @NonNull LinearLayout fullSumTitle,
            @NonNull WebView fullWebView, @NonNull TextView textView10,
            @NonNull TextView total2) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.fullProgress = fullProgress;
        this.fullSumTitle = fullSumTitle;
        this.fullWebView = fullWebView;
        this.textView10 = textView10;
        this.total2 = total2;
    }

    @NonNull
    public static FragmentPayWebBinding bind(@NonNull View rootView) {
        int id;
        // Each assignment to id comes before its search, so a break leaves id at the first missing
        // view. If actionBar and fullProgress exist but fullSumTitle does not, fullWebView,
        // textView10 and total2 are never searched.
        missingId: {
            id = AppResources.id.actionBar;
            ActionBarView actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = AppResources.id.fullProgress;
            CircularProgressView fullProgress = ViewBindings.findChildViewById(rootView, id);
            if (fullProgress == null) {
                break missingId;
            }

            id = AppResources.id.fullSumTitle;
            LinearLayout fullSumTitle = ViewBindings.findChildViewById(rootView, id);
            if (fullSumTitle == null) {
                break missingId;
            }

            id = AppResources.id.fullWebView;
            WebView fullWebView = ViewBindings.findChildViewById(rootView, id);
            if (fullWebView == null) {
                break missingId;
            }

            id = AppResources.id.textView10;
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = AppResources.id.total2;
            TextView total2 = ViewBindings.findChildViewById(rootView, id);
            if (total2 == null) {
                break missingId;
            }

            // All six children were found; the root cast fails with ClassCastException unless the
            // layout root is a LinearLayout.
            return new FragmentPayWebBinding((LinearLayout) rootView, actionBar, fullProgress,
                    fullSumTitle, fullWebView, textView10, total2);
        }
        // Runs only after a break, turning the stored ID into its resource name so the exception
        // text identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
