package org.brirodor.finesNotCommercial.domain.useCase

import org.brirodor.finesNotCommercial.data.repository.ReqsRepository

/** Whether the user has any car or driver licence stored. */
class HasReqsUseCase(private val reqsRepository: ReqsRepository) {
    suspend operator fun invoke(): Boolean = reqsRepository.hasReqs()
}
