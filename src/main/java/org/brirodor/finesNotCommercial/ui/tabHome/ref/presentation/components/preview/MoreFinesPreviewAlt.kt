/*
 * Renders MoreFinesCard in the Compose design preview from literal SuccessMoreFines values: two
 * strings, then 3 and 100f.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.MoreFinesCard
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.FinesCardState

@Preview
@Composable
private fun MoreFinesPreviewAlt() {
    val successMoreFines = FinesCardState.SuccessMoreFines(
        "title",
        "subtitile",
        3,
        100f,
    )
    // The empty trailing lambda leaves the card's callback doing nothing while previewing.
    MoreFinesCard(successMoreFines) {}
}
