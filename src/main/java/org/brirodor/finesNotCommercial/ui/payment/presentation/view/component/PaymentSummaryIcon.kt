/*
 * Draws the expand or collapse arrow for a payment summary from a MutableState<Boolean> that the
 * caller owns. The value is read during composition, so when the owner changes it, the icon
 * recomposes. Nothing here changes the state.
 */
package org.brirodor.finesNotCommercial.ui.payment.presentation.view.component

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor

/**
 * The icon only reads isExpanded. Whatever flips it elsewhere decides which arrow is shown.
 */
internal class PaymentSummaryIcon(
    private val isExpanded: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Both the vector and the content description read isExpanded.value. True gives the up
        // arrow with the collapse label, and false gives the down arrow with the expand label.
        Icon(
            imageVector = if (isExpanded.value)
                Icons.Default.KeyboardArrowUp
            else
                Icons.Default.KeyboardArrowDown,
            contentDescription = if (isExpanded.value)
                "Свернуть"
            else
                "Развернуть",
            tint = MonkeyColors.buttonNewPrice.themeColor()
        )
    }
}
