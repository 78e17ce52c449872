/*
 * Keeps the pull-to-refresh spinner of a OneFineFragment in step with the fine requests in flight.
 * When none of the three tracked request kinds is pending, it notifies the fragment's listener and
 * hides the spinner after a delay. Otherwise it shows the spinner again.
 */
package org.brirodor.finesNotCommercial.ui.fines

import org.brirodor.finesNotCommercial.utils.ApplicationContext

class CompleteRunnable(private val fragment: OneFineFragment) : Runnable {

    override fun run() {
        // A null swipe view means there is no view to update, so nothing runs, not even the
        // listener.
        if (fragment.mSwipeRefresh == null) {
            return
        }

        if (!ApplicationContext.getRequestManager().hasRequests("REQUEST_FINE_CHECK")
                && !ApplicationContext.getRequestManager().hasRequests("REQUEST_FINE_GET")
                && !ApplicationContext.getRequestManager().hasRequests("REQUEST_USER_REQS")) {
            if (fragment.mListener != null) {
                fragment.mListener!!.onHandleChanges()
            }
            if (fragment.mSwipeRefresh != null) {
                // The null check repeats inside the delayed task because the view can go away
                // during the delay.
                fragment.mSwipeRefresh!!.postDelayed(Runnable { if (fragment.mSwipeRefresh != null) fragment.mSwipeRefresh!!.setRefreshing(false) }, OneFineFragment.HIDE_REFRESH_DELAY_MILLIS)
            }
        } else if (fragment.mSwipeRefresh != null) {
            fragment.mSwipeRefresh!!.post { if (fragment.mSwipeRefresh != null) fragment.mSwipeRefresh!!.setRefreshing(true) }
        }
    }
}
