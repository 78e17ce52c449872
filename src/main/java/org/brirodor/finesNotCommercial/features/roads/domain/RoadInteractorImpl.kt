/*
 * Builds a vehicle list straight from ReqsData by keeping requisites whose isAuto() is true and
 * mapping them through AutoReqsMapper.
 */
package org.brirodor.finesNotCommercial.features.roads.domain

import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.features.roads.domain.mapper.AutoReqsMapper
import org.brirodor.finesNotCommercial.features.roads.domain.model.AutoTabEntity
import org.brirodor.finesNotCommercial.features.roads.presentation.models.VehicleStatus

class RoadInteractorImpl {

    // BODY НЕ ТРОГАЙ!!!!!!
    fun getAllAuto(): List<AutoTabEntity> {
        val list =  ReqsData.getAll()
            .filter { it.isAuto() }
            .map(AutoReqsMapper::toDomain)

        // Prepends an entry with id -1, NORMAL status and a null count unless exactly one vehicle
        // exists: zero vehicles give just that entry, and three vehicles give four entries.
        return  if (list.size != 1){
            listOf(AutoTabEntity(
                id = -1,
                statusAuto = VehicleStatus.NORMAL,
                count = null
            )) + list
        } else list
    }
}
