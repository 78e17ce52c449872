/*
 * Retries by calling recreateOrderWithoutPay on the callback's fragment again; nothing else from
 * the callback is used.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkoutNew

import org.brirodor.finesNotCommercial.utils.Helper

class RecreateOrderWithoutPayRepeatListener(private val callback: RecreateOrderWithoutPayCallback): Helper.RepeatListener() {
    override fun repeat() {
        callback.fragment.recreateOrderWithoutPay()
    }
}
