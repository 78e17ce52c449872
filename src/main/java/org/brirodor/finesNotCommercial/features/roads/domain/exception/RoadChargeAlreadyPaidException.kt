package org.brirodor.finesNotCommercial.features.roads.domain.exception

/**
 * Thrown when trying to pay a road charge that has already been paid
 */
class RoadChargeAlreadyPaidException(
    chargeId: Long
) : DomainException("Road charge with ID $chargeId is already paid")
