/*
 * Sealed set of navigation outcomes; only NavigateToPayment carries a Float amount.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.presentation.models.mvi

sealed class PartialPaymentEvent {
    data class NavigateToPayment(val amount: Float) : PartialPaymentEvent()
    object NavigateBack : PartialPaymentEvent()
}
