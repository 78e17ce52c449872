/*
 * Copies a TextLabelState.Spanned onto an Android TextView. applyState first has applyTextStyle
 * turn the Compose text style into a Typeface, all-caps flag and text size. It then updates the
 * text, color, alignment, line limit, line spacing and margins, and enables link tapping. Most
 * properties are written only when they differ from the view's current value, so calling it again
 * with the same state does little work.
 */
package org.brirodor.finesNotCommercial.core.uicore.components.textlabel.spanned

import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import org.brirodor.finesNotCommercial.core.uicore.components.textlabel.state.TextLabelState
import org.brirodor.finesNotCommercial.core.uicore.uimapper.typography.RobotoTextStyle

internal fun TextView.applyState(
    state: TextLabelState.Spanned,
    textColor: Int,
    fontFamilyResolver: FontFamily.Resolver,
    layoutDirection: LayoutDirection,
    density: Density,
): TextView {
    val newAlignment = state.textAlignment.toTextViewAlignment()

    applyTextStyle(state.textStyle, fontFamilyResolver)

    // Each guarded assignment skips the setter when the view already holds the value.
    if (text != state.text) {
        text = state.text
    }

    if (currentTextColor != textColor) {
        setTextColor(textColor)
    }

    if (textAlignment != newAlignment) {
        textAlignment = newAlignment
    }

    if (maxLines != state.numberOfLines) {
        maxLines = state.numberOfLines
    }

    // Both values go through one setter, so a change in either one rewrites the pair.
    if (lineSpacingExtra != state.lineSpacingExtra ||
        lineSpacingMultiplier != state.lineSpacingMultiplier
    ) {
        setLineSpacing(
            state.lineSpacingExtra,
            state.lineSpacingMultiplier,
        )
    }

    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        // The state's paddings become outer margins, and only when the layout params support
        // margins; otherwise this block is skipped. Left and right are resolved against
        // layoutDirection, so in RTL a start padding lands on the right. Example: 8.dp at density
        // 2.0 rounds to 16 px.
        setMargins(
            with(density) { state.paddings.calculateLeftPadding(layoutDirection).roundToPx() },
            with(density) { state.paddings.calculateTopPadding().roundToPx() },
            with(density) { state.paddings.calculateRightPadding(layoutDirection).roundToPx() },
            with(density) { state.paddings.calculateBottomPadding().roundToPx() },
        )
    }

    // This is set on every call so that ClickableSpan links in the spanned text respond to taps.
    movementMethod = LinkMovementMethod.getInstance()

    return this
}

private fun TextView.applyTextStyle(
    textStyle: RobotoTextStyle,
    fontFamilyResolver: FontFamily.Resolver,
): TextView {
    val style = textStyle
    val fontFamily = style.textStyle.fontFamily
    // Null weight, style or synthesis fall back to Normal, Normal and All before resolving.
    val fontWeight = style.textStyle.fontWeight ?: FontWeight.Normal
    val fontStyle = style.textStyle.fontStyle ?: FontStyle.Normal
    val fontSyntheses = style.textStyle.fontSynthesis ?: FontSynthesis.All
    // The resolver returns a State. If its value isn't a Typeface, the cast yields null and null
    // is assigned below.
    val typeface =
        fontFamilyResolver.resolve(
            fontFamily = fontFamily,
            fontWeight = fontWeight,
            fontStyle = fontStyle,
            fontSynthesis = fontSyntheses,
        ).value as? Typeface

    if (style.textAllCaps) {
        this.isAllCaps = true
    } else {
        this.isAllCaps = false
    }

    if (textSize != style.textStyle.fontSize.value) {
        textSize = style.textStyle.fontSize.value
    }

    if (this.typeface != typeface) {
        this.typeface = typeface
    }

    return this
}

/**
 * Only Start and End map to view-relative alignment. Any other TextAlign, such as Left, Right or
 * Justify, is centered.
 */
private fun TextAlign.toTextViewAlignment() = when (this) {
    TextAlign.Start -> TextView.TEXT_ALIGNMENT_VIEW_START
    TextAlign.End -> TextView.TEXT_ALIGNMENT_VIEW_END
    else -> TextView.TEXT_ALIGNMENT_CENTER
}
