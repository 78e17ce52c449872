package org.brirodor.finesNotCommercial.features.roads.domain.exception

/**
 * Thrown when payment order processing times out
 */
class OrderProcessingTimeoutException(
    orderId: Int
) : DomainException("Payment order $orderId processing timeout")
