/*
 * Hosts the subscription promo screen: it styles the status bar, adds the promo fragment once, and
 * records which entry point opened it through an intent extra. That extra is read back as the
 * analytics label when the user leaves with Back. While the activity is started, a screenshot
 * delegate reports captures. After logging them, the activity may open a share-screenshot
 * fragment, depending on a preference flag.
 */
package org.brirodor.finesNotCommercial.ui.subscriptions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.shareScreenshot.ShareScreenshotFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.MyScreenshotDetectionDelegate

/**
 * Экран с промо-информацией о подписке.
 *
 */
class SubscriptionsPromoActivity : StatedActivity(), MyScreenshotDetectionDelegate.ScreenshotDetectionListener {

    /**
     * Both the context and the listener are this activity. Detection is started in onStart and
     * stopped in onStop, so it runs only while the activity is visible.
     */
    private val screenshotDetectionDelegate = MyScreenshotDetectionDelegate(this, this)

    companion object {
        // Extra key holding the launch tag. The three values below are the analytics labels, for
        // example "nofines" for banner launches.
        const val LAUNCH_ARG = "LAUNCH_ARG"

        const val ONBOARDING_LAUNCH = "onb"
        const val BANNER_LAUNCH = "nofines"
        const val BUTTON_LAUNCH = "fromfine"

        // Each factory builds the same explicit intent and differs only in the tag stored under
        // LAUNCH_ARG.
        fun launchOnboarding(context: Context) = createIntent(context).also { it.putExtra(LAUNCH_ARG, ONBOARDING_LAUNCH) }
        fun launchBanner(context: Context) = createIntent(context).also { it.putExtra(LAUNCH_ARG, BANNER_LAUNCH) }
        fun launchButton(context: Context) = createIntent(context).also { it.putExtra(LAUNCH_ARG, BUTTON_LAUNCH) }

        private fun createIntent(context: Context): Intent {
            return Intent(context, SubscriptionsPromoActivity::class.java)
        }
    }

    override fun onStart() {
        super.onStart()
        screenshotDetectionDelegate.startScreenshotDetection()
    }

    override fun onStop() {
        super.onStop()
        screenshotDetectionDelegate.stopScreenshotDetection()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window is styled before super.onCreate. statusBarColor takes effect only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and FLAG_TRANSLUCENT_STATUS cleared. On M and
        // later, the light-status-bar flag switches the status icons to dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.background_subscription_preview)
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)

        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // the existing one, so adding again would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(R.id.fragment_holder, SubscriptionsPromoFragmentV2.newInstance())
            .commit()
    }

    override fun onResume() {
        super.onResume()
        // Re-registers this activity as current on every resume, including a return from the share
        // fragment.
        BaseApplicationContext.currentActivity = this
    }

    /**
     * super is not called; the activity finishes directly after logging close_first_screen. The
     * label is the launch tag, for example "onb", or "unknown" when the intent has no extra.
     */
    override fun onBackPressed() {
        BaseApplicationContext.app.analyticsService.send(
            "premium_subs",
            intent?.getStringExtra(LAUNCH_ARG) ?: "unknown",
            "close_first_screen"
        )
        finish()
    }

    /**
     * The fragment name falls back to "none". Nothing is shown when the share-screenshot fragment
     * is already current, when the preference flag is off, or when the path is null.
     */
    override fun onScreenCaptured(path: String?) {
        val currentFragment = if (BaseApplicationContext.currentFragment == null) "none" else BaseApplicationContext.currentFragment!!

        BaseApplicationContext.app.analyticsService.send("screenshot", currentFragment)

        Log.e("SCREENSHOT", "Taked: $currentFragment")

        if (currentFragment != ShareScreenshotFragment::class.simpleName) {
            if (BaseApplicationContext.preferences.getSaveBooleanField("ANDROID_NEED_SHOW_SHARE_SCREENSHOT")) {
                path?.let {
                    showFragment(ShareScreenshotFragment.newInstance(currentFragment, it), true)
                }
            }
        }
    }

    /**
     * Same flow as onScreenCaptured, but the share fragment gets a content Uri instead of a file
     * path.
     */
    override fun onScreenCapturedWithDeniedPermission(uri: Uri?) {
        val currentFragment = if (BaseApplicationContext.currentFragment == null) "none" else BaseApplicationContext.currentFragment!!

        BaseApplicationContext.app.analyticsService.send("screenshot", currentFragment)

        Log.e("SCREENSHOT", "Taked: $currentFragment")

        if (currentFragment != ShareScreenshotFragment::class.simpleName) {
            if (BaseApplicationContext.preferences.getSaveBooleanField("ANDROID_NEED_SHOW_SHARE_SCREENSHOT")) {
                uri?.let {
                    showFragment(ShareScreenshotFragment.newInstance(currentFragment, it), true)
                }
            }
        }
    }
}
