package org.brirodor.finesNotCommercial.features.roads.domain.exception

/**
 * Thrown when UIN format is invalid
 */
class InvalidUinFormatException(
    uin: String
) : DomainException("Invalid UIN format: $uin. UIN must be 20-25 digits.")
