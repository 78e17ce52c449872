/*
 * Builds a list item with a hanging indent. append writes an inline-content placeholder and then
 * the text, inside a paragraph style that indents wrapped lines. getInlineTextContent supplies the
 * placeholder, which draws orderText on a canvas. Subclasses choose the marker, the sizes and the
 * id, and the same id links the placeholder in the text to this content.
 */
package org.brirodor.finesNotCommercial.core.uicore.text

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColor
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor

abstract class BaseTextSpan : MonkeyTextSpan {

    abstract val text: CharSequence
    abstract val restLine: TextUnit
    abstract val spanWidth: TextUnit

    abstract val contentOffsetX: Dp
    abstract val orderText: String

    override fun append(builder: AnnotatedString.Builder) {
        // With the 22.sp defaults for both restLine and spanWidth, wrapped lines start 22.sp in,
        // which is where first-line text begins after the 22.sp placeholder.
        val index = builder.pushStyle(ParagraphStyle(textIndent = TextIndent(restLine = restLine)))
        try {
            builder.appendInlineContent(id)
            builder.append(text)
        } finally {
            builder.pop(index)
        }
    }

    override fun getInlineTextContent(
        textColor: MonkeyColor,
        textStyle: TextStyle,
    ): InlineTextContent {
        return InlineTextContent(
            Placeholder(
                spanWidth,
                height = textStyle.lineHeight,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
            val translationColor = themeColor(color = textColor)

            val rememberTextMeasurer = rememberTextMeasurer()

            // This measurement is used only for the marker's height when centering it, and it is
            // redone when orderText changes.
            val result = remember(orderText) {
                rememberTextMeasurer.measure(
                    text = orderText,
                    style = textStyle,
                )
            }

            Canvas(modifier = Modifier.fillMaxSize()) {
                // The marker is centred vertically: on a 40px canvas with a 30px measurement, top
                // is 20 - 15 = 5px. It is then shifted right by contentOffsetX.
                drawText(
                    textMeasurer = rememberTextMeasurer,
                    text = orderText,
                    topLeft = Offset(
                        x = contentOffsetX.toPx(),
                        y = center.y - result.size.height / 2,
                    ),
                    style = textStyle.copy(
                        color = translationColor,
                    ),
                    maxLines = 1,
                )
            }
        }
    }

}
