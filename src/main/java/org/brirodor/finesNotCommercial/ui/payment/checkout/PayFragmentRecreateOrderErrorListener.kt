/*
 * Retry asks PayFragment to re-create the order with the same contact fields the failed callback
 * held.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkout

import org.brirodor.finesNotCommercial.utils.Helper

internal class PayFragmentRecreateOrderErrorListener(private val callback: PayFragmentRecreateOrderCallback) : Helper.RepeatListener() {

    override fun repeat() {
        callback.payFragment.recreateOrder(callback.fio, callback.email, callback.address, callback.phone)
    }
}
