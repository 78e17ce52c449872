/*
 * Feeds a ViewPager2 with one ListOsagoFragment per car tab. submitList takes the caller's tabs
 * and puts a synthetic "all" tab in front when there are two or more. It diffs the result against
 * the current list, swaps it in and dispatches the changes. createFragment, getItemId and
 * containsItem all read the same items list. getItemId and containsItem must derive ids the same
 * way so FragmentStateAdapter can match saved fragments to current tabs.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.ui.other.CustomReqsTabView
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.AutoTab
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.view.ListOsagoFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class AutoTabsAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Always holds the prepared list, including the "all" tab when present.
     */
    private var items: List<AutoTab> = emptyList()

    companion object {
        const val ALL_TAB_ID = "###all###"
        const val ALL_TAB_AUTO_ID = -1L
    }

    // With more than one car an extra "all" tab is put in front of the list
    private fun prepareListWithAllTab(originalItems: List<AutoTab>): List<AutoTab> {
        // Two cars give three tabs, the "all" tab at index 0 then both cars. One car or an empty
        // list passes through unchanged.
        return if (originalItems.size > 1) {
            val allTab = AutoTab(
                ALL_TAB_AUTO_ID,
                BaseApplicationContext.app.getString(R.string.all),
                ALL_TAB_ID,
                CustomReqsTabView.OsagoStatus.COMPLETE,
                false
            )
            listOf(allTab) + originalItems
        } else {
            originalItems
        }
    }

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        val tab = items[position]
        // The "all" tab is recognised by its licenseNumber marker, not by its id, and gets a
        // fragment created without a tab id.
        return if (tab.licenseNumber == ALL_TAB_ID) {
            ListOsagoFragment.newInstance()
        } else {
            ListOsagoFragment.newInstance(tab.id)
        }
    }

    fun getItemAt(position: Int): AutoTab? {
        return items.getOrNull(position)
    }

    override fun getItemId(position: Int): Long {
        // Must match the expression in containsItem; any change has to be made in both places.
        return items[position].id.hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return items.any { it.id.hashCode().toLong() == itemId }
    }

    fun submitList(newItems: List<AutoTab>) {
        val prepared = prepareListWithAllTab(newItems)
        // The diff runs against the old items before they are replaced.
        val diffResult = DiffUtil.calculateDiff(AutoTabDiffCallback(items, prepared))
        // Assigned before dispatch, because the notify calls that follow read getItemCount and
        // item ids from the new list.
        items = prepared
        diffResult.dispatchUpdatesTo(this)
    }
}
