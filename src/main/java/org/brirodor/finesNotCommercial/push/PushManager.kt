package org.brirodor.finesNotCommercial.push

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/** Registration with the push service (the newer form of gcm/GcmManager). */
object PushManager {

    /** Push messages need Google Play services on the device. */
    @JvmStatic
    fun checkServices(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    /**
     * Asks the push service for this device's token and keeps it, as GcmManager kept its id;
     * [callback] gets it too, or null when there is none.
     */
    @JvmStatic
    fun register(callback: (String?) -> Unit) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            val token = if (task.isSuccessful) task.result else null
            if (token != null) BaseApplicationContext.deviceToken = token
            callback(token)
        }
    }
}
