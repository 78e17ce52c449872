/*
 * Renders one fixed sample error dialog through ErrorDialog, using the long network message and
 * the ERROR type. Callers write NetworkErrorDialogContent() to run its invoke operator.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.res.stringResource
import org.brirodor.finesNotCommercial.R

/**
 * Sample network error dialog with no-op actions.
 */
internal object NetworkErrorDialogContent {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke() {
        // Both callbacks are empty, so nothing closes this dialog.
        ErrorDialog(show = true, title = stringResource(
            R.string.error_dialog_title
        ), message = stringResource(
            R.string.error_network_message_long
        ), type = DialogType.ERROR, onRetry = {}, onDismiss = {})
    }
}
