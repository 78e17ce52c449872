package org.brirodor.finesNotCommercial.features.roads.domain.exception

/**
 * Thrown when trying to pay charges with invalid amount (zero or negative)
 */
class InvalidRoadChargeAmountException(
    amount: String
) : DomainException(
    "Invalid road charge amount: $amount. Amount must be positive."
)
