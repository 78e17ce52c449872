/*
 * Shows TaxesCardContainer in the IDE preview with a PartialLoading state made of a title string
 * plus the integers 2 and 5.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.TaxesCardContainer
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.TaxesCardState

@Preview
@Composable
private fun TaxesCardPartialLoadingPreview() {
    // The integers are sample values only; the lambda passed below is an empty callback.
    val state = TaxesCardState.PartialLoading(
        "Налоги",
        2,
        5
    )
    TaxesCardContainer(state, {})
}
