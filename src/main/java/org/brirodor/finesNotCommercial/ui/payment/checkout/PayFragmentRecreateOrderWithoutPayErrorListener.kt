/*
 * Gives a failed order refresh a retry, in which repeat calls recreateOrderWithoutPay on the
 * PayFragment held by the failed callback.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkout

import org.brirodor.finesNotCommercial.utils.Helper

internal class PayFragmentRecreateOrderWithoutPayErrorListener(private val callback: PayFragmentRecreateOrderWithoutPayCallback) : Helper.RepeatListener() {

    /**
     * Retrying repeats the recreation without starting a payment.
     */
    public override fun repeat() {
        callback.payFragment.recreateOrderWithoutPay()
    }
}
