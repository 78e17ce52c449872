/*
 * Handles the answer to FineFragment's pay-order request. On success, the order goes to showPay.
 * On error, it logs an analytics event with the fine id, hides the wait dialog and passes the
 * message to Helper.handleResponseError. Its repeat listener calls payFine again.
 */
package org.brirodor.finesNotCommercial.ui.fines.fine

import androidx.fragment.app.Fragment
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

class PayFineCallback(
    private val fragment: FineFragment,
    host:Fragment
) : FragmentServiceCallback<PayOrder>(host) {

    override fun success(data: PayOrder?) {
        fragment.showPay(data, null)
    }

    override fun error(message: String) {
        // fragment.mFine must be non-null when an error arrives, or the !! throws here.
        ApplicationContext.app.analyticsService.send("fineopen", "error", String.format("orderfail(%s)", fragment.mFine!!.fine_id))
        WaitDialogFragment.hide()
        Helper.handleResponseError(message, object : Helper.RepeatListener() {
            override fun repeat() {
                fragment.payFine()
            }
        })
    }
}
