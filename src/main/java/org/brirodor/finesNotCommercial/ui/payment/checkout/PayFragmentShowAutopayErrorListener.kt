/*
 * Retry calls showAutopay again with the hasSavedCard value held by the failed
 * ShowAutopayCallback.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkout

import org.brirodor.finesNotCommercial.utils.Helper

internal class PayFragmentShowAutopayErrorListener(private val callback: ShowAutopayCallback) : Helper.RepeatListener() {

    override fun repeat() {
        callback.payFragment.showAutopay(callback.hasSavedCard)
    }
}
