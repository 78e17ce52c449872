/*
 * Shows TaxesCardContainer in the IDE preview with a HasDebt state, given a title string and an
 * amount string carrying the ruble sign.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.TaxesCardContainer
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.TaxesCardState

@Preview
@Composable
private fun TaxesCardHasDebtPreview() {
    val state = TaxesCardState.HasDebt(
        "Налоги",
        "15 000 ₽"
    )
    // The empty lambda is a no-op callback.
    TaxesCardContainer(state, {})
}
