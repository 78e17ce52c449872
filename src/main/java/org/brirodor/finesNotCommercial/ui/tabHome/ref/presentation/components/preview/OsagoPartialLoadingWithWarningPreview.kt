/*
 * Shows OsagoPartialLoadingWithWarningCard in the IDE preview, with loading progress and an expiry
 * warning in one fixed state.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.OsagoPartialLoadingWithWarningCard
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.OsagoCardState

@PreviewLightDark
@Composable
fun OsagoPartialLoadingWithWarningPreview() {
    // The counts are 1 of 3, as in the partial loading preview, and warningText and warningDate
    // are ready-worded strings like those of the expiring policy preview.
    OsagoPartialLoadingWithWarningCard(
        state = OsagoCardState.PartialLoadingWithWarning(
            title = "ОСАГО",
            loadedCount = 1,
            totalCount = 3,
            warningText = "Полис заканчивается",
            warningDate = "через 5 дней"
        ),
        onClick = {}
    )
}
