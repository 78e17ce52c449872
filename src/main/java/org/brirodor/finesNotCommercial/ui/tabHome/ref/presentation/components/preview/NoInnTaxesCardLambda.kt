/*
 * Shows TaxesCardContainer in the Compose preview pane in its NoInnData state, with a title and a
 * prompt message.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.TaxesCardContainer
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.TaxesCardState

@Composable
@Preview
private fun NoInnTaxesCardLambda() {
    // Both texts are literals, and the empty callback means the card's action does nothing in
    // preview.
    TaxesCardContainer(
        state = TaxesCardState.NoInnData(title = "Налоги", message = "Добавьте ИНН"),
        onNavigateToTaxes = {}
    )
}
