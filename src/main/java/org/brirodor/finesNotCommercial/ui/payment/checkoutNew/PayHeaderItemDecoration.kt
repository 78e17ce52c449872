/*
 * Pins a header row over the top and a footer row over the bottom of a RecyclerView, where the
 * isHeader and isFooter predicates decide which rows qualify. On each onDrawOver, the child at the
 * top padding edge is traced back to the nearest header at or above it, and the child at the
 * bottom edge is traced forward to a footer. Each one is created and bound through the adapter,
 * measured off-screen and drawn onto the canvas. The holders are cached in topHeader and
 * bottomHeader, which the touch listener also uses to route taps. Data or layout changes clear
 * both caches.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkoutNew

import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class PayHeaderItemDecoration(
    parent: RecyclerView,
    private val isHeader: (Int) -> Boolean,
    private val isFooter: (Int) -> Boolean,
    private val onHeaderClick: (Int) -> Unit,
    private val onFooterClick: (Int) -> Unit,
) : RecyclerView.ItemDecoration() {

    /**
     * Position and bound holder of the pinned header. It is reused while the position and view
     * type match, and is null before the first draw or after a reset.
     */
    private var topHeader: Pair<Int, RecyclerView.ViewHolder?>? = null
    /**
     * Footer counterpart of topHeader. It is set to null whenever no footer follows the bottom
     * item.
     */
    private var bottomHeader: Pair<Int, RecyclerView.ViewHolder?>? = null

    init {
        // A full data change can put different content at the same positions, so both caches are
        // dropped and rebuilt on the next draw.
        parent.adapter?.registerAdapterDataObserver(object :
            RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                topHeader = null
                bottomHeader = null
            }
        })

        // A resize changes the width the cached views were measured at, so they are discarded.
        parent.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            topHeader = null
            bottomHeader = null
        }

        parent.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Pinned views are not attached children, so the event goes straight to the cached
                // header view. If that view consumes it, the gesture is taken from the list and
                // the header's position is reported.
                if (topHeader?.second?.itemView?.dispatchTouchEvent(e) == true) {
                    onHeaderClick.invoke(topHeader!!.first)
                    return true
                }
                // Shift the event into the coordinate space of the footer drawn at the bottom
                val ev = MotionEvent.obtain(
                    e.downTime, e.eventTime, e.action, e.x, e.y - (parent.height - (bottomHeader?.second?.itemView?.height ?: 0)),
                    e.pressure, e.size, e.metaState, e.xPrecision, e.yPrecision, e.deviceId, e.edgeFlags
                )
                // Example: with a list 1000 px high and a footer 100 px high, a touch at y 950
                // reaches the footer at y 50.
                if (bottomHeader?.second?.itemView?.dispatchTouchEvent(ev) == true) {
                    onFooterClick.invoke(bottomHeader!!.first)
                    return true
                }
                // Neither pinned view handled the event, so the list processes it normally.
                return false
            }
        })
    }

    /**
     * Drawing after the children lets the pinned views cover the items scrolled beneath them.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        drawTop(c, parent)
        drawFooter(c, parent)
    }

    private fun getHeaderViewForItem(itemPosition: Int, parent: RecyclerView): View? {
        parent.adapter ?: return null
        val headerPosition = getHeaderPositionForItem(itemPosition)
        if (headerPosition == -1) return null
        val viewType = parent.adapter?.getItemViewType(headerPosition) ?: return null
        // Reuse avoids creating and binding a holder every frame. A different view type at the
        // same position forces a new holder.
        if (topHeader?.first == headerPosition && topHeader?.second?.itemViewType == viewType) {
            return topHeader?.second?.itemView
        }
        val headerHolder = parent.adapter?.createViewHolder(parent, viewType)
        if (headerHolder != null) {
            parent.adapter?.onBindViewHolder(headerHolder, headerPosition)
            // The holder is never attached to the list, so it must be measured and laid out here
            // before it can draw.
            fixLayoutSize(parent, headerHolder.itemView)
            topHeader = headerPosition to headerHolder
        }
        return headerHolder?.itemView
    }

    private fun getFooterViewForItem(itemPosition: Int, parent: RecyclerView): View? {
        val adapter = parent.adapter ?: return null
        val footerPosition = getFooterPositionForItem(itemPosition, adapter.itemCount)
        // Clearing the cache stops touches from reaching a footer that is no longer drawn.
        if (footerPosition == -1) return null.also { bottomHeader = null }
        val viewType = parent.adapter?.getItemViewType(footerPosition) ?: return null
        if (bottomHeader?.first == footerPosition && bottomHeader?.second?.itemViewType == viewType) {
            return bottomHeader?.second?.itemView
        }
        val footerHolder = parent.adapter?.createViewHolder(parent, viewType)
        if (footerHolder != null) {
            parent.adapter?.onBindViewHolder(footerHolder, footerPosition)
            fixLayoutSize(parent, footerHolder.itemView)
            bottomHeader = footerPosition to footerHolder
        }
        return footerHolder?.itemView
    }

    private fun drawTop(c: Canvas, parent: RecyclerView) {
        val topChild = parent.findChildViewUnder(parent.paddingLeft.toFloat(), parent.paddingTop.toFloat()) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) return
        val headerView = getHeaderViewForItem(topChildPosition, parent)
        headerView?.let { drawHeader(c, it, parent.paddingTop) }
    }

    private fun drawFooter(c: Canvas, parent: RecyclerView) {
        // This probes the bottom edge inside the padding, taking c.height as the list height.
        val footerChild = parent.findChildViewUnder(parent.paddingLeft.toFloat(), c.height - parent.paddingBottom.toFloat()) ?: return
        val footerPosition = parent.getChildAdapterPosition(footerChild)
        if (footerPosition == RecyclerView.NO_POSITION) return
        val footerView = getFooterViewForItem(footerPosition, parent) ?: return
        drawFooter(c, footerView, parent.paddingBottom)
    }

    private fun drawHeader(c: Canvas, header: View, paddingTop: Int) {
        c.save()
        c.translate(0f, (paddingTop).toFloat())
        header.draw(c)
        c.restore()
    }

    private fun drawFooter(c: Canvas, header: View, paddingBottom: Int) {
        // The view is laid out at 0,0, so this translation places it just above the bottom
        // padding. Save and restore keep the shift out of later drawing.
        c.save()
        c.translate(0f, (c.height - header.height).toFloat() - paddingBottom)
        header.draw(c)
        c.restore()
    }

    private fun fixLayoutSize(parent: ViewGroup, view: View) {

        // Specs for parent (RecyclerView)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        // Height is left unbounded so the view takes its own wrap or fixed height.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        // Specs for children (headers)
        val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
        // Padding is subtracted so the width matches what an attached child would get. The view
        // must already have layoutParams.
        val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)

        view.measure(childWidthSpec, childHeightSpec)

        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    private fun getHeaderPositionForItem(itemPosition: Int): Int {
        // Walks backward, checking the item itself first. Example: with headers at 0 and 5, item 7
        // checks 7, 6 and 5, then returns 5. With no header at or above the item, the result is
        // -1.
        var headerPosition = -1
        var currentPosition = itemPosition
        do {
            if (isHeader(currentPosition)) {
                headerPosition = currentPosition
                break
            }
            currentPosition -= 1
        } while (currentPosition >= 0)
        return headerPosition
    }

    private fun getFooterPositionForItem(itemPosition: Int, countItems: Int): Int {
        var footerPosition = -1
        // The loop has no break, so the last footer from the item to the end wins. Example: with
        // footers at 8 and 12 among 15 items, item 3 yields 12.
        for (i in itemPosition until countItems) {
            if (isFooter(i)) footerPosition = i
        }
        return footerPosition
    }
}
