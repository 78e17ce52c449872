/*
 * Shows OsagoPartialLoadingWithWarningCard in the Compose design preview with a fixed
 * PartialLoadingWithWarning state.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.OsagoPartialLoadingWithWarningCard
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.OsagoCardState

@Preview
@Composable
private fun OsagoCardPartialLoadingWithWarningPreview() {
    AnimatePreviewTheme {
        // The state pairs a one-of-three loading count with a warning description and a timeLeft
        // value passed as ready-made text, not computed from a date; taps do nothing here.
        OsagoPartialLoadingWithWarningCard(
            osago = OsagoCardState.PartialLoadingWithWarning(
                service = "ОСАГО",
                loaded = 1,
                total = 3,
                description = "Полис заканчивается",
                timeLeft = "через 5 дней"
            ),
            onNavigateToCheck = {}
        )
    }
}
