package org.brirodor.finesNotCommercial.domain.useCase

import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.repository.ReqsRepository

/** The stored reqs (car or driver licence) of this reqs id; null when none is stored. */
class GetReqsUseCase(private val reqsRepository: ReqsRepository) {
    suspend operator fun invoke(id: String): ReqsData? = reqsRepository.getReqs(id)
}
