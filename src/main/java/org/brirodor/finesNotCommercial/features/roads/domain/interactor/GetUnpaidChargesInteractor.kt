package org.brirodor.finesNotCommercial.features.roads.domain.interactor

import org.brirodor.finesNotCommercial.features.roads.domain.exception.InvalidRequisiteException
import org.brirodor.finesNotCommercial.features.roads.domain.model.RoadCharge
import org.brirodor.finesNotCommercial.features.roads.domain.repository.RoadChargeRepository

/**
 * Получает только неоплаченные начисления.
 */
class GetUnpaidChargesInteractor(
    private val roadChargeRepository: RoadChargeRepository
) {

    /**
     * Получает все неоплаченные начисления по всем реквизитам.
     */
    suspend operator fun invoke(): List<RoadCharge> {
        // Repository results are filtered again by canBePaid, so only charges that can be paid now
        // are returned.
        return roadChargeRepository.getUnpaidCharges()
            .filter { it.canBePaid() } // Дополнительная бизнес-логика
    }

    /**
     * Получает неоплаченные начисления для конкретного реквизита.
     *
     * @param requisiteId ID реквизита
     * @throws InvalidRequisiteException если requisiteId <= 0
     */
    @Throws(InvalidRequisiteException::class)
    suspend operator fun invoke(requisiteId: Long): List<RoadCharge> {
        // Zero and negative IDs throw InvalidRequisiteException here, not the
        // IllegalArgumentException the count interactor throws, so callers must catch it
        // separately.
        if (requisiteId <= 0) {
            throw InvalidRequisiteException(requisiteId)
        }

        return roadChargeRepository.getUnpaidChargesByRequisite(requisiteId)
            .filter { it.canBePaid() }
    }
}
