/*
 * Shows ErrorDialog forced visible through show = true, as an error-type dialog whose title and
 * message are read from string resources.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.brirodor.finesNotCommercial.R

@Composable
fun ErrorDialogAltPreview() {
    ErrorDialog(
        show = true,
        title = stringResource(R.string.error_dialog_title),
        message = stringResource(R.string.error_network_message),
        type = DialogType.ERROR,
        onDismiss = {},
        onConfirm = {},
    )
}
