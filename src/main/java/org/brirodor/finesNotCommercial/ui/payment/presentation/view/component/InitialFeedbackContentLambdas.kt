/*
 * Holds the close icon drawn by the initial feedback content, kept as a top-level composable
 * lambda so one instance is created and passed to any slot that takes it.
 */
package org.brirodor.finesNotCommercial.ui.payment.presentation.view.component

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor

/**
 * The 20 dp size and grayTextCard tint are fixed here, and the Russian contentDescription is what
 * screen readers announce.
 */
internal val initialFeedbackCloseIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = "Закрыть",
        modifier = Modifier.size(20.dp),
        tint = themeColor(MonkeyColors.grayTextCard),
    )
}
