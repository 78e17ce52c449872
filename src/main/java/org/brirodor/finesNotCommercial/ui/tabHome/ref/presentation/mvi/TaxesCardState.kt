/*
 * Taxes card states: loading, partial progress with or without debt, no Inn data, no debt, debt,
 * or error; all but Loading carry a title.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi

// Состояния для карточки налогов
sealed class TaxesCardState {
    data object Loading : TaxesCardState()
    data class PartialLoading(val title: String, val checkedCount: Int, val totalCount: Int) : TaxesCardState()
    data class NoInnData(val title: String, val message: String) : TaxesCardState()
    data class NoDebt(val title: String) : TaxesCardState()
    data class HasDebt(val title: String, val totalAmount: String) : TaxesCardState()
    /**
     * Debt found while checks still run; amount is already a string.
     */
    data class PartialLoadingWithDebt(val title: String, val totalAmount: String, val checkedCount: Int, val totalCount: Int) : TaxesCardState()
    data class Error(val title: String, val errorMessage: String) : TaxesCardState()
}
