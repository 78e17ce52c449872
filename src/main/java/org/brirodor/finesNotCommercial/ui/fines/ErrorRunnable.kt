/*
 * Handles a failed request for a OneFineFragment by either starting network status updates or
 * showing the error with a retry. In both cases it then schedules the spinner to hide.
 */
package org.brirodor.finesNotCommercial.ui.fines

import org.brirodor.finesNotCommercial.utils.Helper

class ErrorRunnable(private val fragment: OneFineFragment, private val message: String) : Runnable {

    override fun run() {
        // A "-2" message gets no error prompt or retry.
        if ("-2" == message) {
            fragment.startUpdateNetworkStatus()

        } else {
            Helper.handleResponseError(message, object : Helper.RepeatListener() {
                override fun repeat() {
                    // The retry shows the spinner before reloading, because the delayed hide below
                    // has already run.
                    if (fragment.mSwipeRefresh != null) fragment.mSwipeRefresh!!.setRefreshing(true)

                    fragment.onRefresh()
                }
            })
        }

        // This hide is scheduled in both branches.
        if (fragment.mSwipeRefresh != null) {
            fragment.mSwipeRefresh!!.postDelayed(Runnable { if (fragment.mSwipeRefresh != null) fragment.mSwipeRefresh!!.setRefreshing(false) }, OneFineFragment.HIDE_REFRESH_DELAY_MILLIS)
        }
    }
}
