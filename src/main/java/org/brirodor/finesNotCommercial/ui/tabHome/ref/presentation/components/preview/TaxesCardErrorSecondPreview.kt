/*
 * Shows TaxesCardContainer in the IDE preview with an Error state whose arguments match those in
 * TaxesCardErrorPreview exactly.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.TaxesCardContainer
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.TaxesCardState

@Preview
@Composable
private fun TaxesCardErrorSecondPreview() {
    val state = TaxesCardState.Error(
        "Налоги",
        "Ошибка загрузки"
    )
    // Passing an empty lambda keeps card callbacks from doing anything.
    TaxesCardContainer(state, {})
}
