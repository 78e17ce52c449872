/*
 * Renders PartialLoadingWithFinesCard in the Compose design preview, fed a literal
 * PartialLoadingWithFines state of one string, three Ints and a Float.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.PartialLoadingWithFinesCard
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.FinesCardState

@Preview(showBackground = true)
@Composable
private fun PartialLoadingWithFinesPreviewAlt() {
    val partialLoading = FinesCardState.PartialLoadingWithFines(
        "title",
        3,
        100f,
        2,
        5,
    )
    // The state goes in as a single object, and the empty trailing lambda fills the card's
    // callback parameter without doing anything.
    PartialLoadingWithFinesCard(partialLoading) {}
}
