/*
 * Retry reruns the status poll at once by posting runnable with zero delay. cancel is not
 * overridden here.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkout

import org.brirodor.finesNotCommercial.utils.Helper

internal class PayFragmentCheckStatusErrorListener(private val callback: PayFragmentCheckStatusCallback) : Helper.RepeatListener() {

    override fun repeat() {
        callback.payFragment.handler.postDelayed(callback.payFragment.runnable, 0L)
    }
}
