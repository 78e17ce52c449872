/*
 * Adds space above and below a text label so that its first and last baselines land at the
 * distances the RobotoTextStyle sets. The extension builds a TextMeasurer from the current font
 * resolver, density and layout direction, and passes it to the private LayoutModifier. During
 * layout, measure pads the already measured child using the baselines the child reports. For
 * intrinsic height, minIntrinsicHeight measures the text itself to predict the padded height.
 */
package org.brirodor.finesNotCommercial.core.uicore.components.textlabel.modifier

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import org.brirodor.finesNotCommercial.core.uicore.uimapper.typography.RobotoTextStyle

/**
 * This must be called from composition, because it reads CompositionLocals to build the measurer.
 */
@Composable
fun Modifier.textLabelBaselinePaddings(
    text: CharSequence,
    textStyle: RobotoTextStyle
) = this then TextLabelBaselinePaddingsModifier(
    text,
    textStyle,
    TextMeasurer(
        LocalFontFamilyResolver.current,
        LocalDensity.current,
        LocalLayoutDirection.current
    )
)

/**
 * Pads the content so that its first and last baselines sit at the distances
 * given by the text style's baseline-to-top and baseline-to-bottom values.
 */
private class TextLabelBaselinePaddingsModifier(
    private val text: CharSequence,
    private val textStyle: RobotoTextStyle,
    private val textMeasurer: TextMeasurer
) : LayoutModifier {

    // A missing baseline maps to 0, so a child without text gets the full style distance as
    // padding.
    private fun safeAligmentLine(line: Int) =
        if (line == AlignmentLine.Unspecified) 0 else line

    // An unspecified Dp in the style counts as no padding instead of being rounded.
    private fun safeRoundToPx(value: Dp, density: Density) = density.run {
        return@run if (value != Dp.Unspecified)
            value.roundToPx()
        else
            0
    }

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val placeable = measurable.measure(constraints)

        val firtsBaseline = safeAligmentLine(placeable[FirstBaseline])

        val lastBaseline = safeAligmentLine(placeable[LastBaseline])

        // For example, a firstBaselineToTop of 20px with the child's baseline at 15px gives 5px of
        // top padding. The clamp keeps this padding non-negative and within the height still free
        // under maxHeight.
        val topPadding = (safeRoundToPx(
            textStyle.firstBaselineToTop,
            this
        ) - firtsBaseline)
            .coerceIn(0, constraints.maxHeight - placeable.height)

        // The child's last baseline sits height minus lastBaseline above its bottom. For example,
        // with 16px wanted, a 40px child whose baseline is at 32px gets 8px. The result is capped
        // to the room left after topPadding.
        val bottomPadding = (safeRoundToPx(
            textStyle.lastBaselineToBottom,
            this
        ) - placeable.height + lastBaseline)
            .coerceIn(
                0,
                constraints.maxHeight - placeable.height - topPadding
            )

        val height = topPadding + bottomPadding + placeable.height

        return layout(
            width = placeable.width,
            height = maxOf(0, height)
        ) {
            // The child is shifted down by topPadding, and bottomPadding becomes empty space below
            // it.
            placeable.placeRelative(
                0,
                topPadding
            )
        }
    }

    // Intrinsic queries give no placeable to read alignment lines from, so the text is measured
    // again with the style.
    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ): Int {
        // An AnnotatedString keeps its spans, while any other CharSequence is flattened to a plain
        // String.
        val textLayoutResult = if (text is AnnotatedString)
            textMeasurer.measure(
                text = text,
                style = textStyle.textStyle,
                overflow = TextOverflow.Ellipsis
            )
        else
            textMeasurer.measure(
                text = text.toString(),
                style = textStyle.textStyle,
                overflow = TextOverflow.Ellipsis
            )

        val firstBaseline = textLayoutResult.firstBaseline
        val lastBaseline = textLayoutResult.lastBaseline

        // Unlike in measure, each padding here is only floored at 0 and not capped by the
        // available height.
        return maxOf(
            0f,
            maxOf(
                0f,
                safeRoundToPx(textStyle.firstBaselineToTop, this) - firstBaseline
            ) +
                    maxOf(
                        0f,
                        safeRoundToPx(textStyle.lastBaselineToBottom, this) - textLayoutResult.size.height + lastBaseline
                    ) +
                    measurable.minIntrinsicHeight(width)
        ).toInt()
    }
}
