/*
 * Shows OsagoCheckRequiredCard in the Compose design preview with a fixed CheckRequired state and
 * a no-op navigation callback.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.OsagoCheckRequiredCard
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.OsagoCardState

/**
 * Preview composables take no parameters, so every input the card needs is hard-coded in the call
 * below.
 */
@Preview
@Composable
private fun OsagoCardCheckRequiredPreview() {
    AnimatePreviewTheme {
        // The state sets an action title besides the service and title texts, and the empty lambda
        // makes taps do nothing.
        OsagoCheckRequiredCard(
            osago = OsagoCardState.CheckRequired(
                service = "ОСАГО",
                serviceTitle = "Требуется проверка",
                actionTitle = "Добавьте автомобиль"
            ),
            onNavigateToCheck = {}
        )
    }
}
