/*
 * Handles the reply to starting payment for an order. On success, when the host activity is a
 * StatedActivity, it sends an external-checkout analytics event and opens a PayWebFragment with
 * the returned payform_link. Errors hide the wait dialog. Code 103_1 calls setErrorFio on the
 * adapter, and other errors allow repeating the same request.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkout

import androidx.fragment.app.Fragment
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.Confirm
import org.brirodor.finesNotCommercial.data.network.model.Order
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.payment.inputCard.PayWebFragment
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

internal class PayFragmentGotoPaymentCallback(
    val payFragment: PayFragment,
    val payOrder: PayOrder?,
    val finalOrderPaymentMethod: Order.PaymentMethod?,
    val fio: String?,
    val email: String?,
    val finalAddress: String?,
    val phone: String?,
    fragment: Fragment
) : FragmentServiceCallback<Confirm>(fragment) {

    override fun success(data: Confirm?) {
        if (payFragment.activity is StatedActivity) {
            // payOrder and data are forced non-null here, so a null in either throws.
            ApplicationContext.app.analyticsService.sendExternalCheckout("external_analytics", payOrder!!.order)
            (payFragment.activity as StatedActivity).showFragment(PayWebFragment.newInstance(data!!.payform_link, payOrder, payFragment), true)
        }
    }

    override fun error(error: String) {
        WaitDialogFragment.hide()

        // No retry dialog appears for this code; the user corrects the field in the adapter and
        // submits again.
        if ("103_1" == error) {
            payFragment.mAdapter?.setErrorFio()
        } else {
            Helper.handleResponseError(error, PayFragmentGotoPaymentErrorListener(this))
        }
    }
}
