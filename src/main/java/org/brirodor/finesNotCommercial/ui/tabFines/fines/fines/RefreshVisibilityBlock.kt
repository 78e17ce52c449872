package org.brirodor.finesNotCommercial.ui.tabFines.fines.fines

import org.brirodor.finesNotCommercial.databinding.FragmentFineitemListBinding

/**
 * Showing takes effect at once; hiding waits 2000 ms.
 */
class RefreshVisibilityBlock(private val needShow: Boolean, private val binding: FragmentFineitemListBinding) {
    fun run() {
        if (needShow) {
            binding.swiperefresh.showRefresh(1)
        } else {
            // stop after some time
            binding.swiperefresh.postDelayed(SwipeRefreshStopper(binding), 2000)
        }
    }
}
