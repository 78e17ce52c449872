/*
 * Shows OsagoPartialLoadingCard in the Compose design preview with a fixed PartialLoading state.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.OsagoPartialLoadingCard
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.OsagoCardState

@Preview
@Composable
private fun OsagoCardPartialLoadingPreview() {
    AnimatePreviewTheme {
        // loaded = 1 and total = 3 give a sample progress of one out of three; no title text is
        // set for this state, and the navigation callback is a no-op.
        OsagoPartialLoadingCard(
            osago = OsagoCardState.PartialLoading(
                service = "ОСАГО",
                loaded = 1,
                total = 3
            ),
            onNavigateToCheck = {}
        )
    }
}
