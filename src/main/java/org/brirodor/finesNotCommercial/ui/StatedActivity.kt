package org.brirodor.finesNotCommercial.ui

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.brirodor.finesNotCommercial.data.network.RequestManager

/**
 * Base of the app's activities: it knows its lifecycle state, so callbacks that finish after the
 * activity has gone (see ActivityServiceCallback) can tell whether they may still touch it, and it
 * swaps the fragment shown in its content.
 */
abstract class StatedActivity : AppCompatActivity() {

    enum class ActivityState { Created, Active, Paused, Stopped, Destroyed }

    var state: ActivityState = ActivityState.Created
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        state = ActivityState.Created
        // A screen added over another in the same container hides it with the theme's background.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (v.background == null && ((v.parent as? ViewGroup)?.childCount ?: 0) > 1)
                    v.setBackgroundResource(TypedValue().also { theme.resolveAttribute(android.R.attr.windowBackground, it, true) }.resourceId)
            }
        }, false)
    }

    override fun onResume() {
        super.onResume()
        state = ActivityState.Active
    }

    override fun onPause() {
        state = ActivityState.Paused
        super.onPause()
    }

    override fun onStop() {
        state = ActivityState.Stopped
        super.onStop()
    }

    override fun onDestroy() {
        state = ActivityState.Destroyed
        super.onDestroy()
    }

    /** The view that shows the fragments. */
    protected open fun getFragmentContentLayout(): Int = android.R.id.content

    open fun getCurrentFragment(): Fragment? = supportFragmentManager.findFragmentById(getFragmentContentLayout())

    open fun showFragment(fragment: Fragment) = showFragment(fragment, false)

    /** Replaces the content with [fragment]; a finishing activity keeps what it shows. */
    open fun showFragment(fragment: Fragment, isBackStack: Boolean) {
        if (isFinishing) return
        val transaction = supportFragmentManager.beginTransaction().replace(getFragmentContentLayout(), fragment)
        if (isBackStack) transaction.addToBackStack(null)
        transaction.commitAllowingStateLoss()
    }

    /**
     * A listener for a request that may outlive the screen that started it: its error is shown
     * while this activity is still in front.
     */
    fun requestListenerForLongRequests(): RequestManager.RequestListener = object : RequestManager.RequestListener {
        override fun complete(request: String, key: String) {}

        override fun error(request: String, key: String?, message: String?) {
            if (!message.isNullOrEmpty()) runOnUiThread {
                if (state == ActivityState.Active) Toast.makeText(this@StatedActivity, message, Toast.LENGTH_LONG).show()
            }
        }
    }

    companion object {
        /** A screen at least 600dp wide on its shorter side gets the tablet layouts. */
        @JvmStatic
        fun isTablet(context: Context?): Boolean =
            context != null && context.resources.configuration.smallestScreenWidthDp >= 600

        /** The device's own screen size class (large or more), whatever width the window has now. */
        @JvmStatic
        fun isTabletReal(activity: Activity?): Boolean = activity != null &&
            (activity.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
