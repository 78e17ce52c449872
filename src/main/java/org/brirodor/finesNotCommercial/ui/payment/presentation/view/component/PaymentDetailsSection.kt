/*
 * Stacks one PaymentDetailCard per payment from top to bottom in list order. An empty list gives
 * an empty Column.
 */
package org.brirodor.finesNotCommercial.ui.payment.presentation.view.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

@Composable
fun PaymentDetailsSection(payments: List<PaymentInfo>) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A plain Column does not scroll.
        payments.forEach { payment ->
            PaymentDetailCard(payment)
        }
    }
}
