/*
 * Sends a checkout fines_list expand analytics event each time the expandable fines list reports a
 * group expansion, whatever the position, origin or payload.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkoutNew

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager

import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

object NewPayFragmentGroupExpandListener : RecyclerViewExpandableItemManager.OnGroupExpandListener {
    override fun onGroupExpand(groupPosition: Int, fromUser: Boolean, payload: Any?) {
        BaseApplicationContext.getApp().analyticsService.send("checkout", "fines_list", "expand")
    }
}
