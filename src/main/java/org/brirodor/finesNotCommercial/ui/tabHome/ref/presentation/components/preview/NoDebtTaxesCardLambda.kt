/*
 * Shows TaxesCardContainer in the Compose preview pane in its NoDebt state, which takes only a
 * title.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.TaxesCardContainer
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.TaxesCardState

@Composable
@Preview
private fun NoDebtTaxesCardLambda() {
    // The empty onNavigateToTaxes lambda means tapping the card does nothing while previewing.
    TaxesCardContainer(
        state = TaxesCardState.NoDebt(title = "Налоги"),
        onNavigateToTaxes = {}
    )
}
