package org.brirodor.finesNotCommercial.ui.payment.presentation.models

/**
 * One section under the completed payment; actions name it by id.
 */
sealed interface CompletePaymentTab {
    val id: String
}
