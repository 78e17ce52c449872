/*
 * Shows TaxesCardContainer in the IDE preview with the Loading state, referenced directly without
 * a constructor call or arguments.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.TaxesCardContainer
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.TaxesCardState

@Preview
@Composable
private fun TaxesCardLoadingPreview() {
    // The empty trailing lambda makes card callbacks do nothing.
    TaxesCardContainer(
        TaxesCardState.Loading,
        {}
    )
}
