/*
 * Shows TaxesCardContainer in the Compose preview pane in its PartialLoading state.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.TaxesCardContainer
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.TaxesCardState

@Composable
@Preview
private fun PartialLoadingTaxesCardLambda() {
    // The two integers are positional, so their order must match PartialLoading's declaration; the
    // empty lambda means navigation does nothing.
    TaxesCardContainer(
        state = TaxesCardState.PartialLoading("Налоги", 2, 5),
        onNavigateToTaxes = {}
    )
}
