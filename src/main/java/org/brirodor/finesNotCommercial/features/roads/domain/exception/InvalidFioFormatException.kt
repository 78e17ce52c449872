package org.brirodor.finesNotCommercial.features.roads.domain.exception

/**
 * Thrown when FIO format is invalid
 */
class InvalidFioFormatException(
    fio: String
) : DomainException("Invalid FIO format: $fio. Please provide full name in Cyrillic.")
