package org.brirodor.finesNotCommercial.features.roads.presentation.mappers

import org.brirodor.finesNotCommercial.features.roads.domain.model.AutoTabEntity
import org.brirodor.finesNotCommercial.features.roads.presentation.models.TabItemEntity

object TabItemMapper {
    
    fun AutoTabEntity.toUiModel(isSelected: Boolean = false): TabItemEntity {
        // The name falls back from title to licenseNumber and then to an empty string. hasWarning
        // is always false here.
        return TabItemEntity(
            id = this.id,
            autoName = this.title ?: this.licenseNumber ?: "",
            hasWarning = false,
            isSelected = isSelected,
            statusAuto = this.statusAuto,
            count = this.count
        )
    }
}
