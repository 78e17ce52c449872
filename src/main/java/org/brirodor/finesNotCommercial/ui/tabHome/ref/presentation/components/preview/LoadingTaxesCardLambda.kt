/*
 * Shows TaxesCardContainer in the Compose preview pane in its Loading state, which carries no
 * data.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.TaxesCardContainer
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.TaxesCardState

@Composable
@Preview
private fun LoadingTaxesCardLambda() {
    // Loading is passed without arguments, so only the empty navigation callback needs supplying
    // here.
    TaxesCardContainer(
        state = TaxesCardState.Loading,
        onNavigateToTaxes = {}
    )
}
