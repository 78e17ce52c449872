/*
 * Represents road-charge API failures as a closed set of exception cases that callers can match
 * exhaustively with when. Each case carries either the underlying Throwable or a message, and two
 * cases also carry a numeric code.
 */
package org.brirodor.finesNotCommercial.features.roads.domain.exception

/**
 * Ошибки API начислений
 */
sealed class RoadChargeApiException : Exception() {
    /**
     * Only cause is overridden here, so message is null because the superclass Exception() gets no
     * arguments.
     */
    data class NetworkError(override val cause: Throwable) : RoadChargeApiException()
    data class Unauthorized(override val message: String) : RoadChargeApiException()
    data class Forbidden(override val message: String) : RoadChargeApiException()
    data class NotFound(override val message: String) : RoadChargeApiException()
    data class ServerError(val code: Int, override val message: String) : RoadChargeApiException()
    data class HttpError(val code: Int, override val message: String) : RoadChargeApiException()
    data class UnknownError(override val cause: Throwable) : RoadChargeApiException()
}
