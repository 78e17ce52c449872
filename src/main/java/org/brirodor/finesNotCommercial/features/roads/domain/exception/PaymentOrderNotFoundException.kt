package org.brirodor.finesNotCommercial.features.roads.domain.exception

/**
 * Thrown when payment order cannot be found
 */
class PaymentOrderNotFoundException(
    orderId: Int
) : DomainException("Payment order with ID $orderId not found")
