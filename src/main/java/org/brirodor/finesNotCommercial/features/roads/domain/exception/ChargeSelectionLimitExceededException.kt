package org.brirodor.finesNotCommercial.features.roads.domain.exception

/**
 * Thrown when trying to select more charges than allowed
 */
class ChargeSelectionLimitExceededException(
    limit: Int,
    selected: Int
) : DomainException("Cannot select more than $limit charges. Currently selected: $selected")
