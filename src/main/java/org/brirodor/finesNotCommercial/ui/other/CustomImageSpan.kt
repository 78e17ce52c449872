/*
 * Draws a bitmap inline in text, shifted by fixed top and left margins. The constructor wraps the
 * bitmap in a drawable sized to its intrinsic dimensions. getSize reserves the image width plus
 * the left margin and rewrites the line metrics so the line is tall enough for the image plus the
 * top margin. draw translates the canvas by the same margins before drawing. Both obtain the
 * drawable through getCachedDrawable.
 */
package org.brirodor.finesNotCommercial.ui.other

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan

import java.lang.ref.WeakReference

class CustomImageSpan : DynamicDrawableSpan {

    private var mDrawable: Drawable? = null
    private var mDrawableRef: WeakReference<Drawable>? = null
    private var mContext: Context? = null
    private var marginTop = 0
    private var marginLeft = 0

    constructor(
        mContext: Context,
        bitmap: Bitmap,
        verticalAlignment: Int,
        marginTop: Int,
        marginLeft: Int = 0
    ) : super(verticalAlignment) {
        this.mContext = mContext
        this.marginTop = marginTop
        this.marginLeft = marginLeft

        // Drawable reports -1 for an unknown intrinsic size, so negative sizes are clamped to 0
        // and the bounds never go negative.
        mDrawable = BitmapDrawable(this.mContext!!.resources, bitmap)
        val width = mDrawable!!.intrinsicWidth
        val height = mDrawable!!.intrinsicHeight
        mDrawable!!.setBounds(
            0,
            0,
            if (width > 0) width else 0,
            if (height > 0) height else 0
        )
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fontMetricsInt: Paint.FontMetricsInt?
    ): Int {

        val rect = getCachedDrawable().bounds
        val savedSkewX = paint.textSkewX
        paint.textSkewX = paint.textSkewX + marginLeft * 2f

        fontMetricsInt?.let {
            // The image sits wholly above the baseline: ascent and top become minus (image height
            // + marginTop), and descent and bottom become 0. For example, a 40px image with
            // marginTop 8 gives -48.
            it.ascent = -(rect.bottom + marginTop)
            it.descent = 0
            it.top = fontMetricsInt.ascent
            it.bottom = 0
        }

        paint.textSkewX = savedSkewX
        // The width is the right edge of the bounds plus marginLeft, matching the x shift applied
        // in draw.
        return rect.right + marginLeft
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

        val drawable = getCachedDrawable()
        canvas.save()
        // The origin is the line top plus marginTop and x plus marginLeft. save and restore keep
        // this translation from affecting the text drawn after the span.
        canvas.translate(x + marginLeft, top + marginTop.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    private fun getCachedDrawable(): Drawable {
        var drawable: Drawable? = null

        // The first call stores a weak reference to mDrawable. If that reference is later cleared,
        // getDrawable returns the strongly held mDrawable, and the weak reference is not replaced.
        if (mDrawableRef == null) {
            drawable = getDrawable()
            mDrawableRef = WeakReference<Drawable>(drawable)
        } else {
            drawable = mDrawableRef!!.get()
            if (drawable == null)
                drawable = getDrawable()
        }

        return drawable!!
    }

    override fun getDrawable(): Drawable {
        // mDrawable is always set by the only constructor, so this does not throw once the span is
        // constructed.
        return mDrawable!!
    }
}
