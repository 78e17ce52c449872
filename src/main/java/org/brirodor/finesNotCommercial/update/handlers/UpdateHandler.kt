package org.brirodor.finesNotCommercial.update.handlers

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Checks the store for a newer version while [activity] is in front and hands the store's result
 * back. The store's update service is a host that can't be had here: the library's own stand-in
 * answers, and it has no update.
 */
abstract class UpdateHandler(protected val activity: Activity) {

    protected val appUpdateManager: AppUpdateManager by lazy { FakeAppUpdateManager(activity) }

    abstract fun onResume()

    /** Offers an available update; with none (or no answer from the store) [onNoUpdate] goes on. */
    fun checkUpdates(onNoUpdate: () -> Unit) {
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { info ->
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) onResume() else onNoUpdate()
            }
            .addOnFailureListener { onNoUpdate() }
    }

    open fun onDestroy() {}

    abstract fun onResult(requestCode: Int, resultCode: Int)
}
