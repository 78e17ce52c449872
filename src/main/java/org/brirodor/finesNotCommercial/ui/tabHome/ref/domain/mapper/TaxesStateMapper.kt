package org.brirodor.finesNotCommercial.ui.tabHome.ref.domain.mapper

import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.TaxesCardState

/**
 * Builds the taxes card state. The implementation reads its data from its own dependencies, so the
 * method takes no arguments.
 */
interface TaxesStateMapper {
    /**
     * Преобразовать данные в состояние UI
     */
    fun mapToUiState(): TaxesCardState

    /**
     * Вспомогательный класс для хранения данных о налогах
     */
    data class TaxesData(
        val totalReqsCount: Int,
        val loadedReqsCount: Int,
        val isAnyLoading: Boolean,
        val hasDebt: Boolean,
        val totalDebt: Double
    )
}
