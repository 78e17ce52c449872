package org.brirodor.finesNotCommercial.features.roads.domain.exception

/**
 * Thrown when trying to use an invalid or non-existent vehicle requisite ID
 */
class InvalidRequisiteException(
    requisiteId: Long
) : DomainException(
    "Invalid vehicle requisite ID: $requisiteId"
)
