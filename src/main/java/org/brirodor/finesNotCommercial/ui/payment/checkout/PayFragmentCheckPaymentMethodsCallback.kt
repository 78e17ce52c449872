/*
 * Handles the reply to a payment-methods check for PayFragment's recreated order. A non-null Order
 * replaces the order in recreatedPayOrder, the payment method is recomputed and the view is
 * rebuilt. A not-loaded error polls again, and other errors go to Helper.handleResponseError.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkout

import androidx.fragment.app.Fragment
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.Order
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

internal class PayFragmentCheckPaymentMethodsCallback(
    val payFragment: PayFragment,
    fragment: Fragment
) : FragmentServiceCallback<Order>(fragment) {

    override fun success(data: Order?) {
        if (data != null) {
            // recreatedPayOrder must already be set, because a null there throws. A null reply is
            // ignored and is not retried.
            payFragment.recreatedPayOrder!!.order = data
            payFragment.paymentMethod = payFragment.getPaymentMethod(payFragment.recreatedPayOrder!!)
            payFragment.initView(payFragment.view)
        }
    }

    override fun error(message: String) {
        ApplicationContext.app.analyticsService.send("payment", "error", null)
        if (Helper.isDataNotLoadedError(message)) {
            // Retries waitPaymentMethods after interval instead of reporting a failure.
            payFragment.handler.postDelayed(payFragment.waitPaymentMethods, payFragment.interval)
        } else {
            Helper.handleResponseError(message, PayFragmentCheckPaymentMethodsErrorListener(this))
        }
    }
}
