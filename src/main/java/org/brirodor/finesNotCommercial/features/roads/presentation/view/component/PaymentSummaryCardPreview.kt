/*
 * Shows PaymentSummaryCard twice in a column. The first case has equal original and discounted
 * values (350.00 over 2 each). The second has 350.00 over 2 reduced to 150.00 over 1.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import java.math.BigDecimal

@Composable
fun PaymentSummaryCardPreview() {
    Column {
        // The BigDecimal values are built from strings, so they keep an exact two-decimal scale.
        PaymentSummaryCard(
            originalTotalAmount = BigDecimal("350.00"),
            discountedTotalAmount = BigDecimal("350.00"),
            originalCount = 2,
            discountedCount = 2
        )

        Spacer(Modifier.height(16.dp))

        PaymentSummaryCard(
            originalTotalAmount = BigDecimal("350.00"),
            discountedTotalAmount = BigDecimal("150.00"),
            originalCount = 2,
            discountedCount = 1
        )
    }
}
