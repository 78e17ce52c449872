package org.brirodor.finesNotCommercial.sbp.ui

/**
 * What the bank list screen asks its view model to do.
 */
sealed interface BankListAction {
    data class OpenBank(val bank: BankUiData) : BankListAction
    data object CancelSelection : BankListAction
    data object NoAppForBank : BankListAction
}
