package org.brirodor.finesNotCommercial.ui.other.swiperefresh

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Pull-to-refresh container of the fines and taxes lists: pulling the content down from its top
 * edge reports the pulled fraction of [triggerDistance] to the pull listener, and releasing past
 * it calls the trigger listener with (TYPE_EDGE_TOP, true). [showRefresh]/[stop] show and hide the
 * refresh state on the TopAndBottomView children.
 */
class EasyPullLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var onPull: ((Int, Float?, Boolean?) -> Unit)? = null
    private var onTrigger: ((Int, Boolean) -> Unit)? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val triggerDistance = resources.displayMetrics.density * 80
    private var startY = 0f
    private var pulling = false
    var isRefreshing = false
        private set

    fun setOnPullListener(listener: (side: Int, fraction: Float?, changed: Boolean?) -> Unit) {
        onPull = listener
    }

    fun setOnTriggerListener(listener: (side: Int, isActive: Boolean) -> Unit) {
        onTrigger = listener
    }

    fun showRefresh(side: Int) {
        isRefreshing = true
        indicators().forEach { it.triggered() }
    }

    fun stop() {
        isRefreshing = false
        pulling = false
        indicators().forEach { it.ready(0f) }
    }

    private fun indicators() = (0 until childCount).map { getChildAt(it) }.filterIsInstance<TopAndBottomView>()

    private fun content(): View? = (0 until childCount).map { getChildAt(it) }.lastOrNull { it !is TopAndBottomView }

    /** A list is at its top when its first row is, though that row may have no height (a hidden group header). */
    private fun contentAtTop(): Boolean = when (val content = content()) {
        is RecyclerView -> content.getChildAt(0)?.let { content.getChildAdapterPosition(it) == 0 && it.top >= content.paddingTop } ?: true
        else -> content?.canScrollVertically(-1) != true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> { startY = ev.y; pulling = false }
            MotionEvent.ACTION_MOVE -> if (!isRefreshing && ev.y - startY > touchSlop && contentAtTop()) pulling = true
        }
        return pulling
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!pulling) return super.onTouchEvent(ev)
        val fraction = ((ev.y - startY) / triggerDistance).coerceIn(0f, 1f)
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> onPull?.invoke(TYPE_EDGE_TOP, fraction, fraction >= 1f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pulling = false
                val active = fraction >= 1f && ev.actionMasked == MotionEvent.ACTION_UP
                if (active) showRefresh(TYPE_EDGE_TOP) else onPull?.invoke(TYPE_EDGE_TOP, 0f, false)
                onTrigger?.invoke(TYPE_EDGE_TOP, active)
            }
        }
        return true
    }

    companion object {
        const val TYPE_EDGE_TOP = 1
    }
}
