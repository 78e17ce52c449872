package org.brirodor.finesNotCommercial.features.roads.domain.interactor

import org.brirodor.finesNotCommercial.features.roads.domain.repository.RoadChargeRepository

class GetUnpaidChargesCountInteractor(
    private val roadChargeRepository: RoadChargeRepository
) {

    /**
     * Получает количество неоплаченных начислений для всех реквизитов.
     */
    suspend operator fun invoke(): Int {
        // This count does not apply the canBePaid filter, so it can differ from the size of the
        // list GetUnpaidChargesInteractor returns.
        return roadChargeRepository.getUnpaidCount()
    }

    /**
     * Получает количество неоплаченных начислений для конкретного реквизита.
     *
     * @param requisiteId ID реквизита
     * @throws IllegalArgumentException если requisiteId <= 0
     */
    suspend operator fun invoke(requisiteId: Long): Int {
        // Zero and negative IDs throw IllegalArgumentException before the repository is queried.
        require(requisiteId > 0) { "Requisite ID must be positive: $requisiteId" }
        return roadChargeRepository.getUnpaidCountByRequisite(requisiteId)
    }
}
