/*
 * CompletePaymentTab variant identified by id, holding its debt amount as a String.
 */
package org.brirodor.finesNotCommercial.ui.payment.presentation.models

data class RoadDebtTab(
    override val id: String,
    val debtAmount: String,
) : CompletePaymentTab
