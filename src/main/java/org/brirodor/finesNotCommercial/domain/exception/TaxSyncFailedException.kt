/*
 * An InnException whose fixed message refers to taxes rather than inns.
 */
package org.brirodor.finesNotCommercial.domain.exception

class TaxSyncFailedException : InnException("Taxes sync failed")
