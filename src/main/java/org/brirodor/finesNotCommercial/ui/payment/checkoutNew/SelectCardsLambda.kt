/*
 * A function object that opens the card-selection dialog with a filtered list of payment methods,
 * and appends the Google Pay method when invoked with true.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkoutNew

import kotlin.jvm.internal.Ref
import org.brirodor.finesNotCommercial.data.network.model.Order
import org.brirodor.finesNotCommercial.ui.payment.selectCard.PaySelectCardDialogFragment

internal class SelectCardsLambda(
    private val fileterdPayments: MutableList<Order.PaymentMethod>,
    private val androidPayment: Order.PaymentMethod?,
    private val fragment: NewPayFragment
) : (Boolean) -> Unit {
    override fun invoke(addAndroidPayment: Boolean) {
        if (addAndroidPayment) {
            // androidPayment must be non-null when true is passed. The add changes the list the
            // caller passed in, so calling twice with true adds the method twice.
            fileterdPayments.add(androidPayment!!)
        }
        // The dialog gets the fragment's current paymentMethod and an array copy of the list, and
        // is shown in the child fragment manager under the tag select_card.
        PaySelectCardDialogFragment
            .getInstance(
                fragment.paymentMethod,
                fileterdPayments.toTypedArray()
            )
            .show(fragment.childFragmentManager, "select_card")
    }
}
