package org.brirodor.finesNotCommercial.features.roads.domain.interactor

import org.brirodor.finesNotCommercial.features.roads.domain.repository.AsyncPassStatusResult
import org.brirodor.finesNotCommercial.features.roads.domain.repository.RoadChargeRepository

/**
 * Interactor for getting passes async status.
 * Contains business logic for validating task IDs and delegating to repository.
 */
class GetPassesAsyncStatusInteractor(
    private val repository: RoadChargeRepository
) {
    companion object {
        /**
         * Upper limit on task IDs per request: 10 passes, while 11 fails before the repository is
         * called.
         */
        private const val MAX_TASK_IDS = 10
    }

    /**
     * Gets the status of passes async check tasks.
     * 
     * @param taskIds List of task IDs (1-10 items)
     * @return Result containing list of AsyncPassStatusResult or an error
     */
    suspend operator fun invoke(taskIds: List<Long>): Result<List<AsyncPassStatusResult>> {
        // Business logic: validate input
        if (taskIds.isEmpty()) {
            return Result.failure(
                IllegalArgumentException("Task IDs cannot be empty")
            )
        }

        // This runs after the empty check, so a list passing both checks holds 1 to 10 IDs.
        if (taskIds.size > MAX_TASK_IDS) {
            return Result.failure(
                IllegalArgumentException(
                    "Maximum $MAX_TASK_IDS task IDs allowed, got ${taskIds.size}"
                )
            )
        }

        // Delegate to repository
        return try {
            repository.getPassesAsyncStatus(taskIds)
        } catch (e: Exception) {
            // Exceptions from the repository become a failed Result rather than propagating to the
            // caller.
            Result.failure(e)
        }
    }
}
