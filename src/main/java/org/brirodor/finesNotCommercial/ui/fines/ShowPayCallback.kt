/*
 * Finishes opening the payment screen once the card list arrives. It stores the cards, closes the
 * wait dialog and asks the host activity to show payment for the order and license. On failure it
 * closes the dialog and offers a retry that restarts the whole flow.
 */
package org.brirodor.finesNotCommercial.ui.fines

import androidx.fragment.app.Fragment

import org.brirodor.finesNotCommercial.data.database.entities.CardData
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.Card
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.ui.Navigator
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.utils.Helper

class ShowPayCallback(private val fragment: Fragment, private val payOrderData: PayOrder, private val license: String, host: Fragment) : FragmentServiceCallback<Array<Card>>(host) {

    override fun success(data: Array<Card>?) {
        // The !! throws on a null array. The stored cards are replaced by this list.
        CardData.clearAndAdd(data!!)
        WaitDialogFragment.hide()

        // If the activity is not a Navigator, the payment screen is not opened.
        if (fragment.activity is Navigator) (fragment.activity as Navigator).showPay(payOrderData, license)
    }

    override fun error(message: String) {
        WaitDialogFragment.hide()

        Helper.handleResponseError(message, object : Helper.RepeatListener() {
            override fun repeat() {
                // The retry goes through the static OneFineFragment.showPay with the same order
                // and license, which fetches the cards again.
                OneFineFragment.showPay(payOrderData, license, fragment)
            }
        })
    }
}
