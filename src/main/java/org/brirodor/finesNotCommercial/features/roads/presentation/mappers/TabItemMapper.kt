/*
 * Converts an AutoTabEntity into a tab model. The label falls back from title to license number to
 * an empty string, and isUpdated always starts false.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.mappers

import org.brirodor.finesNotCommercial.features.roads.domain.model.AutoTabEntity
import org.brirodor.finesNotCommercial.features.roads.presentation.models.TabItemEntity

object TabItemMapper {
    
    fun toUiModel(entity: AutoTabEntity, isSelected: Boolean = false): TabItemEntity = with(entity) {
        return TabItemEntity(
            id = this.id,
            title = this.title ?: this.licenseNumber ?: "",
            isUpdated = false,
            isSelected = isSelected,
            status = this.statusAuto,
            count = this.count
        )
    }
}
