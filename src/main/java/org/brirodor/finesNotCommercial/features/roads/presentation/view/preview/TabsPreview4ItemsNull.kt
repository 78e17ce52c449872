/*
 * Supplies an item function that ignores its argument and returns null for every TabItemEntity.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import org.brirodor.finesNotCommercial.features.roads.presentation.models.TabItemEntity

internal object TabsPreview4ItemsNull : (TabItemEntity) -> Nothing? {
    override fun invoke(item: TabItemEntity): Nothing? {
        return null
    }
}
