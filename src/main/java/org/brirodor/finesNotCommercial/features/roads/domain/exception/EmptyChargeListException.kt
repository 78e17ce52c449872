package org.brirodor.finesNotCommercial.features.roads.domain.exception

/**
 * Thrown when no charges are selected for payment
 */
class EmptyChargeListException : DomainException(
    "Charge list cannot be empty for payment processing"
)
