/*
 * Handles the reply to re-creating an order before payment. The returned PayOrder replaces
 * recreatedPayOrder, and payment continues through Android Pay or gotoPayment with the contact
 * fields captured here. On failure it hides the wait dialog, sends an analytics event naming
 * orderFines, and lets the user repeat recreateOrder.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkout

import androidx.fragment.app.Fragment
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

internal class PayFragmentRecreateOrderCallback(
    val payFragment: PayFragment,
    val fio: String?,
    val email: String?,
    val address: String?,
    val phone: String?,
    private val orderFines: String,
    fragment: Fragment
) : FragmentServiceCallback<PayOrder>(fragment) {

    override fun success(order: PayOrder?) {
        // A null order is stored as it is and passed on unchanged.
        payFragment.recreatedPayOrder = order
        if (payFragment.mIsAndroidPay) {
            payFragment.payUseAndroidPay(payFragment.recreatedPayOrder)
        } else {
            payFragment.gotoPayment(payFragment.recreatedPayOrder, payFragment.paymentMethod, fio, email, address, phone)
        }
    }

    override fun error(message: String) {
        WaitDialogFragment.hide()
        ApplicationContext.app.analyticsService.send("checkout", "error", String.format("orderfail(%s)", orderFines))
        Helper.handleResponseError(message, PayFragmentRecreateOrderErrorListener(this))
    }
}
