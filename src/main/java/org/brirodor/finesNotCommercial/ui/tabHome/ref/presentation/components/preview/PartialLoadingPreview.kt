/*
 * Shows PartialLoadingCard in the Compose preview from a fixed PartialLoading state of one string
 * and the Ints 2 and 5.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.PartialLoadingCard
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.FinesCardState

@Preview(showBackground = true)
@Composable
private fun PartialLoadingPreview() {
    // Arguments are positional, so their order must match the PartialLoading constructor, and
    // swapping 2 and 5 would still compile because both are Int.
    val loadingPartial = FinesCardState.PartialLoading(
        "title",
        2,
        5,
    )
    PartialLoadingCard(loadingPartial) {}
}
