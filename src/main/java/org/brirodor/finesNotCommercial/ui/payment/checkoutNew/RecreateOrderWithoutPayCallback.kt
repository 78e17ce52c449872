/*
 * Handles recreating the order without paying. On success it hides the wait dialog, stores the
 * order, derives the payment method from it, hands that method to the adapter and rebuilds the
 * view. On error it offers a retry.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkoutNew

import androidx.fragment.app.Fragment

import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

class RecreateOrderWithoutPayCallback(val fragment: NewPayFragment, hostFragment: Fragment) : FragmentServiceCallback<PayOrder>(hostFragment) {
    override fun success(data: PayOrder?) {
        WaitDialogFragment.hide()
        fragment.recreatedPayOrder = data
        // A success must carry an order, because the !! throws on null. initView runs last so it
        // sees both the new order and the adapter's payment method.
        fragment.paymentMethod = fragment.getPaymentMethod(fragment.recreatedPayOrder!!)
        fragment.mAdapter?.mPaymentMethod = fragment.paymentMethod
        fragment.initView(fragment.view)
    }

    override fun error(message: String) {
        WaitDialogFragment.hide()
        BaseApplicationContext.getApp().analyticsService.send("checkout", "error")
        Helper.handleResponseError(message, RecreateOrderWithoutPayRepeatListener(this))
    }
}
