package org.belmedor.finesNotCommercial.sbp.ui

/**
 * From [BanksListFragment.BanksView]
 */
@Suppress("FunctionName")
private fun BankOpenClick(
    handleAction: (action: BankListAction) -> Unit,
    bank: BankUiData
) = { handleAction(BankListAction.OpenBank(bank)) }
