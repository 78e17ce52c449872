/*
 * Switches text to the given typeface and, when they are set, to a text size and colour. The same
 * changes are applied for measuring and for drawing.
 */
package org.brirodor.finesNotCommercial.ui.other

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(
    private val typeface: Typeface,
    private val textSize: Int = 0,
    private val color: Int = 0
) : MetricAffectingSpan() {

    override fun updateMeasureState(textPaint: TextPaint) {
        apply(textPaint)
    }

    override fun updateDrawState(tp: TextPaint?) {
        tp?.let {
            apply(it)
        }
    }

    private fun apply(paint: Paint) {
        val oldStyle = paint.typeface?.style ?: 0
        // Style bits that the old typeface had but the new one lacks are faked on the paint. For
        // example, BOLD_ITALIC text over a plain typeface gets fake bold and a -0.25 skew.
        val fakeStyle = oldStyle and typeface.style.inv()

        if (fakeStyle and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }

        if (fakeStyle and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }

        // A size or colour of 0 leaves the paint's own value unchanged.
        if (textSize > 0)
            paint.textSize = textSize.toFloat()

        if (color != 0)
            paint.color = color

        paint.typeface = typeface
    }
}
