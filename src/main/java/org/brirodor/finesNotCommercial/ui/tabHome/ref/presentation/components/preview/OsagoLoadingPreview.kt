/*
 * Shows OsagoLoadingCard in the IDE preview; this card takes no state, only a click handler, here
 * one that does nothing.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.OsagoLoadingCard

@PreviewLightDark
@Composable
fun OsagoLoadingPreview() {
    OsagoLoadingCard(onClick = {})
}
