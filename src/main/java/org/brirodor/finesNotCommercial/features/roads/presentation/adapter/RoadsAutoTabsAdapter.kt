package org.brirodor.finesNotCommercial.features.roads.presentation.adapter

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

/**
 * Адаптер для фрагментов с табами авто для страницы дорог
 */
class RoadsAutoTabsAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle
): FragmentStateAdapter(fm, lifecycle) {
    
    private var items: List<AutoTab> = emptyList()
    
    companion object {
        // Специальный ID для вкладки "Все"
        const val ALL_TAB_AUTO_ID = -1L
        const val ALL_TAB_ID = "###all###"
    }
    
    /**
     * Подготавливает список элементов, добавляя вкладку "Все" если элементов больше одного
     */
    private fun prepareListWithAllTab(originalItems: List<AutoTab>): List<AutoTab> {
        // With zero or one car no "All" tab is added and the list passes through unchanged.
        if (originalItems.size <= 1) return originalItems
        
        val allTabTitle = BaseApplicationContext.app.getString(R.string.all)
        // createFragment recognises this tab by licenseNumber equal to ALL_TAB_ID, not by its id.
        val allTab = AutoTab(
            ALL_TAB_AUTO_ID,
            allTabTitle,
            ALL_TAB_ID,
            CustomReqsTabView.OsagoStatus.COMPLETE,
            true
        )
        
        // Вкладка "Все" всегда первая
        return listOf(allTab) + originalItems
    }
    
    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        val item = items[position]
        // Для вкладки "Все" создаем фрагмент с id по умолчанию
        // Для остальных вкладок создаем фрагмент с id конкретного авто
        return if (item.licenseNumber == ALL_TAB_ID) {
            ListOsagoFragment.newInstance()
        } else {
            ListOsagoFragment.newInstance(item.id)
        }
    }

    // Обязательно указываем уникальные ID для фрагментов
    override fun getItemId(position: Int): Long {
        // containsItem must use the same formula, or FragmentStateAdapter will drop or
        // misattribute fragments. Distinct ids with equal hash codes would share one item ID.
        return items[position].id.hashCode().toLong()
    }

    // Правильно подсказываем Адаптеру как понять есть ли у него фрагмент с указанным Id
    override fun containsItem(itemId: Long): Boolean {
        return items.any { it.id.hashCode().toLong() == itemId }
    }

    public fun getItemAt(position: Int): AutoTab? = items.getOrNull(position)
    
    fun submitList(newItems: List<AutoTab>){
        val preparedList = prepareListWithAllTab(newItems)
        // The diff is computed against the current items, so it must run before they are replaced.
        val sortDiff = DiffUtil.calculateDiff(
            AutoTabDiffCallback(
                oldList = items,
                newList = preparedList,
            )
        )

        // items is replaced before dispatching, so the adapter answers the resulting callbacks
        // from the new list.
        items = preparedList
        sortDiff.dispatchUpdatesTo(this)
    }
}
