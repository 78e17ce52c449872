/*
 * Shows OsagoExpiredPolicyCard in the Compose design preview using a fixed ExpiredPolicy state.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.OsagoExpiredPolicyCard
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.OsagoCardState

@Preview
@Composable
private fun OsagoCardExpiredPolicyPreview() {
    AnimatePreviewTheme {
        // expiredDate is supplied as a preformatted string alongside the description, and the
        // empty onNavigateToCheck lambda makes taps do nothing in the preview.
        OsagoExpiredPolicyCard(
            osago = OsagoCardState.ExpiredPolicy(
                service = "ОСАГО",
                serviceTitle = "Проверка завершена",
                description = "Полис просрочен",
                expiredDate = "15.10.2024"
            ),
            onNavigateToCheck = {}
        )
    }
}
