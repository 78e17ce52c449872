/*
 * Turns an item-based content-type function into an index-based one by looking up items[index]
 * first, so an index outside the list throws.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import org.brirodor.finesNotCommercial.features.roads.presentation.models.TabItemEntity

internal class TabsPreview4ItemsContentType(
    private val contentType: (TabItemEntity) -> Any?,
    private val items: List<TabItemEntity>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
