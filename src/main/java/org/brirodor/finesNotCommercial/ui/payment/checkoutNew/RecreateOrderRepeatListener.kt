package org.brirodor.finesNotCommercial.ui.payment.checkoutNew

import org.brirodor.finesNotCommercial.utils.Helper

/**
 * A retry reruns recreateOrder with the same contact fields the failed call had.
 */
class RecreateOrderRepeatListener(private val callback: RecreateOrderCallback): Helper.RepeatListener() {
    override fun repeat() {
        callback.fragment.recreateOrder(callback.fio, callback.email, callback.address, callback.phone)
    }
}
