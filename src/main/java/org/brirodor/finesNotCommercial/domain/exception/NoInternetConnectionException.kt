/*
 * The ApiException that ApiException.get returns for connection failures.
 */
package org.brirodor.finesNotCommercial.domain.exception

class NoInternetConnectionException : ApiException("No internet connection")
