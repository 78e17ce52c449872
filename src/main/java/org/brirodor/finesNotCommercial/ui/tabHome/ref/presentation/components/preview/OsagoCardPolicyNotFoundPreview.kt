/*
 * Shows OsagoPolicyNotFoundCard in the Compose design preview, built from a fixed PolicyNotFound
 * state holding only a service name and a title.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.OsagoPolicyNotFoundCard
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.OsagoCardState

@Preview
@Composable
private fun OsagoCardPolicyNotFoundPreview() {
    AnimatePreviewTheme {
        // The empty onNavigateToCheck lambda keeps the preview inert when the card is tapped.
        OsagoPolicyNotFoundCard(
            osago = OsagoCardState.PolicyNotFound(
                service = "ОСАГО",
                serviceTitle = "Полис не найден"
            ),
            onNavigateToCheck = {}
        )
    }
}
