/*
 * Renders OsagoPolicyNotFoundCard in the Compose design preview from a fixed PolicyNotFound state
 * and a no-op navigation callback.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.OsagoPolicyNotFoundCard
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.OsagoCardState

@Preview
@Composable
private fun OsagoCardPolicyNotFoundPreviewAlt() {
    AnimatePreviewTheme {
        OsagoPolicyNotFoundCard(
            osago = OsagoCardState.PolicyNotFound(
                service = "ОСАГО",
                serviceTitle = "Полис не найден"
            ),
            onNavigateToCheck = {}
        )
    }
}
