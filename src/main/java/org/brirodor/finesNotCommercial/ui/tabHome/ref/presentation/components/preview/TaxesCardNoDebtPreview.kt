/*
 * Shows TaxesCardContainer in the IDE preview with a NoDebt state, which takes only one string
 * here.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.TaxesCardContainer
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.TaxesCardState

@Preview
@Composable
private fun TaxesCardNoDebtPreview() {
    val state = TaxesCardState.NoDebt(
        "Налоги"
    )
    // An empty lambda is passed as the callback, so calls to it have no effect.
    TaxesCardContainer(state, {})
}
