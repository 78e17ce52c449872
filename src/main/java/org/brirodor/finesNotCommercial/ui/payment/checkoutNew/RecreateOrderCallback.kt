/*
 * Takes the result of recreating an order with contact fields. On success it stores the order on
 * the fragment and goes straight on to payment; on error it hides the wait dialog, logs an
 * analytics event and offers a retry.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkoutNew

import androidx.fragment.app.Fragment

import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * Keeps the contact fields so a retry can resend them unchanged. hostFragment goes to the base
 * callback.
 */
class RecreateOrderCallback(val fragment: NewPayFragment, val fio: String?, val email: String?, val address: String?, val phone: String?, hostFragment: Fragment): FragmentServiceCallback<PayOrder>(hostFragment){
    override fun success(data: PayOrder?) {
        fragment.recreatedPayOrder = data
        // The freshly stored order is the one passed on. mIsAndroidPay chooses Android Pay over
        // the card flow, which uses fragment.paymentMethod.
        if (fragment.mIsAndroidPay) {
            fragment.payUseAndroidPay(fragment.recreatedPayOrder, fio, email, address, phone)
        } else {
            fragment.gotoPayment(fragment.recreatedPayOrder, fragment.paymentMethod, fio, email, address, phone)
        }
    }

    override fun error(message: String) {
        // Only this error path hides the wait dialog; success leaves it to the payment step.
        WaitDialogFragment.hide()
        BaseApplicationContext.getApp().analyticsService.send("checkout", "error")
        Helper.handleResponseError(message, RecreateOrderRepeatListener(this))
    }
}
