/*
 * Holds one entry returned by getPassesAsyncStatus; it always has a taskId, but passes may be
 * null.
 */
package org.brirodor.finesNotCommercial.features.roads.domain.repository

data class AsyncPassStatusResult(
    val taskId: Long,
    val reqsId: Long,
    val status: String,
    val message: String,
    val passes: List<RoadPassResult>?
)
