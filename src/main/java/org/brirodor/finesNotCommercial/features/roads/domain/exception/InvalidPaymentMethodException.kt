package org.brirodor.finesNotCommercial.features.roads.domain.exception

/**
 * Thrown when an invalid payment method is specified
 */
class InvalidPaymentMethodException(
    method: String
) : DomainException("Invalid payment method: $method")
