/*
 * Compares two snapshots of AutoTab lists for DiffUtil. Rows count as the same tab when their ids
 * match, and as unchanged when the whole objects are equal. AutoTabsAdapter.submitList builds one
 * of these with its current list and the prepared new list.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.adapter

import androidx.recyclerview.widget.DiffUtil
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.AutoTab

class AutoTabDiffCallback(
    private val oldList: List<AutoTab>,
    private val newList: List<AutoTab>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Identity is the id alone, so a tab whose other fields changed is reported as changed
        // rather than removed and reinserted.
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Only reached for pairs that already share an id; relies on AutoTab's equals.
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size
}
