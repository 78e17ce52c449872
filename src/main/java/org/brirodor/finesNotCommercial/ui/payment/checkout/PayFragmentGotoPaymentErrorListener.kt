/*
 * Retry calls gotoPayment with the order, payment method and contact fields captured by the failed
 * callback, so the request repeats unchanged.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkout

import org.brirodor.finesNotCommercial.utils.Helper

internal class PayFragmentGotoPaymentErrorListener(private val callback: PayFragmentGotoPaymentCallback) : Helper.RepeatListener() {

    override fun repeat() {
        callback.payFragment.gotoPayment(
            callback.payOrder,
            callback.finalOrderPaymentMethod,
            callback.fio,
            callback.email,
            callback.finalAddress,
            callback.phone
        )
    }
}
