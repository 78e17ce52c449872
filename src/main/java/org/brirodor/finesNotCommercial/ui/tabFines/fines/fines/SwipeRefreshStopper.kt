/*
 * A Runnable that stops the pull-to-refresh animation; it is posted two seconds after refreshing
 * is told to hide.
 */
package org.brirodor.finesNotCommercial.ui.tabFines.fines.fines

import org.brirodor.finesNotCommercial.databinding.FragmentFineitemListBinding

class SwipeRefreshStopper(private val binding: FragmentFineitemListBinding): Runnable {
    override fun run() {
        binding.swiperefresh.stop()
    }
}
