package org.brirodor.finesNotCommercial.update.handlers

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * An update the user must take before going on: an available one (or one already running) is
 * shown full screen, and declining it closes the app.
 */
class ImmediateUpdateHandler(activity: Activity) : UpdateHandler(activity) {

    override fun onResume() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            val available = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            if (available || info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                appUpdateManager.startUpdateFlowForResult(info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), REQUEST_CODE)
            }
        }
    }

    override fun onResult(requestCode: Int, resultCode: Int) {
        if (requestCode == REQUEST_CODE && resultCode != Activity.RESULT_OK) activity.finish()
    }

    companion object {
        const val REQUEST_CODE = 4711
    }
}
