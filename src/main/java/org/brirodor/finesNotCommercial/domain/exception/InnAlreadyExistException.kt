/*
 * An InnException that keeps the conflicting innNumber for callers to read.
 */
package org.brirodor.finesNotCommercial.domain.exception

class InnAlreadyExistException(
        val innNumber: String
) : InnException("Inn already exist exception")
