package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
private fun WarningCardPreview() {
    // The empty onClick means clicks do nothing in this preview.
    DocumentCheckCard(
        title = "Наименование",
        subtitle = "Подзаголовок",
        onClick = {},
    )
}
