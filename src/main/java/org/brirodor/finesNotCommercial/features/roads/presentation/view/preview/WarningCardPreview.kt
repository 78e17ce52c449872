/*
 * Shows DocumentCheckCard with fixed Russian title and subtitle text and a no-op click handler, so
 * tapping it does nothing.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.runtime.Composable
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.DocumentCheckCard

@Composable
fun WarningCardPreview() {
    DocumentCheckCard(
        title = "Наименование",
        subtitle = "Подзаголовок",
        onClick = {}
    )
}
