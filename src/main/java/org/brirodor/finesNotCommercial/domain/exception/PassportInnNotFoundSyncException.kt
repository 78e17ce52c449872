/*
 * An InnException with a fixed message and no extra fields.
 */
package org.brirodor.finesNotCommercial.domain.exception

class PassportInnNotFoundSyncException : InnException("Inn for passport not found")
