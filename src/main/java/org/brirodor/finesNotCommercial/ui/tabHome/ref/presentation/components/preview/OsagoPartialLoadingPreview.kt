/*
 * Shows OsagoPartialLoadingCard in the IDE preview from a fixed PartialLoading state with a click
 * handler that does nothing.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.OsagoPartialLoadingCard
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.OsagoCardState

@PreviewLightDark
@Composable
fun OsagoPartialLoadingPreview() {
    // The sample progress is one of three loaded, so loadedCount stays below totalCount, as a
    // partial state needs.
    OsagoPartialLoadingCard(
        state = OsagoCardState.PartialLoading(
            title = "ОСАГО",
            loadedCount = 1,
            totalCount = 3
        ),
        onClick = {}
    )
}
