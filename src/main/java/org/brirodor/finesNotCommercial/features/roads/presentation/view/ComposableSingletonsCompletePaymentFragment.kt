/*
 * Holds one reusable composable lambda that draws a fixed white label for a row-shaped slot.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object ComposableSingletonsCompletePaymentFragment {
    /**
     * The RowScope receiver lets it serve as the content of a Row-based slot, such as a Material3
     * Button.
     */
    val openPaymentScreenLabel: @Composable RowScope.() -> Unit = {
        Text("Открыть экран оплаты", color = Color.White)
    }
}
