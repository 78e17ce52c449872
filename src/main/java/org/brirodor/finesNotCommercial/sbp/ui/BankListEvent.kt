package org.brirodor.finesNotCommercial.sbp.ui

/**
 * One-off effects queued in BankListState until the screen consumes them.
 */
sealed interface BankListEvent {
    data class OpenAppForSelectedBank(val bank: BankUiData) : BankListEvent
    data object SelectionCanceled : BankListEvent
    data object NoAppBank : BankListEvent
    data object NoneBanksShown : BankListEvent
}
