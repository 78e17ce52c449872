/*
 * Builds the taxes card state for the home tab from the stored INNs and tax items, the sync
 * manager's count of INNs still loading, and the debt calculator. mapToUiState reads both lists
 * from the data source and returns early when there are no INNs or any INN's last check failed.
 * Otherwise getTaxesData condenses the inputs into a TaxesData snapshot, and a when chain picks
 * the state from it. The create* helpers only wrap that data with the shared title and messages.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.domain.mapper

import android.util.Log

import org.brirodor.finesNotCommercial.domain.model.TaxInn
import org.brirodor.finesNotCommercial.domain.model.TaxItem
import org.brirodor.finesNotCommercial.managers.TaxManager.TaxSyncManager
import org.brirodor.finesNotCommercial.ui.tabHome.ref.data.datasource.TaxDataSource
import org.brirodor.finesNotCommercial.ui.tabHome.ref.data.provider.LoadingStateProvider
import org.brirodor.finesNotCommercial.ui.tabHome.ref.domain.TaxDebtCalculator
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.TaxesCardState
import org.brirodor.finesNotCommercial.ui.tabHome.utils.formatRubles

/**
 * mapToUiState takes no arguments; every input is fetched from the injected sources on each call,
 * so the result reflects their contents at that moment.
 */
class TaxesStateMapperImpl(
    private val debtCalculator: TaxDebtCalculator,
    private val loadingStateProvider: LoadingStateProvider,
    private val taxDataSource: TaxDataSource,
    private val taxSyncManager: TaxSyncManager
) : TaxesStateMapper {

    override fun mapToUiState(): TaxesCardState {
        val allTaxInns = taxDataSource.getAllInns()
        val allTaxes = taxDataSource.getAllTaxes()

        // Нет данных об ИНН
        if (allTaxInns.isEmpty()) {
            Log.d(TAG, "mapToUiState result: NoInnData")
            return createNoInnState()
        }

        // Ошибка при загрузке
        if (allTaxInns.any { it.lastCheckFailed }) {
            Log.d(TAG, "mapToUiState result: Error")
            return createErrorState()
        }

        val taxesData = getTaxesData(allTaxInns, allTaxes)

        val state = when {
            // Нет загруженных данных - показываем загрузку
            taxesData.totalReqsCount == 0 || (taxesData.isAnyLoading && taxesData.loadedReqsCount == 0) -> {
                TaxesCardState.Loading
            }
            // Частичная загрузка с долгом (3/5 загружено, есть долг)
            taxesData.hasDebt && taxesData.isAnyLoading -> createPartialLoadingWithDebtState(taxesData)
            // Частичная загрузка без долга (3/5 загружено, нет долга)
            taxesData.isAnyLoading -> createPartialLoadingState(taxesData)
            // Полная загрузка с долгом
            taxesData.hasDebt -> createHasDebtState(taxesData.totalDebt.formatRubles())
            // Полная загрузка без долга
            else -> createNoDebtState()
        }
        Log.d(TAG, "mapToUiState result: $state")
        return state
    }

    private fun getTaxesData(
        allInns: List<TaxInn>,
        allTaxes: List<TaxItem>
    ): TaxesStateMapper.TaxesData {
        val totalReqsCount = allInns.size
        // loadedReqsCount = общее количество ИНН - количество загружающихся ИНН
        // Это гарантирует что если есть хоть один загружающийся ИНН, loadedReqsCount < totalReqsCount
        val loadingInnCount = taxSyncManager.loadingInnCount()
        // Example: 5 stored INNs with 2 reported as loading gives loadedReqsCount 3 and
        // isAnyLoading true.
        val loadedReqsCount = totalReqsCount - loadingInnCount
        val isAnyLoading = loadingInnCount > 0

        // An empty tax list skips the calculator and is treated as zero debt with zero debt items.
        val debtResult = if (allTaxes.isNotEmpty()) {
            debtCalculator.calculateDebt(allTaxes)
        } else {
            TaxDebtCalculator.TaxDebtResult(0.0, 0)
        }

        // hasDebt depends on the number of debts, not the amount, so a nonzero debtCount with a
        // 0.0 total still counts as debt.
        val hasDebt = debtResult.debtCount > 0

        return TaxesStateMapper.TaxesData(
            totalReqsCount = totalReqsCount,
            loadedReqsCount = loadedReqsCount,
            isAnyLoading = isAnyLoading,
            hasDebt = hasDebt,
            totalDebt = debtResult.totalDebt
        )
    }

    // Builder методы для состояний
    private fun createNoInnState() = TaxesCardState.NoInnData(
        title = TAXES_TITLE,
        message = NO_INN_MESSAGE
    )

    private fun createErrorState() = TaxesCardState.Error(
        title = TAXES_TITLE,
        errorMessage = ERROR_MESSAGE
    )

    /**
     * checkedCount is the loaded INN count from getTaxesData, not a count of tax items.
     */
    private fun createPartialLoadingState(data: TaxesStateMapper.TaxesData) =
        TaxesCardState.PartialLoading(
            title = TAXES_TITLE,
            checkedCount = data.loadedReqsCount,
            totalCount = data.totalReqsCount
        )

    private fun createPartialLoadingWithDebtState(data: TaxesStateMapper.TaxesData) =
        TaxesCardState.PartialLoadingWithDebt(
            title = TAXES_TITLE,
            totalAmount = data.totalDebt.formatRubles(),
            checkedCount = data.loadedReqsCount,
            totalCount = data.totalReqsCount
        )

    private fun createHasDebtState(amount: String) = TaxesCardState.HasDebt(
        title = TAXES_TITLE,
        totalAmount = amount
    )

    private fun createNoDebtState() = TaxesCardState.NoDebt(
        title = TAXES_TITLE
    )

    companion object {
        private const val TAG = "TaxesStateMapper"
        private const val TAXES_TITLE = "Налоги"
        private const val NO_INN_MESSAGE = "Добавьте ИНН для проверки налоговых задолженностей"
        private const val ERROR_MESSAGE = "Ошибка при проверке налогов"
    }
}
