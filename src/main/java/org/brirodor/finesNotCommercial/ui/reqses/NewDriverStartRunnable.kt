/*
 * Checks error strings saved in preferences by earlier requests for the given NewDriverFragment. A
 * saved create error is reported with a retry that calls addDriver. A saved update-task error
 * shows outstanding fines; otherwise the stored error state is cleared.
 */
package org.brirodor.finesNotCommercial.ui.reqses

import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

class NewDriverStartRunnable (private val fragment:NewDriverFragment) : Runnable{
    override fun run() {
        var errMessage = ApplicationContext.preferences.getSaveStringField("KEY_CREATE_REQS_ERROR")
        if ("" != errMessage) {
            Helper.handleResponseError(errMessage, object : Helper.RepeatListener() {
                override fun repeat() {
                    fragment.addDriver()
                }
            })
        }
        // The cast needs the fragment to be attached to a MainActivity.
        if ("" != ApplicationContext.preferences.getSaveStringField("KEY_UPDATE_TASK_ERROR")) {
            (fragment.activity as MainActivity).showOutstandingFines()
        } else {
            ApplicationContext.clearError()
        }
    }
}
