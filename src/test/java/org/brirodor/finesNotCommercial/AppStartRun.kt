package org.brirodor.finesNotCommercial

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.brirodor.finesNotCommercial.data.network.BackendStandIn
import org.brirodor.finesNotCommercial.push.PushIntentService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): starts the backend stand-in, hands the app a push token as a device's push service does,
 * launches the manifest's launcher activity, follows the app to the screens it opens by itself, saves a screenshot of
 * each in target/screens and prints what shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartRun {
    @get:Rule
    val backend = BackendStandIn()

    private val screens = File(System.getProperty("finesapp.screens") ?: "target/screens").apply { mkdirs() }

    @Test
    fun startsFromLauncherAndFollowsTheApp() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The device's push service hands the app its token before the launcher starts (this host has none).
        Robolectric.buildService(PushIntentService::class.java).create().get().onNewToken("device-token")
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo
        var intent: Intent? = launcher.setClassName(app, info.name)
        var first: Activity? = null
        var step = 0
        while (intent != null && step < 4) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            if (first == null) first = activity
            intent = follow(activity)
            report(++step, activity)
        }
        assertEquals(info.name, first!!.javaClass.name)
        assertNotNull("the launcher shows its layout", first.findViewById(R.id.splash_title2))
    }

    /** Lets the activity work (its requests to the stand-in included) until it starts another one, for at most 20 s. */
    private fun follow(activity: Activity): Intent? {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun report(step: Int, activity: Activity) {
        shadowOf(Looper.getMainLooper()).idle()
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty().flatMap { shown(it) }
        println("screen $step: ${activity.javaClass.name}" + fragments.joinToString("") { "\n  fragment: $it" })
        val view = activity.window.decorView
        if (view.width > 0 && view.height > 0) {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File(screens, "$step-${activity.javaClass.simpleName}.png").outputStream().use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
    }

    private fun shown(fragment: Fragment): List<String> =
        if (!fragment.isAdded || fragment.isHidden) emptyList()
        else listOf(fragment.javaClass.name) + fragment.childFragmentManager.fragments.flatMap { shown(it) }
}
