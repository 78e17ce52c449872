/*
 * Handles the answer to a pay-order request for the open fine. Success passes the order to the
 * fragment's showPay. Failure sends an analytics event, closes the wait dialog and offers a retry
 * that calls payFine again.
 */
package org.brirodor.finesNotCommercial.ui.fines

import androidx.fragment.app.Fragment

import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

class PayFineCallback(private val fragment: OneFineFragment, host: Fragment) : FragmentServiceCallback<PayOrder>(host) {

    override fun success(data: PayOrder?) {
        fragment.showPay(data, null)
    }

    override fun error(message: String) {

        // mFine must be non-null here or the !! throws. Its fine_id goes into the event label, for
        // example "orderfail(123)".
        ApplicationContext.getApp().analyticsService.send("fineopen", "error", String.format("orderfail(%s)", fragment.mFine!!.fine_id))

        // The dialog is hidden before the error prompt is shown.
        WaitDialogFragment.hide()

        Helper.handleResponseError(message, object : Helper.RepeatListener() {
            override fun repeat() {
                fragment.payFine()
            }
        })
    }
}
