/*
 * CompletePaymentTab variant with id, an integer fine count and a String total.
 */
package org.brirodor.finesNotCommercial.ui.payment.presentation.models

data class UnpaidFinesTab(
    override val id: String,
    val finesCount: Int,
    val totalAmount: String,
) : CompletePaymentTab
