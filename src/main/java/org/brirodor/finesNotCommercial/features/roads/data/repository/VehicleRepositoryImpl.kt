package org.brirodor.finesNotCommercial.features.roads.data.repository

import org.brirodor.finesNotCommercial.data.repository.ReqsRepository
import org.brirodor.finesNotCommercial.features.roads.domain.mapper.AutoReqsMapper
import org.brirodor.finesNotCommercial.features.roads.domain.model.AutoTabEntity
import org.brirodor.finesNotCommercial.features.roads.domain.repository.VehicleRepository

class VehicleRepositoryImpl(
    private val reqsRepository: ReqsRepository
) : VehicleRepository {

    override suspend fun getAllVehicles(): List<AutoTabEntity> {
        return reqsRepository.getAll()
            .filter { it.isAuto() }
            .map { AutoReqsMapper.toDomain(it) }
    }

    override suspend fun getVehicleById(id: Long): AutoTabEntity? {
        // Returns null both when no requisite has this id and when the one found is not a vehicle,
        // so callers cannot tell these cases apart.
        return reqsRepository.getReqsById(id)
            ?.takeIf { it.isAuto() }
            ?.let(AutoReqsMapper::toDomain)
    }

}
