/*
 * Shows OsagoErrorCard in the Compose design preview, built from a fixed Error state that carries
 * only a service name and a title.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.OsagoErrorCard
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.OsagoCardState

@Preview
@Composable
private fun OsagoCardErrorPreview() {
    AnimatePreviewTheme {
        // onNavigateToCheck is an empty lambda, so tapping the card does nothing in the preview.
        OsagoErrorCard(
            osago = OsagoCardState.Error(
                service = "ОСАГО",
                serviceTitle = "Ошибка проверки"
            ),
            onNavigateToCheck = {}
        )
    }
}
