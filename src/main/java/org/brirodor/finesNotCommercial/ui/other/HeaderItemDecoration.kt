/*
 * Pins the header of the group holding the topmost visible item by drawing a separately bound copy
 * of it over the list. onDrawOver finds the adapter position under the top padding, and
 * headerViewFor walks back to the nearest header at or before it. headerViewFor then creates,
 * binds, measures and lays out a detached holder for that header. The holder is cached in
 * currentHeader until the layout hook from doOnEachNextLayout clears it. When the item just below
 * the header's height is a later header, the drawn copy is shifted up or faded instead.
 */
package org.brirodor.finesNotCommercial.ui.other

import android.view.View

/**
 * The listener is never removed, so the action runs after every layout change of the view, not
 * only the next one.
 */
inline fun View.doOnEachNextLayout(crossinline action: (view: View) -> Unit) {
    addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
        action(view)
    }
}

/**
 * Keeps the group header of the first visible item pinned at the top of the list, drawn from a
 * detached holder. With [shouldFadeOutHeader] the pinned header fades as the next header pushes
 * it up; without it the header slides up.
 */
class HeaderItemDecoration(
    parent: androidx.recyclerview.widget.RecyclerView,
    private val shouldFadeOutHeader: Boolean = false,
    private val isHeader: (itemPosition: Int) -> Boolean
) : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {

    /**
     * Adapter position of the pinned header and its detached holder, reused while the top group's
     * header position stays the same.
     */
    private var currentHeader: Pair<Int, androidx.recyclerview.widget.RecyclerView.ViewHolder>? = null

    init {
        // Clearing the cache on every layout forces a fresh bind and measure, so data or width
        // changes reach the pinned copy.
        parent.doOnEachNextLayout { currentHeader = null }
    }

    override fun onDrawOver(c: android.graphics.Canvas, parent: androidx.recyclerview.widget.RecyclerView, state: androidx.recyclerview.widget.RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val topChild = parent.findChildViewUnder(parent.paddingLeft.toFloat(), parent.paddingTop.toFloat()) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild).takeIf { it != androidx.recyclerview.widget.RecyclerView.NO_POSITION } ?: return
        val header = headerViewFor(topPosition, parent) ?: return
        // Probes the item under the pinned header's bottom edge; if that item is a later header,
        // the two are about to collide.
        val contact = parent.findChildViewUnder(parent.paddingLeft.toFloat(), parent.paddingTop + header.height.toFloat())
        val contactPosition = contact?.let { parent.getChildAdapterPosition(it) } ?: -1
        val saveCount = c.save()
        if (contact != null && contactPosition > topPosition && isHeader(contactPosition)) {
            // For a 60px header and a next header whose top is at 20, the offset is -40, so the
            // copy ends exactly at the next header's top.
            val offset = (contact.top - header.height).toFloat()
            if (shouldFadeOutHeader) {
                // The alpha scales with how much room is left: a top of 30 against a height of 60
                // gives 127, clamped to 0..255.
                c.saveLayerAlpha(0f, 0f, c.width.toFloat(), c.height.toFloat(), (255 * (contact.top.toFloat() / header.height)).toInt().coerceIn(0, 255))
                c.translate(0f, parent.paddingTop.toFloat())
            } else {
                c.translate(0f, offset)
            }
        } else {
            c.translate(0f, parent.paddingTop.toFloat())
        }
        header.draw(c)
        // Restoring to the first save count also pops the alpha layer when one was pushed.
        c.restoreToCount(saveCount)
    }

    private fun headerViewFor(itemPosition: Int, parent: androidx.recyclerview.widget.RecyclerView): View? {
        val adapter = parent.adapter ?: return null
        // The item itself counts if it is a header; with no header at or before it, nothing is
        // drawn.
        val headerPosition = (itemPosition downTo 0).firstOrNull { isHeader(it) } ?: return null
        currentHeader?.takeIf { it.first == headerPosition }?.let { return it.second.itemView }
        // The holder is never attached to the RecyclerView, so the cast is needed to call the
        // generic onBindViewHolder directly.
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(headerPosition))
        @Suppress("UNCHECKED_CAST")
        (adapter as androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>).onBindViewHolder(holder, headerPosition)
        // The width is fixed to the content width and the height left unspecified, so the header
        // takes its natural height; it is laid out at 0,0 because the canvas translation positions
        // it.
        val width = View.MeasureSpec.makeMeasureSpec(parent.width - parent.paddingLeft - parent.paddingRight, View.MeasureSpec.EXACTLY)
        holder.itemView.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        holder.itemView.layout(0, 0, holder.itemView.measuredWidth, holder.itemView.measuredHeight)
        currentHeader = headerPosition to holder
        return holder.itemView
    }
}
