/*
 * Routes PayItemAdapter events to PayFragment: selection changes update the chosen fines and
 * totals, and button taps forward to the pay actions. When the required fields are valid, paying
 * every fine when there are more than MAX_FINES_FOR_PAY_ALL first shows a message dialog.
 * Otherwise an existing order is paid directly, or a new order is created first when no payment
 * method is known or only part of the fines is selected.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkout

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.receiver.LocalNotificationsReceiver
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.dialogs.MessageDialogFragment

class PayFragmentPayAdapterListener(val payFragment: PayFragment) : PayItemAdapter.PayAdapterListener {

    override fun changeSelection(selectionFines: MutableList<String>) {
        payFragment.mSelectedFines = selectionFines
        // The reminder push is refreshed only when mNeedAddRemindFinesCacnelPay is set.
        if (payFragment.mNeedAddRemindFinesCacnelPay) {
            LocalNotificationsReceiver.addRemindFinesCancelPayPush(payFragment.selectedFines)
        }
        payFragment.updateValues()
    }

    override fun onPayClicked() {
        payFragment.payFines()
    }

    override fun onAndroidPayClicked() {
        payFragment.onAndroidPayClick()
    }

    override fun onValidateRequiredFields(result: Boolean, fio: String?, email: String?, address: String?, phone: String?) {
        if (result) {
            // Equal sizes count as all fines selected, which lets recreatedPayOrder be reused. A
            // partial selection always builds a new order.
            if (payFragment.mFineIds.size == payFragment.mSelectedFines.size) {
                if (payFragment.mFineIds.size > PayFragment.MAX_FINES_FOR_PAY_ALL) {
                    MessageDialogFragment.show(
                        R.string.pay_first_30,
                        payFragment.fragmentManager,
                        PayFragmentValidateRequiredFieldsClickListener(this, fio, email, address, phone)
                    )
                } else if (payFragment.paymentMethod == null) {
                    payFragment.recreateOrder(fio, email, address, phone)
                } else if (payFragment.mIsAndroidPay) {
                    payFragment.payUseAndroidPay(payFragment.recreatedPayOrder)
                } else {
                    payFragment.gotoPayment(payFragment.recreatedPayOrder, payFragment.paymentMethod, fio, email, address, phone)
                }
            } else {
                payFragment.recreateOrder(fio, email, address, phone)
            }
        }
    }

    override fun showSelectCards() {
        val paymeths = payFragment.recreatedPayOrder?.order?.paymeths
        // Nothing opens when the order or its paymeths is missing. The cast throws if the activity
        // is not a MainActivity.
        if (paymeths != null) {
            (payFragment.activity as MainActivity).showFragment(
                PaySelectCardFragment.getInstance(
                    paymeths,
                    payFragment
                ), true
            )
        }
    }
}
