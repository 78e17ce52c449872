/*
 * The default ApiException that ApiException.get returns for unrecognised errors.
 */
package org.brirodor.finesNotCommercial.domain.exception

class UnhandledException : ApiException("Unhandled api exception")
