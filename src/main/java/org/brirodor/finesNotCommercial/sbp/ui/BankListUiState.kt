/*
 * Screen-level view of the bank list: loading, an empty result, or banks to show.
 */
package org.brirodor.finesNotCommercial.sbp.ui

sealed interface BankListUiState {
    data object Loading : BankListUiState
    data object NoBanks : BankListUiState
    data class HasBanks(val banks: List<BankUiData>) : BankListUiState
}
