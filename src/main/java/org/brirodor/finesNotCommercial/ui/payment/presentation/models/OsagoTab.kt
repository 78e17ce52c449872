/*
 * A completed-payment section that pairs its id with one OsagoStatus value.
 */
package org.brirodor.finesNotCommercial.ui.payment.presentation.models

data class OsagoTab(
    override val id: String,
    val status: OsagoStatus,
) : CompletePaymentTab
