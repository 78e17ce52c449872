/*
 * Previews DocumentCheckCard with placeholder title and subtitle text; the empty onClick makes
 * taps do nothing here.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
private fun WarningCardPreview2() {
    DocumentCheckCard(
        title = "Наименование",
        subtitle = "Подзаголовок",
        onClick = {},
    )
}
