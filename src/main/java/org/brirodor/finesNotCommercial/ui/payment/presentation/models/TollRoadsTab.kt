/*
 * CompletePaymentTab variant with an id and a debt amount held as a String.
 */
package org.brirodor.finesNotCommercial.ui.payment.presentation.models

data class TollRoadsTab(
    override val id: String,
    val debtAmount: String,
) : CompletePaymentTab
