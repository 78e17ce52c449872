/*
 * Supplies the fixed Russian "open" label, in medium weight at 16sp, for a dialog button.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The RowScope receiver matches the content slot of Material3 buttons, so it can be passed in
 * directly.
 */
internal val openLinkDialogOpenText: @Composable RowScope.() -> Unit = {
    Text(
        text = "Открыть",
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium
    )
}
