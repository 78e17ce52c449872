package org.brirodor.finesNotCommercial.ui.tabFines.fines.fines

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.databinding.FragmentFineitemListBinding
import org.brirodor.finesNotCommercial.ui.other.swiperefresh.EasyPullLayout

/**
 * Showing takes effect at once; hiding waits 2000 ms.
 */
class RefreshVisibilityBlock(private val needShow: Boolean, private val binding: FragmentFineitemListBinding) {
    fun run() {
        // The pending stopper is kept on this list's own view, so a new load cancels it.
        (binding.swiperefresh.getTag(R.id.swiperefresh) as? Runnable)?.let { binding.swiperefresh.removeCallbacks(it) }
        if (needShow) {
            binding.swiperefresh.showRefresh(EasyPullLayout.TYPE_EDGE_TOP)
        } else {
            // stop after some time
            val stopper = SwipeRefreshStopper(binding)
            binding.swiperefresh.setTag(R.id.swiperefresh, stopper)
            binding.swiperefresh.postDelayed(stopper, 2000)
        }
    }
}
