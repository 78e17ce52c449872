/*
 * CompletePaymentTab variant carrying only its id, with no amount or count.
 */
package org.brirodor.finesNotCommercial.ui.payment.presentation.models

data class TaxDebtTab(
    override val id: String,
) : CompletePaymentTab
