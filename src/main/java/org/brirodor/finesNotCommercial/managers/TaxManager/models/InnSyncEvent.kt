/*
 * Defines the closed set of sync notifications: start, completion with a change flag, and failure
 * for batch INN sync; an all-taxes run that reports succeeded and failed ids separately; and
 * per-INN tax stages, completion and failure.
 */
package org.brirodor.finesNotCommercial.managers.TaxManager.models

import org.brirodor.finesNotCommercial.domain.exception.ApiException

/**
 * Being sealed, a `when` over these subclasses can be exhaustive without an else branch.
 */
sealed class InnSyncEvent {
    data class syncStarted(
        val innIds: List<String>
    ) : InnSyncEvent()

    data class innSyncCompleted(
        val innIds: List<String>,
        val hasChanges: Boolean
    ) : InnSyncEvent()

    data class innSyncFailed(
        val innIds: List<String>,
        val exception: ApiException
    ) : InnSyncEvent()
    data class allTaxesSyncStarted(
        val innIds: List<String>
    ) : InnSyncEvent()
    data class allTaxesSyncCompleted(
        val succeededInnIds: List<String>,
        val failedInnIds: List<String>
    ) : InnSyncEvent()
    data class taxesSyncContinue(
        val innId: String,
        val stage: Int
    ) : InnSyncEvent()

    data class taxesSyncCompleted(
        val innId: String
    ) : InnSyncEvent()

    data class taxesSyncFailed(
        val innId: String,
        val exception: ApiException
    ) : InnSyncEvent()
}
