package org.brirodor.finesNotCommercial.ui.other.swiperefresh

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * The indicator over a pull-to-refresh list: [ready] fades it in with the pulled fraction (0 hides
 * it), [triggered] shows it spinning until the next ready(0f).
 */
class TopAndBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val progress = ProgressBar(context).apply { isIndeterminate = true }

    init {
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        visibility = View.GONE
    }

    fun ready(fraction: Float) {
        visibility = if (fraction > 0f) View.VISIBLE else View.GONE
        alpha = fraction
    }

    fun triggered() {
        visibility = View.VISIBLE
        alpha = 1f
    }
}
