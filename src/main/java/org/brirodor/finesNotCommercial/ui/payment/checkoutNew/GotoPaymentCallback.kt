/*
 * Handles the response to a request that starts payment of a PayOrder with a chosen payment method
 * and the payer's details. On success it opens PayWebFragment with the returned payform link
 * inside the current StatedActivity and passes along the order and NewPayFragment. On error it
 * reports to Crashlytics and hides the wait dialog. It then either marks the fio field as invalid
 * or offers a retry that calls gotoPayment again with the same arguments.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkoutNew

import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.Confirm
import org.brirodor.finesNotCommercial.data.network.model.Order
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.payment.inputCard.PayWebFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * fio, email, addrs and phone are kept only so that a retry can call gotoPayment again with the
 * same values.
 */
internal class GotoPaymentCallback (
    private val fragment: NewPayFragment,
    private val payOrder: PayOrder,
    private val finalOrderPaymentMethod: Order.PaymentMethod,
    private val fio: String,
    private val email: String,
    private val addrs: String,
    private val phone: String,
    hostFragment: Fragment
): FragmentServiceCallback<Confirm>(hostFragment) {
    override fun success(data: Confirm?) {
        // If the fragment is detached or hosted by another kind of activity, success does nothing.
        // data is taken as non-null, because !! throws otherwise.
        if (fragment.activity is StatedActivity) {
            BaseApplicationContext.app.analyticsService.sendEcommerceCheckout("fines", payOrder.order)
            (fragment.activity as StatedActivity)
                .showFragment(
                    PayWebFragment.newInstance(
                        data!!.payform_link,
                        payOrder,
                        fragment
                    ),
                    true
                )
        }
    }

    override fun error(message: String) {
        FirebaseCrashlytics.getInstance().recordException(Exception(message))
        WaitDialogFragment.hide()
        // Error code 103_1 is handled locally by flagging the fio field in the adapter instead of
        // going through handleResponseError. If the adapter is null, nothing is flagged.
        if ("103_1" == message) {
            fragment.mAdapter?.setErrorFio()
        } else {
            Helper.handleResponseError(message, object : Helper.RepeatListener() {
                override fun repeat() {
                    fragment.gotoPayment(
                        payOrder,
                        finalOrderPaymentMethod,
                        fio,
                        email,
                        addrs,
                        phone
                    )
                }
            })
        }
    }
}
