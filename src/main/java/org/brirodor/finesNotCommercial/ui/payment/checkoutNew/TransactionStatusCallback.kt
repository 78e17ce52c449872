/*
 * Handles the server's answer on NewPayFragment's Google Pay checkout path, keeping the payer's
 * details and the payment token. A response that carries a payform link moves on to
 * callBillMobilePayment with the token. A missing response or link goes through the same error
 * handling as a failed request. That handling reports the error, hides the wait dialog, and then
 * either flags the fio field for code 103_1 or offers a retry.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkoutNew

import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.Confirm
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

internal class TransactionStatusCallback(
    private val fragment: NewPayFragment,
    hostFragment: Fragment,
    private val fio: String,
    private val email: String,
    private val phone: String,
    private val addrs: String,
    private val token: String,
): FragmentServiceCallback<Confirm>(hostFragment) {
    override fun success(data: Confirm?) {
        if (data?.payform_link?.contains("", true) != true) {
            FirebaseCrashlytics.getInstance().recordException(Throwable("ANDROID PAY NEED UPDATE ALGORITHM"))
        }
        // Only the presence of payform_link is checked here, and its value is not used any
        // further.
        if (data?.payform_link != null) {
            fragment.callBillMobilePayment(token)
        } else {
            error("")
        }
    }

    override fun error(message: String) {
        FirebaseCrashlytics.getInstance().recordException(Exception(message))
        BaseApplicationContext.app.analyticsService.send("checkout", "androidPay", "error")
        WaitDialogFragment.hide()
        // Code 103_1 only marks the fio field through the adapter, if there is one, and shows no
        // retry.
        if ("103_1" == message) {
            fragment.mAdapter?.setErrorFio()
        } else {
            Helper.handleResponseError(message, object : Helper.RepeatListener() {
                override fun repeat() {
                    // A retry rebuilds the order through recreateOrderWithoutPay instead of
                    // repeating this exact request.
                    fragment.recreateOrderWithoutPay()
                }
            })
        }
    }
}
