/*
 * Holds immutable tax list state; the defaults describe an empty, not loading list.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.models.mvi

data class TaxListState(
    val isLoading: Boolean = false,
    val isLoadingIndicatorVisible: Boolean = false,
    val selectedInn: String = "0",
    val innModels: List<InnCellModel> = emptyList(),
    val taxModels: List<TaxCellModel> = emptyList(),
)
