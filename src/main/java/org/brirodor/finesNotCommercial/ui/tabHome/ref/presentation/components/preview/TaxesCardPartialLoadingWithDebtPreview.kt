/*
 * Shows TaxesCardContainer in the IDE preview with a PartialLoadingWithDebt state, combining an
 * amount string with the integers 2 and 5.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.TaxesCardContainer
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.TaxesCardState

@Preview
@Composable
private fun TaxesCardPartialLoadingWithDebtPreview() {
    val state = TaxesCardState.PartialLoadingWithDebt(
        "Налоги",
        "15 000 ₽",
        2,
        5
    )
    // The empty lambda keeps any card callback from having an effect while the preview renders.
    TaxesCardContainer(state, {})
}
