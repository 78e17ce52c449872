/*
 * Draws the filled Close icon tinted through themeColor(MonkeyColors.iconClose), so its color
 * follows the theme; screen readers get the fixed label Close.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor

@Composable
fun ErrorDialogCloseIcon() {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "Close",
        tint = themeColor(MonkeyColors.iconClose),
    )
}
