/*
 * Renders CollapsibleChargeList with two fixed RoadChargeItem entries and every entry selected, so
 * the list can be viewed without live data; no state is kept, so the display never changes.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.runtime.Composable
import java.math.BigDecimal
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadChargeItem

@Composable
fun CollapsibleChargeListSample() {
    val sampleCharges = listOf(
        RoadChargeItem(
            id = 1L,
            chargeDate = "05 января 2025",
            amount = BigDecimal("500.00"),
            route = "Проезд по трассе М12\nс. Ситне-Щелконово —\nг. Каменск Шахтинский",
            uipNum = "18810136270828001651",
        ),
        RoadChargeItem(
            id = 2L,
            chargeDate = "05 января 2025",
            amount = BigDecimal("500.00"),
            route = "Проезд по трассе М11\nг. Санкт-Петербург —\nг. Москва",
            uipNum = "18810136270828001652",
        )
    )
    
    // Both sample ids are in this set, consistent with allChargesSelected = true below.
    val selectedIds = setOf(1L, 2L)
    
    // Every callback is a no-op, so taps change nothing.
    CollapsibleChargeList(
        charges = sampleCharges,
        selectedChargeIds = selectedIds,
        allChargesSelected = true,
        onToggleExpansion = {},
        onChargeSelectionChange = { _ -> },
        onPayButtonClick = {},
        onDetailClick = {}
    )
}
