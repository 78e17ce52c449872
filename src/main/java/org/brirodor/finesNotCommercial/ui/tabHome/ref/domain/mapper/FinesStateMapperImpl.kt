/*
 * Builds the fines card state from FinesDataSource. getFinesData reads all documents, the
 * outstanding fines and the per-document loading and error flags into a FinesData snapshot.
 * mapToUiState picks one card state from that snapshot through an ordered list of cases. Each call
 * reads the source afresh and keeps no state of its own. The chosen state is filled with fixed
 * texts from the companion object.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.domain.mapper

import android.util.Log
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.ui.tabHome.ref.data.datasource.FinesDataSource
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.FinesCardState

class FinesStateMapperImpl(
    private val dataSource: FinesDataSource
) : FinesStateMapper {

    companion object {
        private const val TAG = "STATE_MAPPER"
        private const val FINES_TITLE = "Штрафы ГИБДД"
        private const val FINES_SUBTITLE = "Проверка штрафов по всем автомобилям и водителям"
        private const val NO_VEHICLE_MESSAGE = "Добавьте автомобиль или водительское удостоверение"
        private const val ERROR_MESSAGE = "Ошибка при проверке штрафов"
    }

    override fun mapToUiState(): FinesCardState {
        val data = getFinesData()
        
        Log.d(TAG, data.toString())

        // Cases are tried top to bottom and the first match wins, so order settles overlaps:
        // totalReqsCount 2, finesCount 3 and isAnyLoading true give PartialLoadingWithFines. One
        // loading document with no fines shows plain Loading rather than a 0 of 1 progress. Found
        // fines show SuccessMoreFines even when some documents have errors. Error is reached only
        // when nothing loads, no fines exist and hasErrors is true.
        return when {
            // Нет транспортных средств
            data.totalReqsCount == 0 -> createNoVehicleState()
            
            // Единственный документ загружается, штрафов пока нет
            data.totalReqsCount == 1 && data.isAnyLoading && data.finesCount == 0 -> FinesCardState.Loading
            
            // Есть штрафы и идет загрузка
            data.finesCount > 0 && data.isAnyLoading -> createPartialLoadingWithFinesState(data)
            
            // Идет загрузка
            data.isAnyLoading -> createPartialLoadingState(data)
            
            // Есть штрафы, загрузка завершена
            data.finesCount > 0 -> createSuccessMoreFines(data)
            
            // Нет штрафов, загрузка завершена
            data.finesCount == 0 && !data.hasErrors -> createSuccessContent()
            
            // Ошибка
            else -> createErrorState()
        }
    }

    override fun getFinesData(): FinesStateMapper.FinesData {
        val allAutos: List<ReqsData> = dataSource.getAllReqs()
        val totalCount = allAutos.size
        val allOutstandingFines = dataSource.getAllOutstandingFines()
        val finesCount = allOutstandingFines.size
        val totalAmount = calculateTotalAmount(allOutstandingFines)
        val hasErrors = allAutos.any { dataSource.isError(it.id) }
        val isAnyLoading = dataSource.isAnyLoading()
        // Both hasErrors and this count query the source per document by its id; loadedCount is
        // documents whose own loading flag is off, e.g. 3 documents with one still loading give 2.
        val loadedCount = allAutos.count { !dataSource.isLoading(it.id) }

        return FinesStateMapper.FinesData(
            totalReqsCount = totalCount,
            finesCount = finesCount,
            totalAmount = totalAmount,
            hasErrors = hasErrors,
            isAnyLoading = isAnyLoading,
            loadedReqsCount = loadedCount
        )
    }

    /**
     * Рассчитывает общую сумму штрафов
     */
    private fun calculateTotalAmount(fines: List<FineData>): Float {
        // Sums in Double and converts back to Float. A fine for which hasDiscount is true adds its
        // discountSum, otherwise its sum, and a missing value adds 0, e.g. sum 500 with
        // discountSum 250 adds 250.
        return fines.sumOf { fine ->
            when {
                fine.hasDiscount() -> fine.discountSum ?: 0f
                else -> fine.sum ?: 0f
            }.toDouble()
        }.toFloat()
    }

    /**
     * Создает состояние "нет транспортных средств"
     */
    private fun createNoVehicleState(): FinesCardState.NoVehicleData {
        return FinesCardState.NoVehicleData(
            title = FINES_TITLE,
            message = NO_VEHICLE_MESSAGE
        )
    }

    /**
     * Создает состояние "частичная загрузка с штрафами"
     */
    private fun createPartialLoadingWithFinesState(data: FinesStateMapper.FinesData): FinesCardState.PartialLoadingWithFines {
        // checkedCount is the number of documents no longer loading, not the number of documents
        // with fines.
        return FinesCardState.PartialLoadingWithFines(
            title = FINES_TITLE,
            finesCount = data.finesCount,
            totalAmount = data.totalAmount,
            checkedCount = data.loadedReqsCount,
            totalCount = data.totalReqsCount
        )
    }

    /**
     * Создает состояние "частичная загрузка"
     */
    private fun createPartialLoadingState(data: FinesStateMapper.FinesData): FinesCardState.PartialLoading {
        return FinesCardState.PartialLoading(
            title = FINES_TITLE,
            checkedCount = data.loadedReqsCount,
            totalCount = data.totalReqsCount
        )
    }

    /**
     * Создает состояние "есть штрафы"
     */
    private fun createSuccessMoreFines(data: FinesStateMapper.FinesData): FinesCardState.SuccessMoreFines {
        return FinesCardState.SuccessMoreFines(
            title = FINES_TITLE,
            subtitle = FINES_SUBTITLE,
            finesCount = data.finesCount,
            totalAmount = data.totalAmount
        )
    }

    /**
     * Создает состояние "без штрафов"
     */
    private fun createSuccessContent(): FinesCardState.SuccessContent {
        return FinesCardState.SuccessContent(
            title = FINES_TITLE,
            subtitle = FINES_SUBTITLE
        )
    }

    /**
     * Создает состояние "ошибка"
     */
    private fun createErrorState(): FinesCardState.Error {
        return FinesCardState.Error(
            title = FINES_TITLE,
            errorMessage = ERROR_MESSAGE
        )
    }

}
