/*
 * Shows MoreFinesCard in the Compose preview with a fixed FinesCardState.SuccessMoreFines made of
 * two strings, an Int and a Float.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.MoreFinesCard
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.FinesCardState

/**
 * Without showBackground, the card is drawn with no background behind it.
 */
@Preview
@Composable
private fun MoreFinesPreview() {
    val successMoreFines = FinesCardState.SuccessMoreFines(
        "title",
        "subtitile",
        3,
        100f,
    )
    MoreFinesCard(successMoreFines) {}
}
