/*
 * Holds one requisite's reply from checkPassesAsync, where taskId and passes may be null.
 */
package org.brirodor.finesNotCommercial.features.roads.domain.repository

data class AsyncPassCheckResult(
    val reqsId: Long,
    val taskId: Long?,
    val status: String,
    val message: String,
    val passes: List<RoadPassResult>?
)
