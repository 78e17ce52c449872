/*
 * Adds one bottom decoration to the fines list, sized by the pay button gradient, once that
 * gradient has been measured.
 */
package org.brirodor.finesNotCommercial.ui.tabFines.fines.fines

import android.view.ViewTreeObserver

import org.brirodor.finesNotCommercial.databinding.FragmentFineitemListBinding
import org.brirodor.finesNotCommercial.ui.other.LastItemPaddingDecoration

class LastItemPaddingListener(val binding: FragmentFineitemListBinding) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val h = binding.payButtonGradient.height
        // Before measuring the height is 0, so nothing happens and the check repeats on the next
        // layout pass.
        if (h > 0) {
            val vto = binding.list.viewTreeObserver
            vto?.removeOnGlobalLayoutListener(this)
            // Unregistering first keeps later layouts from adding more decorations; a 48 px
            // gradient and 16 px list padding give 64 px.
            binding.list.addItemDecoration(LastItemPaddingDecoration(h + binding.list.paddingBottom))
        }
    }
}
