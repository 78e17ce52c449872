package org.brirodor.finesNotCommercial.features.roads.domain.exception

/**
 * Начисление не найдено
 */
class RoadChargeNotFoundException(chargeId: Long): 
    DomainException("Road charge with ID $chargeId not found")
