/*
 * Fetches the card list before the payment-complete screen. On success it replaces the stored
 * cards, hides the wait dialog and opens PayCompleteFragment with the recreated order. On error it
 * hides the dialog and offers a retry.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkoutNew

import androidx.fragment.app.Fragment

import org.brirodor.finesNotCommercial.data.database.entities.CardData
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.Card
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.payment.complete.PayCompleteFragment
import org.brirodor.finesNotCommercial.utils.Helper

class ShowPayCompleteCallback(val fragment: NewPayFragment, fragmentCurrent: Fragment): FragmentServiceCallback<Array<Card>>(fragmentCurrent) {
    override fun success(data: Array<Card>?) {
        // A null card array throws at the !!, so the dialog stays up in that case.
        CardData.clearAndAdd(data!!)
        WaitDialogFragment.hide()

        // Without a StatedActivity nothing opens, and recreatedPayOrder must be non-null here.
        if (fragment.activity is StatedActivity) {
            (fragment.activity as StatedActivity).showFragment(PayCompleteFragment.newInstance(fragment.recreatedPayOrder!!), true)
        }
    }

    override fun error(message: String) {
        WaitDialogFragment.hide()
        Helper.handleResponseError(message, ShowPayCompleteRepeatListener(this))
    }
}
