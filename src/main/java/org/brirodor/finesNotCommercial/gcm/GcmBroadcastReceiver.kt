/*
 * Redirects each received broadcast to GcmIntentService, as a foreground service on Android O and
 * later. Failures to start it are logged to Crashlytics rather than thrown. Ordered broadcasts are
 * then marked RESULT_OK.
 */
package org.brirodor.finesNotCommercial.gcm

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.legacy.content.WakefulBroadcastReceiver

import com.crashlytics.android.Crashlytics

class GcmBroadcastReceiver : WakefulBroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // setComponent changes the received intent itself, so the service gets the same extras.
        val cn = ComponentName(context.packageName, GcmIntentService::class.java.name)
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                context.startForegroundService(intent.setComponent(cn))
            else
                context.startService(intent.setComponent(cn))
        } catch (e: Exception) {
            Crashlytics.logException(e)
        }

        if (isOrderedBroadcast) {
            resultCode = Activity.RESULT_OK
        }
    }
}
