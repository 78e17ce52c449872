/*
 * Receives NewPayItemAdapter events for the checkout screen and acts on the NewPayFragment it
 * holds, writing that fragment's fields directly and calling its methods. Link taps open HTML or
 * trust screens, and a change of fine selection reschedules reminder pushes and refreshes values.
 * Once the form is validated, the order is either recreated or payment starts with the recreated
 * order. The card picker is throttled through the fragment's mLastChangeCardClick timestamp.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkoutNew

import java.util.Calendar

import org.brirodor.finesNotCommercial.data.network.model.Order
import org.brirodor.finesNotCommercial.receiver.LocalNotificationsReceiver
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.html.HtmlFragment
import org.brirodor.finesNotCommercial.ui.payment.dialogs.FailedPayFinesDialog
import org.brirodor.finesNotCommercial.ui.payment.selectCard.PaySelectCardDialogFragment
import org.brirodor.finesNotCommercial.ui.payment.trustInfo.NewPayTrustFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants

class NewPayFragmentOnViewCreatedListener(private val fragment: NewPayFragment) : NewPayItemAdapter.PayAdapterListener {
    override fun onSaveCard(saveCard: Boolean) {
        fragment.mNeedSaveCard = saveCard
    }

    override fun onShowOfertaClick(title: String?, text: String?) {
        (fragment.activity as StatedActivity).showFragment(HtmlFragment.newInstanceWithText(title, text), true)
    }

    override fun onWarrantyInfoClick() {
        BaseApplicationContext.getApp().analyticsService.send("checkout", "head_triggers", "click")
        (fragment.activity as StatedActivity).showFragment(NewPayTrustFragment(), true)
    }

    override fun onFailFineClick() {
        BaseApplicationContext.getApp().analyticsService.send("checkout", "fines_list", "not_validated_question")
        FailedPayFinesDialog.show(true, fragment.childFragmentManager)
    }

    /**
     * Stores the new selection. If mNeedAddRemindFinesCacnelPay is set, it then schedules local
     * pushes for fragment.selectedFines: the ANDROID_ABANDON_ORDER_PUSH preference picks the two
     * abandon-order pushes, otherwise the single remind push.
     */
    override fun changeSelection(selectionFines: MutableList<String>) {
        fragment.mSelectedFines = selectionFines
        if (fragment.mNeedAddRemindFinesCacnelPay) {
            if (BaseApplicationContext.getPreferences().getSaveBooleanField("ANDROID_ABANDON_ORDER_PUSH")) {
                LocalNotificationsReceiver.addAbandonOrder10MinPush(fragment.selectedFines)
                LocalNotificationsReceiver.addAbandonOrderLaterPush(fragment.selectedFines)
            } else {
                LocalNotificationsReceiver.addRemindFinesCancelPayPush(fragment.selectedFines)
            }
        }
        fragment.updateValues()
        val adapter = fragment.mAdapter
        adapter?.updateFio(fragment.fio)
    }

    override fun onPayClicked() {
        fragment.onPayClicked()
    }

    /**
     * Nothing happens when validation fails. The order is recreated with the entered fields when
     * the selection size differs from mFineIds, for example 3 fines in the order and 2 selected,
     * or when no payment method is set. Otherwise payment starts with recreatedPayOrder.
     */
    override fun onValidateRequiredFields(result: Boolean, fio: String?, email: String?, address: String?, phone: String?) {
        if (result) {
            if (fragment.mFineIds.size != fragment.mSelectedFines.size) {
                fragment.recreateOrder(fio, email, address, phone)
                return
            }
            if (fragment.paymentMethod == null) {
                fragment.recreateOrder(fio, email, address, phone)
            } else {
                if (fragment.mIsAndroidPay) {
                    BaseApplicationContext.getApp().analyticsService.send("checkout", "pay", "android_pay")
                    fragment.payUseAndroidPay(fragment.recreatedPayOrder, fio, email, address, phone)
                } else {
                    // A method with no bank_card_id is reported as a new card, and one with an id
                    // as a saved card.
                    if (fragment.paymentMethod?.bank_card?.bank_card_id == null) {
                        BaseApplicationContext.getApp().analyticsService.send("checkout", "pay", "new_card")
                    } else {
                        BaseApplicationContext.getApp().analyticsService.send("checkout", "pay", "saved_card")
                    }
                    fragment.gotoPayment(fragment.recreatedPayOrder, fragment.paymentMethod, fio, email, address, phone)
                }
            }
        }
    }

    override fun showSelectCards() {
        val currentTime = Calendar.getInstance().timeInMillis
        // ignore repeated taps within two seconds
        if (currentTime - fragment.mLastChangeCardClick <= 2000) return
        fragment.mLastChangeCardClick = currentTime
        // mLastChangeCardClick is already updated here, so a tap while the order has no payment
        // methods still starts the two-second window.
        if (fragment.recreatedPayOrder?.order?.paymeths == null) return
        val savedCarts: MutableList<Order.PaymentMethod> = ArrayList()
        // The list holds every method with a card id, in order, followed by the first method
        // without one; for example [A id 1, B none, C id 2] gives [A, C, B].
        var savedCart = fragment.recreatedPayOrder?.order?.paymeths?.asSequence()?.filter { it.bank_card?.bank_card_id != null }?.toList() ?: emptyList<Order.PaymentMethod>()
        savedCarts.addAll(savedCart)
        val newCart = fragment.recreatedPayOrder?.order?.paymeths?.firstOrNull() {it.bank_card?.bank_card_id == null}
        newCart?.let {
            savedCarts.add(it)
        }
        var androidPay: Order.PaymentMethod? = null
        val androidPayOrNull = fragment.recreatedPayOrder?.order?.paymeths?.firstOrNull() { it.instrument == Constants.PAY_ANDROID_PAY_INSTRUMENT }
        androidPayOrNull?.let {
            androidPay = it
        }
        // The Android Pay method is kept out of the list. When the SUPPORT_ANDROID_PAY preference
        // is on, everything goes through checkSupportGooglePay instead of opening the dialog here.
        if (androidPay != null && BaseApplicationContext.getPreferences().getSaveBooleanField("SUPPORT_ANDROID_PAY")) {
                fragment.checkSupportGooglePay(SelectCardsLambda(savedCarts, androidPay, fragment))
            return
        }
        PaySelectCardDialogFragment.getInstance(fragment.paymentMethod, savedCarts.toTypedArray()).show(fragment.childFragmentManager, "select_card")
    }
}
