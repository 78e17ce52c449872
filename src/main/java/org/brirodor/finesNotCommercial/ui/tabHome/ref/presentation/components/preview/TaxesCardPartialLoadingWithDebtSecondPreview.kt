/*
 * Shows TaxesCardContainer in the IDE preview with a PartialLoadingWithDebt state whose four
 * arguments equal those in TaxesCardPartialLoadingWithDebtPreview.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.TaxesCardContainer
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.TaxesCardState

@Preview
@Composable
private fun TaxesCardPartialLoadingWithDebtSecondPreview() {
    val state = TaxesCardState.PartialLoadingWithDebt(
        "Налоги",
        "15 000 ₽",
        2,
        5
    )
    // As in the other previews, the empty lambda is a no-op callback, so nothing happens if the
    // card calls it.
    TaxesCardContainer(state, {})
}
