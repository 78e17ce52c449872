/*
 * Hides the adapter's pay button while the watched view has focus and shows it again when focus
 * leaves.
 */
package org.brirodor.finesNotCommercial.ui.fines

import android.view.View

class RatePayButtonFocusListener(val holder: FineItemAdapter.ChildViewHolderRate) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        holder.adapter.mRecyclerListener.setPayButtonVisible(!hasFocus)
    }
}
