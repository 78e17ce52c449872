/*
 * Shows TaxesCardContainer in the Compose preview pane in its HasDebt state, using fixed strings.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.TaxesCardContainer
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.TaxesCardState

@Composable
@Preview
private fun HasDebtTaxesCardLambda() {
    // The amount is passed already formatted, and the empty lambda makes navigation do nothing in
    // preview.
    TaxesCardContainer(
        state = TaxesCardState.HasDebt("Налоги", "15 000 ₽"),
        onNavigateToTaxes = {}
    )
}
