/*
 * Shows TaxesCardContainer in the IDE preview with a NoInnData state built from two literal
 * strings.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.TaxesCardContainer
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.TaxesCardState

@Preview
@Composable
private fun TaxesCardNoInnDataPreview() {
    val state = TaxesCardState.NoInnData(
        "Налоги",
        "Добавьте ИНН"
    )
    // The empty lambda means whatever the card triggers through this argument does nothing in
    // preview.
    TaxesCardContainer(state, {})
}
