/*
 * Private composable that shows ErrorDialog with isVisible = true, error type, title and message
 * from string resources, and no-op dismiss and confirm handlers.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.brirodor.finesNotCommercial.R

@Composable
private fun ErrorDialogPreview() {
    ErrorDialog(
        isVisible = true,
        title = stringResource(R.string.error_dialog_title),
        message = stringResource(R.string.error_network_message),
        type = DialogType.ERROR,
        onDismiss = {},
        onConfirm = {},
    )
}
