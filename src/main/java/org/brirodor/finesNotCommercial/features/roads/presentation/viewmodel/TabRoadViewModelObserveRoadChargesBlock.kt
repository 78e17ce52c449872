/*
 * Takes freshly loaded road charges, records their count for the roads badge, maps them to UI
 * models and pushes them into state. The full mapped list is kept in allLoadedCharges, while state
 * holds only the selected tab's charges.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.viewmodel

import org.brirodor.finesNotCommercial.features.roads.domain.model.RoadCharge
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadTabReducer
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * Блок обработки данных о начислениях дорожных сборов.
 */
internal fun TabRoadViewModel.observeRoadChargesBlock(passes: List<RoadCharge>) {
    val passesCount = passes.size

    BaseApplicationContext.preferences.setSaveIntField("IS_ROADS_BADGE_SHOW", passesCount)
    BaseApplicationContext.app.roadsEventService.onAdded()

    val uiModels = passes.map { mapDomainToUiModel(it) }
    allLoadedCharges = uiModels

    // Фильтруем данные для текущего таба
    val currentReqsId = uiState.value.autoTabs.find { it.isSelected }?.id ?: -1L
    // Id -1 marks the all-vehicles tab and is also the fallback when no tab is selected, and in
    // both cases every charge is kept. Otherwise, for example, tab 7 keeps only charges with reqId
    // 7.
    val filteredCharges = if (currentReqsId == -1L) {
        uiModels
    } else {
        uiModels.filter { it.reqId == currentReqsId }
    }

    // Обновляем данные для всех табов
    val updatedTabs = uiState.value.autoTabs.map { tab ->
        if (tab.id == -1L) {
            updateAllTabStatus(tab, uiModels)
        } else {
            updateVehicleTabStatus(tab, uiModels)
        }
    }

    updateState { state ->
        RoadTabReducer.updateRoadCharges(state, filteredCharges)
            .let { RoadTabReducer.updateList(it, updatedTabs) }
    }
}
