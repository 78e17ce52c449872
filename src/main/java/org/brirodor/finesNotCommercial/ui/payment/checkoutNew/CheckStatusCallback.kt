/*
 * Handles each answer from NewPayFragment's order-status polling. A paid status finishes the
 * checkout: abandoned-order reminders are cleared, the purchase and a paid-fines counter are
 * recorded, the bank card id is copied into recreatedPayOrder, analytics note whether Google Pay,
 * a new card or a saved card was used, and RefreshProductsTask is started. An unpaid status posts
 * the fragment's runnable again after interval while runnableIsStart is set, so polling repeats
 * until payment. Errors also post the runnable again, either after interval or straight after the
 * user asks to retry.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkoutNew

import androidx.fragment.app.Fragment
import org.brirodor.finesNotCommercial.data.database.entities.CardData
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.OrderStatus
import org.brirodor.finesNotCommercial.receiver.LocalNotificationsReceiver
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

internal class CheckStatusCallback(
    private val fragment: NewPayFragment,
    hostFragment: Fragment
) : FragmentServiceCallback<OrderStatus>(hostFragment) {
    override fun success(data: OrderStatus?) {
        if (data != null && data.paid) {
            LocalNotificationsReceiver.removeAllAbandonOrderPush()
            BaseApplicationContext.app.analyticsService.sendEcommercePurchase("fines", fragment.recreatedPayOrder!!.order)
            BaseApplicationContext.preferences.let {
                // The stored count is read with 0 as the default and written back plus one, so 4
                // becomes 5 and a first payment stores 1.
                it.setSaveLongField("COUNT_PAID_FINES", it.getSaveLongField("COUNT_PAID_FINES", 0L) + 1)
            }
            fragment.recreatedPayOrder!!.bankCardId = data.bank_card_id
            // the card counts as already saved if it is present in the local database
            val isAdded = data.bank_card_id?.let { bankCardId ->
                CardData.get(bankCardId)
            } != null
            if (fragment.mIsAndroidPay) {
                BaseApplicationContext.app.analyticsService.send(
                    "checkout",
                    "androidPay",
                    "received"
                )
                BaseApplicationContext.app.analyticsService.send(
                    "paymentSuccess",
                    "payment_method",
                    "google_pay"
                )
            } else {
                // A non-empty bank card id on the selected method is reported as saved_card, and a
                // null or empty id is reported as new_card.
                val savedCardId: String? =
                    fragment.recreatedPayOrder?.order?.selectedPaymentMethod?.bank_card?.bank_card_id
                BaseApplicationContext.app.analyticsService.send(
                    "paymentSuccess",
                    "payment_method",
                    savedCardId.isNullOrEmpty()
                        .let { emptyOrNull -> if (emptyOrNull) "new_card" else "saved_card" })
            }
            // isAdded tells the task whether the card was already in the local database. The
            // second argument is true only for card payments, not for Google Pay.
            fragment.RefreshProductsTask(isAdded, !fragment.mIsAndroidPay).execute()
        } else if (fragment.runnableIsStart) {
            fragment.handler.postDelayed(fragment.runnable, fragment.interval)
        }
    }

    override fun error(message: String) {
        BaseApplicationContext.app.analyticsService.send("checkout", "error")
        if (Helper.isDataNotLoadedError(message)) {
            // Unlike the unpaid branch, this post does not check runnableIsStart.
            fragment.handler.postDelayed(fragment.runnable, fragment.interval)
        } else {
            Helper.handleResponseError(message, object : Helper.RepeatListener() {
                override fun repeat() {
                    // A retry asked for by the user polls again with no delay.
                    fragment.handler.postDelayed(fragment.runnable, 0L)
                }
            })
        }
    }
}
