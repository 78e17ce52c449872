/*
 * Retry passes the FullWallet kept by the failed callback back to fetchTransactionStatus, which
 * makes a fresh request.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkout

import org.brirodor.finesNotCommercial.utils.Helper

internal class PayFragmentFetchTransactionStatusErrorListener(private val callback: PayFragmentFetchTransactionStatusCallback) : Helper.RepeatListener() {

    override fun repeat() {
        callback.payFragment.fetchTransactionStatus(callback.fullWallet)
    }
}
