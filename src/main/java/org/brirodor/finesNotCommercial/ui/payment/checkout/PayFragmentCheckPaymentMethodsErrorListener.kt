/*
 * Both retry and cancel leave the payment screen by pressing back on PayFragment's activity.
 * Nothing happens when the fragment has no activity.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkout

import org.brirodor.finesNotCommercial.utils.Helper

internal class PayFragmentCheckPaymentMethodsErrorListener(private val callback: PayFragmentCheckPaymentMethodsCallback) : Helper.RepeatListener() {

    override fun repeat() {
        callback.payFragment.activity?.onBackPressed()
    }

    override fun cancel() {
        callback.payFragment.activity?.onBackPressed()
    }
}
