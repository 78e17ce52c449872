package org.brirodor.finesNotCommercial.core.uicore.uimapper.typography

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Text style values
 *
 * @param textStyle text style
 * @param textAllCaps are text "All caps" or not
 * @param firstBaselineToTop it specifies the top padding from the rect of the line to its baseline
 * @param lastBaselineToBottom it specifies the bottom padding from the rect of the line to its baseline
 */
@Immutable
data class RobotoTextStyle(
    val textStyle: TextStyle,
    val textAllCaps: Boolean,
    val firstBaselineToTop: Dp,
    val lastBaselineToBottom: Dp,
) {
    /** The form RobotoTypography builds with (named arguments): a tagline is all caps, the paddings are the baseline offsets. */
    constructor(
        isTextStyleTagline: Boolean,
        textStyle: TextStyle,
        defaultPaddingVertical: Dp,
        defaultPaddingHorizontal: Dp,
    ) : this(textStyle, isTextStyleTagline, defaultPaddingVertical, defaultPaddingHorizontal)

    companion object {
        /**
         * Neutral style with no caps and zero baseline offsets. TextStyle() leaves font, size and
         * line height unspecified, so the usual defaults apply.
         */
        val empty = RobotoTextStyle(
            textStyle = TextStyle(),
            textAllCaps = false,
            firstBaselineToTop = 0.dp,
            lastBaselineToBottom = 0.dp,
        )
    }
}
