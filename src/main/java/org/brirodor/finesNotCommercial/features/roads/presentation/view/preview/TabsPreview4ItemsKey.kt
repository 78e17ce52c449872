/*
 * Turns an item-based key function into an index-based one: invoke(i) returns key(items[i]), so
 * each key follows the item at that position.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import org.brirodor.finesNotCommercial.features.roads.presentation.models.TabItemEntity

internal class TabsPreview4ItemsKey(
    private val key: (TabItemEntity) -> Any,
    private val items: List<TabItemEntity>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
