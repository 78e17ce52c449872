package org.brirodor.finesNotCommercial.gcm

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.util.Log

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.gcm.GoogleCloudMessaging

import java.io.IOException

import org.brirodor.finesNotCommercial.utils.ApplicationContext

object GcmManager {
    val PROPERTY_REG_ID = "registration_id"
    private val PROPERTY_APP_VERSION = "appVersion"
    var oldToken: String? = null
        private set

    /**
     * Gets the current registration id for application on GCM service.
     * @return registration id, or empty string if none is stored or the app version changed.
     */
    private fun getRegistrationId(context: Context): String {
        val prefs = getGCMPreferences(context)
        val registrationId = prefs.getString(PROPERTY_REG_ID, "")
        if (registrationId.isNullOrEmpty()) {
            Log.i(GcmManager::class.java.simpleName, "Registration not found.")
            return ""
        }
        // A missing version key falls back to Integer.MIN_VALUE, which can't match a real
        // versionCode.
        val registeredVersion = prefs.getInt(GcmManager.PROPERTY_APP_VERSION, Integer.MIN_VALUE)
        val currentVersion = GcmManager.getAppVersion(context)
        // A stored id from another app version is treated as missing, so every app update forces a
        // fresh registration.
        if (registeredVersion != currentVersion) {
            Log.i(GcmManager::class.java.simpleName, "App version changed.")
            return ""
        }
        Log.i(GcmManager::class.java.simpleName, "RegistrationId: " + registrationId)
        return registrationId
    }

    /**
     * Gets the application's SharedPreferences.
     */
    private fun getGCMPreferences(context: Context): SharedPreferences {
        // Uses ApplicationContext.currentContext rather than the passed context.
        return ApplicationContext.currentContext.getSharedPreferences("shtrafy--gcm", Context.MODE_PRIVATE)
    }

    /**
     * Gets the Application version;
     * @return Application's version code from the PackageManager.
     */
    private fun getAppVersion(context: Context): Int {
        try {
            val packageInfo = context.getPackageManager().getPackageInfo(
                context.getPackageName(), 0
            )
            return packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            // Должно быть невозможно.
            throw RuntimeException("Could not get package number: $e")
        }

    }

    /**
     * Checks whether the device has the Google Play Services APK available.
     */
    @JvmStatic
    fun checkPlayServices(activity: Context): Boolean {
        val resultCode = GooglePlayServicesUtil
            .isGooglePlayServicesAvailable(activity)
        return resultCode == ConnectionResult.SUCCESS
    }

    @JvmStatic
    fun registerService() {
        ApplicationContext.deviceToken=getRegistrationId(ApplicationContext.currentContext)
        // Empty covers both no stored id and an id from another app version.
        if (ApplicationContext.deviceToken.isNullOrEmpty()) {
            Log.d(GcmManager::class.java.simpleName, "Registring in GCM")
            register()
        } else {
            Log.d(GcmManager::class.java.simpleName, "Already registred in GCM")
        }
    }

    /**
     * Registers the application with GCM servers.
     *
     * Stores the registration ID and the app versionCode in the application's
     * shared preferences.
     */
    private fun register(): String {
        var msg = ""
        try {
            val gcm = GoogleCloudMessaging.getInstance(ApplicationContext.currentContext)
            // This call does blocking network I/O.
            val regid = gcm.register("YOUR_GCM_SENDER_ID")
            // oldToken holds the new id when it differs from the one stored for this app version,
            // otherwise null. After an app update the stored id reads as empty, so any new id
            // counts as changed.
            oldToken = if (regid == getRegistrationId(ApplicationContext.currentContext)) null else regid
            ApplicationContext.deviceToken = regid
            msg = "Device registered, registration ID=" + regid
            // Persist the regID - no need to register again.
            storeRegistrationId(ApplicationContext.currentContext, regid)
        } catch (ex: IOException) {
            // Nothing is stored on failure, so deviceToken stays empty and the next
            // registerService call tries again.
            msg = "Error :" + ex.message
        }

        return msg
    }

    /**
     * Stores the registration ID and the app versionCode in the application's
     * {@code SharedPreferences}.
     *
     * @param context application's context.
     * @param regId registration ID
     */
    private fun storeRegistrationId(context: Context, regId: String) {
        val prefs = getGCMPreferences(context)
        val appVersion = getAppVersion(context)
        Log.i(
            GcmManager::class.java.getSimpleName(),
            "Saving regId on app version " + appVersion
        )
        val editor = prefs.edit()
        editor.putString(PROPERTY_REG_ID, regId)
        editor.putInt(PROPERTY_APP_VERSION, appVersion)
        editor.apply()
    }
}
