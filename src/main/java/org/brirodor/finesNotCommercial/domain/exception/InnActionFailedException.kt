/*
 * An InnException that carries a fixed message and no extra fields.
 */
package org.brirodor.finesNotCommercial.domain.exception

class InnActionFailedException : InnException("Inns sync failed")
