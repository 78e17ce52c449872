/*
 * Converts asynchronous pass-check network responses into domain results. Both public functions
 * copy the task id, requisite id and status as they are, rename msg to message, and turn each
 * RoadPassData into a RoadPassResult through one shared private helper.
 */
package org.brirodor.finesNotCommercial.features.roads.data.mapper

import org.brirodor.finesNotCommercial.features.roads.data.model.AsyncCheckResponse
import org.brirodor.finesNotCommercial.features.roads.data.model.AsyncStatusResponse
import org.brirodor.finesNotCommercial.features.roads.data.model.RoadPassData
import org.brirodor.finesNotCommercial.features.roads.domain.repository.AsyncPassCheckResult
import org.brirodor.finesNotCommercial.features.roads.domain.repository.AsyncPassStatusResult
import org.brirodor.finesNotCommercial.features.roads.domain.repository.RoadPassResult

object AsyncPassMapper {
    
    /**
     * Only passId and reqsId are carried into the domain result, so both public mappers produce
     * the same pass shape.
     */
    private fun mapRoadPassDataToDomain(data: RoadPassData): RoadPassResult {
        return RoadPassResult(
            passId = data.passId,
            reqsId = data.reqsId
        )
    }
    
    /**
     * Maps the response to the initial check request; status and message pass through without
     * validation.
     */
    fun mapAsyncCheckResponseToDomain(response: AsyncCheckResponse): AsyncPassCheckResult {
        return AsyncPassCheckResult(
            reqsId = response.reqsId,
            taskId = response.taskId,
            status = response.status,
            message = response.msg,
            passes = response.passes?.map { 
                // A null passes list stays null rather than becoming empty, so callers must tell
                // no passes apart from an empty result.
                mapRoadPassDataToDomain(it) 
            }
        )
    }
    
    /**
     * Mirrors the check mapper for status-polling responses, with the same null handling for
     * passes.
     */
    fun mapAsyncStatusResponseToDomain(response: AsyncStatusResponse): AsyncPassStatusResult {
        return AsyncPassStatusResult(
            taskId = response.taskId,
            reqsId = response.reqsId,
            status = response.status,
            message = response.msg,
            passes = response.passes?.map {
                mapRoadPassDataToDomain(it)
            }
        )
    }
}
