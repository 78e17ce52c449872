/*
 * Renders ErrorCard in the Compose design preview, fed a fixed FinesCardState.Error built from two
 * literal strings.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.ErrorCard
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.FinesCardState

@Preview(showBackground = true)
@Composable
private fun ErrorPreview() {
    val errors = FinesCardState.Error(
        "title",
        "error_message",
    )
    // The empty trailing lambda fills the card's callback parameter, so calling it does nothing
    // here.
    ErrorCard(errors) {}
}
