package org.brirodor.finesNotCommercial.ui.tabHome.ref.domain.mapper

import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.FinesCardState

/**
 * Интерфейс для мапинга FinesCardState
 */
interface FinesStateMapper {
    /**
     * Преобразует данные источника в FinesCardState
     */
    fun mapToUiState(): FinesCardState
    
    /**
     * Получает метаданные о загрузке штрафов
     */
    fun getFinesData(): FinesData
    
    /**
     * Данные для принятия решения о состоянии
     */
    data class FinesData(
        val totalReqsCount: Int,
        val finesCount: Int,
        val totalAmount: Float,
        val hasErrors: Boolean,
        val isAnyLoading: Boolean,
        val loadedReqsCount: Int
    )
}
