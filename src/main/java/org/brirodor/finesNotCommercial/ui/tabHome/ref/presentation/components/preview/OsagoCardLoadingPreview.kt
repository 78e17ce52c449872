/*
 * Shows OsagoLoadingCard in the Compose design preview; the card gets no state object, only a
 * no-op navigation callback, so nothing about it is configurable here.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.OsagoLoadingCard

@Preview
@Composable
private fun OsagoCardLoadingPreview() {
    AnimatePreviewTheme {
        OsagoLoadingCard(
            onNavigateToCheck = {}
        )
    }
}
