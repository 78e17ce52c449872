/*
 * Handles the response to a request for an order's payment methods on behalf of NewPayFragment. On
 * success the returned Order replaces the order inside the fragment's recreatedPayOrder, the
 * payment method is recomputed from it and the view is rebuilt. A not-yet-loaded error reschedules
 * the fragment's waitPaymentMethods task, and any other error leads back out of the screen.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkoutNew

import androidx.fragment.app.Fragment
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.Order
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

internal class CheckPaymentMethodsCallback(
    private val fragment: NewPayFragment,
    hostFragment: Fragment
) : FragmentServiceCallback<Order>(hostFragment) {

    override fun success(data: Order?) {
        data?.let {
            // recreatedPayOrder must already be set when this callback fires, because the !!
            // throws otherwise.
            fragment.recreatedPayOrder!!.order = data
            fragment.recreatedPayOrder!!.oferta_id = data.oferta_id ?: ""

            // The order is stored first so that getPaymentMethod works on the freshly returned
            // data.
            fragment.paymentMethod =
                fragment.getPaymentMethod(fragment.recreatedPayOrder!!)
            fragment.initView(fragment.view)
        }
    }

    override fun error(message: String) {
        BaseApplicationContext.app.analyticsService.send("checkout", "error")
        if (Helper.isDataNotLoadedError(message)) {
            fragment.handler.postDelayed(fragment.waitPaymentMethods, fragment.interval)
        } else {
            Helper.handleResponseError(message, object : Helper.RepeatListener() {
                override fun repeat() {
                    // Both repeat and cancel go back instead of retrying the request.
                    fragment.activity?.let { fragment.handleOnBackPressed(it) }
                }

                override fun cancel() {
                    fragment.activity?.let { fragment.handleOnBackPressed(it) }
                }
            })
        }
    }
}
