/*
 * Sealed hierarchy of inputs to the partial-payment screen's state logic, so a `when` over it can
 * be exhaustive.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.presentation.models.mvi

import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.data.models.SuggestionType

sealed class PartialPaymentAction {
    /**
     * The amount stays raw text here, so turning it into a Float is left to the handler.
     */
    data class AmountChanged(val amount: String) : PartialPaymentAction()
    data class SuggestionSelected(val type: SuggestionType) : PartialPaymentAction()
    object ProceedToPayment : PartialPaymentAction()
    object LoadInitialData : PartialPaymentAction()
}
