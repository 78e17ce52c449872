/*
 * Converts the domain results of an asynchronous pass request into UI models, both the first check
 * and later status polls. Both public methods copy the ids and the message. They parse the status
 * string with AsyncPassStatus.fromString and pass each pass through one shared private converter.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.mappers

import org.brirodor.finesNotCommercial.features.roads.domain.repository.AsyncPassCheckResult
import org.brirodor.finesNotCommercial.features.roads.domain.repository.AsyncPassStatusResult
import org.brirodor.finesNotCommercial.features.roads.domain.repository.RoadPassResult
import org.brirodor.finesNotCommercial.features.roads.presentation.models.AsyncPassCheckUiModel
import org.brirodor.finesNotCommercial.features.roads.presentation.models.AsyncPassStatus
import org.brirodor.finesNotCommercial.features.roads.presentation.models.AsyncPassStatusUiModel
import org.brirodor.finesNotCommercial.features.roads.presentation.models.RoadPassUiModel

/**
 * Mapper для преобразования между UI моделями и Domain моделями асинхронного оформления пропусков
 */
object AsyncPassUiMapper {

    /**
     * Маппит RoadPassResult в RoadPassUiModel
     */
    private fun mapRoadPassResultToUi(domain: RoadPassResult): RoadPassUiModel {
        // Only passId and reqsId are copied into the UI model for each pass.
        return RoadPassUiModel(
            passId = domain.passId,
            reqsId = domain.reqsId
        )
    }

    /**
     * Маппит AsyncPassCheckResult в AsyncPassCheckUiModel
     */
    fun mapAsyncCheckResultToUi(domain: AsyncPassCheckResult): AsyncPassCheckUiModel {
        // A null passes list stays null, and an empty list maps to an empty list.
        return AsyncPassCheckUiModel(
            reqsId = domain.reqsId,
            taskId = domain.taskId,
            status = AsyncPassStatus.fromString(domain.status),
            message = domain.message,
            passes = domain.passes?.map { pass ->
                mapRoadPassResultToUi(pass)
            }
        )
    }

    /**
     * Маппит AsyncPassStatusResult в AsyncPassStatusUiModel
     */
    fun mapAsyncStatusResultToUi(domain: AsyncPassStatusResult): AsyncPassStatusUiModel {
        // Maps a status poll field for field, exactly as the check result is mapped, with the same
        // null handling for passes.
        return AsyncPassStatusUiModel(
            taskId = domain.taskId,
            reqsId = domain.reqsId,
            status = AsyncPassStatus.fromString(domain.status),
            message = domain.message,
            passes = domain.passes?.map { pass ->
                mapRoadPassResultToUi(pass)
            }
        )
    }
}
