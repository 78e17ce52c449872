package org.brirodor.finesNotCommercial.features.roads.domain.exception

/**
 * Thrown when payment data is missing required fields
 */
class InsufficientPaymentDataException(
    missingField: String
) : DomainException("Insufficient payment data: missing $missingField")
