/*
 * Retries by calling showAutopay on the callback's fragment with the hasSavedCard flag that
 * callback kept.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkoutNew

import org.brirodor.finesNotCommercial.utils.Helper

class ShowAutopayRepeatListener(private val callback: ShowAutopayCallback): Helper.RepeatListener() {
    override fun repeat() {
        callback.fragment.showAutopay(callback.hasSavedCard)
    }
}
