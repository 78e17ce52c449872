/*
 * Maps any throwable to an ApiException so that callers deal with one error type. Network
 * failures, and a request error carrying the no-internet code, become
 * NoInternetConnectionException. Everything else falls back to a default that the caller can
 * choose.
 */
package org.brirodor.finesNotCommercial.domain.exception

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.utils.Constants

abstract class ApiException(override val message: String) : Exception(message) {
    companion object {
        /**
         * Unknown host, refused connection and socket timeout all count as no connection. A
         * RequestErrorException with any other errorCode, or any other throwable, returns
         * defaultException unchanged.
         */
        fun get(exception: Throwable, defaultException: ApiException = UnhandledException()): ApiException {
            var result = defaultException
            result = when (exception) {
                is UnknownHostException, is ConnectException, is SocketTimeoutException -> {
                    NoInternetConnectionException()
                }
                is RequestErrorException -> when (exception.errorCode) {
                    Constants.ERROR_CODE_NO_INTERNET -> {
                        NoInternetConnectionException()
                    }
                    else -> result
                }
                else -> {
                    result
                }
            }
            return result
        }
    }
}
