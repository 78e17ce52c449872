package org.brirodor.finesNotCommercial.features.roads.domain.interactor

import org.brirodor.finesNotCommercial.features.roads.domain.repository.AsyncPassCheckResult
import org.brirodor.finesNotCommercial.features.roads.domain.repository.RoadChargeRepository

/**
 * Interactor for checking passes asynchronously.
 * Contains business logic for validating requisite IDs and delegating to repository.
 */
class CheckPassesAsyncInteractor(
    private val repository: RoadChargeRepository
) {
    companion object {
        /**
         * Upper limit on IDs per request: a list of 10 passes, while 11 fails before the
         * repository is called.
         */
        private const val MAX_REQUISITE_IDS = 10
    }

    /**
     * Checks passes for the given requisite IDs asynchronously.
     * 
     * @param requisiteIds List of requisite IDs (1-10 items)
     * @return Result containing list of AsyncPassCheckResult or an error
     */
    suspend operator fun invoke(requisiteIds: List<Long>): Result<List<AsyncPassCheckResult>> {
        // Business logic: validate input
        if (requisiteIds.isEmpty()) {
            return Result.failure(
                IllegalArgumentException("Requisite IDs cannot be empty")
            )
        }

        // The empty check comes first, so an empty list always gets the "cannot be empty" error.
        if (requisiteIds.size > MAX_REQUISITE_IDS) {
            return Result.failure(
                IllegalArgumentException(
                    "Maximum $MAX_REQUISITE_IDS requisite IDs allowed, got ${requisiteIds.size}"
                )
            )
        }

        // Delegate to repository
        return try {
            repository.checkPassesAsync(requisiteIds)
        } catch (e: Exception) {
            // Exceptions thrown by the repository become a failed Result, so callers only need to
            // inspect the returned Result.
            Result.failure(e)
        }
    }
}
