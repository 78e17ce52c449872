/*
 * Forwards a click to the holder's sendNegativeRate, ignoring the clicked view.
 */
package org.brirodor.finesNotCommercial.ui.fines

import android.view.View

class RateNegativeClickListener(val holder: FineItemAdapter.ChildViewHolderRate) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.sendNegativeRate()
    }
}
