/*
 * Retries by calling showPayComplete on the callback's fragment, the only thing the callback
 * supplies.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkoutNew

import org.brirodor.finesNotCommercial.utils.Helper

class ShowPayCompleteRepeatListener(private val callback: ShowPayCompleteCallback): Helper.RepeatListener() {
    override fun repeat() {
        callback.fragment.showPayComplete()
    }
}
