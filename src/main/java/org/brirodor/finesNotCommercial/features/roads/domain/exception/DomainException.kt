package org.brirodor.finesNotCommercial.features.roads.domain.exception

/**
 * Base class for all domain exceptions
 */
sealed class DomainException(
    message: String,
    cause: Throwable? = null
) : Exception(message, cause)
