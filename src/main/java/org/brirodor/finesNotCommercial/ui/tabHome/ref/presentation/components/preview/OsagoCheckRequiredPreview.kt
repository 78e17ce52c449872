/*
 * Shows OsagoCheckRequiredCard in the IDE preview, in light and dark themes, built from a fixed
 * CheckRequired state.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.OsagoCheckRequiredCard
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.OsagoCardState

@PreviewLightDark
@Composable
fun OsagoCheckRequiredPreview() {
    // The click handler does nothing, so tapping the card in an interactive preview has no effect.
    OsagoCheckRequiredCard(
        state = OsagoCardState.CheckRequired(
            title = "ОСАГО",
            statusText = "Требуется проверка",
            subtitle = "Добавьте автомобиль"
        ),
        onClick = {}
    )
}
