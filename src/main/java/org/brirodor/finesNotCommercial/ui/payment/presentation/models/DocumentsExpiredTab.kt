/*
 * A section kind that holds nothing beyond its id.
 */
package org.brirodor.finesNotCommercial.ui.payment.presentation.models

data class DocumentsExpiredTab(
    override val id: String,
) : CompletePaymentTab
