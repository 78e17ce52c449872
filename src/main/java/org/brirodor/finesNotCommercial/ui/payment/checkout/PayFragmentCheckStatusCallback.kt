/*
 * Handles each reply of the order-status poll. When the server reports the order paid, a stored
 * paid-fines counter is incremented and the bank card id is copied onto recreatedPayOrder.
 * RefreshProductsTask then runs with a flag telling whether CardData finds that card locally.
 * Otherwise polling continues by re-posting runnable on the fragment's handler after interval.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkout

import androidx.fragment.app.Fragment
import org.brirodor.finesNotCommercial.data.database.entities.CardData
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.OrderStatus
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

internal class PayFragmentCheckStatusCallback(
    val payFragment: PayFragment,
    fragment: Fragment
) : FragmentServiceCallback<OrderStatus>(fragment) {

    override fun success(data: OrderStatus?) {
        if (data != null && data.paid) {
            // The counter defaults to 0 when absent, so the first paid order stores 1.
            val countPaidFines = ApplicationContext.preferences.getSaveLongField("COUNT_PAID_FINES", 0L)
            ApplicationContext.preferences.setSaveLongField("COUNT_PAID_FINES", countPaidFines + 1L)

            payFragment.recreatedPayOrder!!.bankCardId = data.bank_card_id
            val cardData = if (data.bank_card_id != null) CardData.get(data.bank_card_id!!) else null
            val savedCard = data.bank_card_id != null && cardData != null
            payFragment.RefreshProductsTask(savedCard).execute()
        } else if (payFragment.runnableIsStart) {
            payFragment.handler.postDelayed(payFragment.runnable, payFragment.interval)
        }
    }

    override fun error(message: String) {
        ApplicationContext.app.analyticsService.send("payment", "error", null)
        if (Helper.isDataNotLoadedError(message)) {
            // Not-loaded errors keep polling whatever the value of runnableIsStart.
            payFragment.handler.postDelayed(payFragment.runnable, payFragment.interval)
        } else {
            Helper.handleResponseError(message, PayFragmentCheckStatusErrorListener(this))
        }
    }
}
