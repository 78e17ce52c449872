package org.belmedor.finesNotCommercial.sbp.ui

/**
 * From [BanksListFragment.BankItem]
 **/
@Suppress("FunctionName")
private fun BankItemOnClick(
    onClick: () -> Unit,
) = { onClick() }
