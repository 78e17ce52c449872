/*
 * Smoothly scrolls the holder adapter's RecyclerView to its last item.
 */
package org.brirodor.finesNotCommercial.ui.fines

/**
 *
 * Прокручивает вниз ленту
 *
 */
class RateScrollRunnable(val holder: FineItemAdapter.ChildViewHolderRate) : Runnable {
    override fun run() {
        if (holder.adapter.mRecyclerView != null) {
            // Without an attached adapter, count falls back to 1, so the target is position 0; an
            // adapter with zero items gives a target of -1.
            val count = if (holder.adapter.mRecyclerView!!.adapter?.itemCount != null) {
                holder.adapter.mRecyclerView!!.adapter?.itemCount!!
            } else {
                1
            }
            holder.adapter.mRecyclerView!!.smoothScrollToPosition(count - 1)
        }
    }
}
