/*
 * Tells DiffUtil how two AutoTab lists differ. Rows are matched by id, and then whole-object
 * equality decides whether a matched row changed.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.adapter

import androidx.recyclerview.widget.DiffUtil
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.AutoTab

/**
 * Both lists are read by position during the diff, so they must not change until it finishes.
 */
class AutoTabDiffCallback(
    private val oldList: List<AutoTab>,
    private val newList: List<AutoTab>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Сравниваем по уникальному ID
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Сравниваем все данные (автоматически вызывает equals)
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
