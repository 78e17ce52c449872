/*
 * Jetpack Compose previews that render the road screen's tab composables in light and dark modes,
 * so their look can be checked without running the app. Each preview function carries two @Preview
 * annotations that differ only in uiMode, and each wraps its content in BrirodorTheme so the tabs
 * pick up the theme's styling. The previews build TabItemEntity values directly or take them from
 * MockRoadData, and pass empty click handlers, so tapping does nothing.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.features.roads.presentation.models.MockRoadData
import org.brirodor.finesNotCommercial.features.roads.presentation.models.TabItemEntity
import org.brirodor.finesNotCommercial.features.roads.presentation.models.VehicleStatus
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.AllCustomTab
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.CustomTab

/**
 * Preview para CustomTab en estado normal
 */

@Composable
@Preview(name = "CustomTab - No Seleccionado", showBackground = false)
@Preview(
    name = "CustomTab - No Seleccionado (Dark)",
    showBackground = false,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
/**
 * Shows a single unselected regular tab with a NORMAL status. The third TabItemEntity argument,
 * false, is passed by position, which Kotlin accepts only because it sits in the constructor's
 * third slot.
 */
fun TabsPreviewCustomTab() {
    BrirodorTheme {
        CustomTab(
            tab = TabItemEntity(
                id = 1L,
                text = "А123БВ 777",
                false,
                isSelected = false,
                vehicleStatus = VehicleStatus.NORMAL
            ),
            onTabClick = {}
        )
    }
}

/**
 * Previews para AllCustomTab
 */

@Composable
@Preview(name = "AllCustomTab - Seleccionado", showBackground = false)
@Preview(
    name = "AllCustomTab - Seleccionado (Dark)",
    showBackground = false,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
/**
 * Shows the aggregate tab selected, using id -1 and number 4. It differs from the next preview
 * only in isSelected, so the two can be compared side by side.
 */
fun TabsPreviewAllCustomTabSelected() {
    BrirodorTheme {
        AllCustomTab(
            tab = TabItemEntity(
                id = -1L,
                text = "Все",
                false,
                isSelected = true,
                vehicleStatus = VehicleStatus.NORMAL,
                number = 4
            ),
            onTabClick = {}
        )
    }
}

@Composable
@Preview(name = "AllCustomTab - No Seleccionado", showBackground = false)
@Preview(
    name = "AllCustomTab - No Seleccionado (Dark)",
    showBackground = false,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
/**
 * Unselected counterpart of the preview above, with the same id, text and number.
 */
fun TabsPreviewAllCustomTab() {
    BrirodorTheme {
        AllCustomTab(
            tab = TabItemEntity(
                id = -1L,
                text = "Все",
                false,
                isSelected = false,
                vehicleStatus = VehicleStatus.NORMAL,
                number = 4
            ),
            onTabClick = {}
        )
    }
}

/**
 * Preview para TabsRow con elementos
 */

@Composable
@Preview(name = "TabsRow - Con Elementos", showBackground = false)
@Preview(
    name = "TabsRow - Con Elementos (Dark)",
    showBackground = false,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
/**
 * Mixes both tab kinds in a horizontally scrolling LazyRow, with 8 dp padding and 8 dp gaps, fed
 * by mock data.
 */
fun TabsPreviewRow() {
    BrirodorTheme {
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The list is fetched inside the LazyRow content lambda, so it is built again each
            // time that lambda runs.
            val items = MockRoadData.createMockTabItems()
            items(
                items = items
            ) { tab ->
                // La pestaña con id -1 representa "todas"
                if (tab.id == -1L) {
                    // Routing on id means any mock item with id -1 is drawn as the aggregate tab,
                    // whatever its text says.
                    AllCustomTab(
                        tab = tab,
                        onTabClick = {}
                    )
                } else {
                    // Every other id falls through to the regular tab, including ids that are zero
                    // or negative but not -1.
                    CustomTab(
                        tab = tab,
                        onTabClick = {}
                    )
                }
            }
        }
    }
}

/**
 * Preview de una fila de tabs completa
 */
@Composable
@Preview(name = "TabsRow - Completa", showBackground = false)
@Preview(
    name = "TabsRow - Completa (Dark)",
    showBackground = false,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
/**
 * Puts two tabs with very long plate texts in a plain Row that neither scrolls nor wraps, to show
 * how CustomTab behaves when its text exceeds the usual width. Alignment.Top keeps the tabs lined
 * up by their top edges if their heights differ.
 */
fun TabsPreviewCustomTabRow() {
    BrirodorTheme {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            CustomTab(
                tab = TabItemEntity(
                    id = 1L,
                    text = "ВерыДлинныйГосномерА123БВ 777",
                    false,
                    isSelected = false,
                    vehicleStatus = VehicleStatus.NORMAL
                ),
                onTabClick = {}
            )

            // Selected and WARNING together, set against the unselected NORMAL tab beside it.
            CustomTab(
                tab = TabItemEntity(
                    id = 2L,
                    text = "АнглийскийLongLicenseNumberB456CD 199",
                    false,
                    isSelected = true,
                    vehicleStatus = VehicleStatus.WARNING
                ),
                onTabClick = {}
            )
        }
    }
}
