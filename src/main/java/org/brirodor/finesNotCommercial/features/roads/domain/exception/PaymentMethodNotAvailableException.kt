package org.brirodor.finesNotCommercial.features.roads.domain.exception

/**
 * Thrown when payment method is not available
 */
class PaymentMethodNotAvailableException(
    method: String,
    reason: String
) : DomainException("Payment method $method is not available: $reason")
