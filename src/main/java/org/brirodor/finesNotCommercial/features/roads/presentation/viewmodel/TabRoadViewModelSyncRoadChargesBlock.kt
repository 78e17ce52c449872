/*
 * Checks road passes on the server for one vehicle or for all vehicle tabs, and reports progress
 * through the sync status in state. The target ids are resolved, a loader is shown, and
 * checkPassesAsyncInteractor is called once with all ids. Passes from "ok" responses go to
 * processPassesResults. Then either pollTaskStatus starts for the returned task ids, or the sync
 * is marked finished. A failed interactor result is rethrown by getOrThrow, so the caller must
 * handle it, and the loader status stays in state.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.viewmodel

import org.brirodor.finesNotCommercial.features.roads.presentation.models.SyncStatus
import org.brirodor.finesNotCommercial.features.roads.presentation.models.SyncStatusUiModel
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadTabReducer

/**
 * Блок синхронизации с сервером дорожных сборов.
 * 
 * reqsId == null или -1 означает "проверить все авто".
 */
internal suspend fun TabRoadViewModel.syncRoadChargesBlock(reqsId: Long?) {
    val targetReqsIds = if (reqsId == null || reqsId == -1L) {
        // The all-vehicles tab (id -1) is dropped, so tabs -1, 3 and 5 give targets 3 and 5.
        uiState.value.autoTabs.filterNot { it.id == -1L }.map { it.id }
    } else {
        listOf(reqsId)
    }

    // An empty target list ends at once with SUCCESS and 0 of 0 requests, and the server is never
    // called.
    if (targetReqsIds.isEmpty()) {
        // Если нет данных для синхронизации, показываем соответствующее сообщение
        updateState { state ->
            RoadTabReducer.updateSyncStatus(
                state = state,
                syncStatus = SyncStatusUiModel(
                    status = SyncStatus.SUCCESS,
                    message = "Нет данных для синхронизации",
                    requestsCompleted = 0,
                    totalRequests = 0
                )
            )
        }

        return
    }

    // Показываем лоадер
    updateState { state ->
        RoadTabReducer.updateSyncStatus(
            state = state,
            syncStatus = SyncStatusUiModel(
                status = SyncStatus.SYNCING,
                message = "Запускается проверка...",
                requestsCompleted = 0,
                totalRequests = targetReqsIds.size
            )
        )
    }

    val responses = checkPassesAsyncInteractor(targetReqsIds)
        .getOrThrow()

    // Извлекаем taskId для асинхронной обработки
    val taskIds = responses.mapNotNull { it.taskId }
    
    // Only "ok" responses count as completed. Their passes are merged and null lists become empty,
    // so processPassesResults is skipped when nothing came back.
    val successResponses = responses.filter { it.status == "ok" }
    if (successResponses.isNotEmpty()) {
        val passes = successResponses.flatMap { it.passes.orEmpty() }
        if (passes.isNotEmpty()) {
            processPassesResults(passes)
        }
    }

    // Если есть taskId, запускаем опрос статуса задач
    if (taskIds.isNotEmpty()) {
        updateState { state ->
            RoadTabReducer.updateSyncStatus(
                state = state,
                syncStatus = SyncStatusUiModel(
                    status = SyncStatus.SYNCING,
                    message = "Ожидание результатов...",
                    requestsCompleted = successResponses.size,
                    totalRequests = targetReqsIds.size
                )
            )
        }
        // Progress starts from the count of "ok" responses, for example 1 of 2 when one vehicle
        // answered directly and the other returned only a taskId.
        pollTaskStatus(taskIds, targetReqsIds.size, successResponses.size)
    } else {
        // Если нет taskId, показываем завершение синхронизации
        updateState { state ->
            RoadTabReducer.updateSyncStatus(
                state = state,
                syncStatus = SyncStatusUiModel(
                    status = SyncStatus.SUCCESS,
                    message = "Только что",
                    requestsCompleted = successResponses.size,
                    totalRequests = targetReqsIds.size
                )
            )
        }
    }
}
