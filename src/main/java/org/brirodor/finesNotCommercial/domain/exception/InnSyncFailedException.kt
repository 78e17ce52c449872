/*
 * An InnException with a fixed sync-failure message and no extra data.
 */
package org.brirodor.finesNotCommercial.domain.exception

class InnSyncFailedException : InnException("Inns sync failed")
