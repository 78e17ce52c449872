/*
 * Renders PaymentDialog with a fixed state: status NONE and a single card method that is already
 * selected. The create, dismiss and select handlers are empty lambdas.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.runtime.Composable
import kotlin.collections.listOf

import org.brirodor.finesNotCommercial.features.roads.presentation.models.PaymentMethodType
import org.brirodor.finesNotCommercial.features.roads.presentation.models.PaymentMethodUiModel
import org.brirodor.finesNotCommercial.features.roads.presentation.models.PaymentStatus
import org.brirodor.finesNotCommercial.features.roads.presentation.models.PaymentStatusUiModel

@Composable
private fun PaymentDialogPreview() {
    // The error field is given the text "1500 ₽", so the dialog renders with that string as its
    // error value.
    PaymentDialog(
        state = PaymentStatusUiModel(
            status = PaymentStatus.NONE,
            paymentMethods = listOf(
                PaymentMethodUiModel("1", "Банковская карта", PaymentMethodType.CARD, isSelected = true)
            ),
            error = "1500 ₽"
        ),
        onCreatePayment = {},
        onDismiss = {},
        onSelectPaymentMethod = {}
    )
}
