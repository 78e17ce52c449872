package org.brirodor.finesNotCommercial.features.roads.domain.interactor

import org.brirodor.finesNotCommercial.features.roads.domain.model.RoadCharge
import org.brirodor.finesNotCommercial.features.roads.domain.repository.RoadChargeRepository

/**
 * Interactor for getting paid charges.
 * 
 * Business logic:
 * - Get only paid charges
 * - Filter out unpaid charges
 */
class GetPaidChargesInteractor(
    private val roadChargeRepository: RoadChargeRepository
) {
    /**
     * Gets all paid charges.
     * 
     * @return List of paid road charges
     */
    suspend operator fun invoke(): List<RoadCharge> {
        // Get all paid charges from repository
        return roadChargeRepository.getPaidCharges()
    }
    
    /**
     * Gets paid charges for a specific requisite.
     * 
     * @param requisiteId Requisite identifier
     * @return List of paid charges for this requisite
     */
    suspend operator fun invoke(requisiteId: Long): List<RoadCharge> {
        // Business logic: validate requisiteId
        require(requisiteId > 0) { "Requisite ID must be positive: $requisiteId" }
        
        // Get charges for requisite and filter only paid ones
        return roadChargeRepository.getChargesByRequisite(requisiteId)
            .filter { it.isPaid }
    }
}
