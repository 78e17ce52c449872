package org.brirodor.finesNotCommercial.features.roads.domain.exception

/**
 * Thrown when payment order has expired
 */
class PaymentOrderExpiredException(
    orderId: Int
) : DomainException("Payment order with ID $orderId has expired")
