package org.brirodor.finesNotCommercial.features.roads.domain.exception

/**
 * Thrown when payment amount doesn't match order amount
 */
class PaymentAmountMismatchException(
    expected: String,
    actual: String
) : DomainException("Payment amount mismatch. Expected: $expected, but got: $actual")
