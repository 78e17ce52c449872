/*
 * Replaces its covered text with the same text drawn at offsets, optionally recoloured. getSize
 * reports the measured text width plus the left and right margins and padding. draw paints the
 * same character range at the matching x offset, with a baseline shifted by the vertical margins
 * and padding.
 */
package org.brirodor.finesNotCommercial.ui.other

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class CustomPaddingSpan(
    private val paddingLeft: Int = 0,
    private val paddingRight: Int = 0,
    private val marginLeft: Int = 0,
    private val marginRight: Int = 0,
    private val marginTop: Int = 0,
    private val paddingTop: Int = 0,
    private val marginBottom: Int = 0,
    private val paddingBottom: Int = 0,
    private val textColor: Int = 0
) : ReplacementSpan() {

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {

        // Null or empty text takes zero width. For example, text 50.4px wide with marginLeft 2,
        // paddingLeft 4, paddingRight 4 and marginRight 2 gives 62.4, truncated to 62.
        return if (text.isNullOrEmpty()) {
            0
        } else {
            val textSize: Float = paint.measureText(text.subSequence(start, end).toString())
            (marginLeft + paddingLeft + textSize + paddingRight + marginRight).toInt()
        }
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {

        text?.let {
            // A textColor of 0 keeps the paint's colour. Otherwise the colour is set on the passed
            // paint itself.
            if (textColor != 0)
                paint.color = textColor

            val xPosition = x + marginLeft + paddingLeft
            // The baseline is raised by half the font descent, moved down by marginTop and
            // paddingTop, and moved up by marginBottom.
            val yPosition = (y - paint.fontMetricsInt.descent / 2).toFloat() + marginTop + paddingTop - marginBottom

            canvas.drawText(it, start, end, xPosition, yPosition, paint)
        }
    }
}
