/*
 * Handles the reply to re-creating an order only to refresh the screen, so no payment starts. The
 * wait dialog is hidden in both outcomes. On success the order replaces recreatedPayOrder, its
 * payment method is recomputed and the view is rebuilt.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkout

import androidx.fragment.app.Fragment
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

internal class PayFragmentRecreateOrderWithoutPayCallback(
    val payFragment: PayFragment,
    private val orderFines: String,
    fragment: Fragment
) : FragmentServiceCallback<PayOrder>(fragment) {

    override fun success(order: PayOrder?) {
        WaitDialogFragment.hide()

        payFragment.recreatedPayOrder = order
        // The order is forced non-null here, so a null reply throws.
        payFragment.paymentMethod = payFragment.getPaymentMethod(payFragment.recreatedPayOrder!!)
        payFragment.initView(payFragment.view)
    }

    override fun error(message: String) {
        WaitDialogFragment.hide()
        // The error event names the fines in orderFines, like the paying variant does.
        ApplicationContext.app.analyticsService.send("checkout", "error", String.format("orderfail(%s)", orderFines))
        Helper.handleResponseError(message, PayFragmentRecreateOrderWithoutPayErrorListener(this))
    }
}
