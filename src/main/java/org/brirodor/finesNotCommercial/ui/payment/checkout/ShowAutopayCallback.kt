/*
 * Handles the card list returned for a PayFragment. On success it replaces the stored cards, hides
 * the wait dialog and, if the activity is a StatedActivity, opens the autopay screen for the
 * recreated order. On error it hides the dialog and passes the message to Helper.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkout

import androidx.fragment.app.Fragment
import org.brirodor.finesNotCommercial.data.database.entities.CardData
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.Card
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.autopay.AutopayFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.utils.Helper

class ShowAutopayCallback(val payFragment: PayFragment, val hasSavedCard: Boolean, fragment: Fragment) : FragmentServiceCallback<Array<Card>>(fragment) {
    override fun success(data: Array<Card>?) {
        // A null payload throws here before the dialog is hidden.
        CardData.clearAndAdd(data!!)
        WaitDialogFragment.hide()

        val activity = payFragment.activity
        if (activity is StatedActivity) {
            // recreatedPayOrder must already be set, or this throws.
            activity.showFragment(AutopayFragment.newInstance(payFragment.recreatedPayOrder!!, hasSavedCard), true)
        }
    }

    override fun error(message: String) {
        WaitDialogFragment.hide()
        Helper.handleResponseError(message, PayFragmentShowAutopayErrorListener(this));
    }
}
