/*
 * Draws a centered white letter over a rectangle filled in the builder's color. The constructor
 * moves the Builder's values into a letter paint and into the inherited fill paint. draw paints
 * the shape first, then the letter, sized from the bounds when no fixed size is given.
 */
package app.core

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape

/**
 * This Drawable draws a drawable in which there is a letter on a background of a given color.
 *
 */
class LetterAvatarDrawable : ShapeDrawable {

  private val text: String
  private val textSize: Int
  /**
   * Both intrinsic sizes stay at -1, so the drawable reports no intrinsic size and draw uses the
   * bounds instead.
   */
  private val intrinsicHeight: Int = -1
  private val intrinsicWidth: Int = -1
  private val paint: Paint

  constructor(builder: Builder) : super(builder.shape) {
    text = builder.text
    val color: Int = builder.color
    textSize = builder.textSize
    paint = Paint()
    paint.color = 0xFFFFFFFF.toInt()
    paint.isAntiAlias = true
    paint.isFakeBoldText = false
    paint.style = Paint.Style.FILL
    paint.typeface = builder.typeface
    paint.textAlign = Paint.Align.CENTER
    paint.strokeWidth = BORDER_THICKNESS
    val borderPaint = Paint()
    borderPaint.color = darken(color)
    borderPaint.style = Paint.Style.STROKE
    borderPaint.strokeWidth = BORDER_THICKNESS
    // getPaint is the shape's fill paint, so the background takes the builder color while the
    // letter stays white.
    val paint1 = getPaint()
    paint1.color = color
  }

  override fun getIntrinsicWidth(): Int {
    return intrinsicWidth
  }

  override fun getIntrinsicHeight(): Int {
    return intrinsicHeight
  }

  override fun draw(canvas: Canvas) {
    super.draw(canvas)
    val bounds: Rect = getBounds()
    val count = canvas.save()
    canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
    var width = intrinsicWidth
    var height = intrinsicHeight
    if (width < 0) {
      width = bounds.width()
    }
    if (height < 0) {
      height = bounds.height()
    }
    // The Builder's textSize is always -1, so for 96x64 bounds the letter size is min(96, 64) / 2
    // = 32.
    val textSize = if (textSize < 0) Math.min(width, height) / 2 else textSize
    paint.textSize = textSize.toFloat()
    // Subtracting half of ascent plus descent moves the baseline so the glyphs sit vertically
    // centered in the bounds.
    canvas.drawText(
      text!!,
      width / 2.0f,
      (height / 2).toFloat() - (paint.descent() + paint.ascent()) / 2,
      paint
    )
    canvas.restoreToCount(count)
  }

  /**
   * Only the letter paint changes; the background fill keeps its own alpha.
   */
  override fun setAlpha(alpha: Int) {
    paint.alpha = alpha
  }

  override fun setColorFilter(filter: ColorFilter?) {
    paint.colorFilter = filter
  }

  companion object {
    private val BORDER_THICKNESS = 0f
    /**
     * Scales each channel by 0.9 and returns an opaque color, so a channel of 200 becomes 180.
     */
    private fun darken(color: Int): Int {
      return Color.rgb(
        (0.9f * Color.red(color)).toInt(), (0.9f * Color.green(
          color
        )).toInt(), (0.9f * Color.blue(color)).toInt()
      )
    }
  }

  class Builder {
    var text: String = ""

    var color: Int = Color.GRAY

    var shape: RectShape = RectShape()
    val typeface: Typeface? = Typeface.create("sans-serif-light", Typeface.NORMAL)

    val textSize: Int
      get() = -1
  }
}
