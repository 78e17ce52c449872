package org.brirodor.finesNotCommercial.ui.other.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws its text as a rounded chip (a light fill behind the text, with side padding). A chip is
 * never wider than [maxWidth] px, the width of the view it sits in (0 means no limit).
 */
class EmailChipsSpan(private val maxWidth: Int) : ReplacementSpan() {

    private val padding = 24f

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (text == null) return 0
        val width = (paint.measureText(text, start, end) + 2 * padding).toInt()
        return if (maxWidth > 0) minOf(width, maxWidth) else width
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        if (text == null) return
        val width = getSize(paint, text, start, end, null).toFloat()
        val textColor = paint.color
        paint.color = CHIP_COLOR
        val rect = RectF(x, top.toFloat(), x + width, bottom.toFloat())
        canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, paint)
        paint.color = textColor
        canvas.save()
        canvas.clipRect(rect)
        canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)
        canvas.restore()
    }

    private companion object {
        const val CHIP_COLOR = 0xFFE8EAED.toInt()
    }
}
