package org.belmedor.finesNotCommercial.sbp.ui

/**
 * From [BanksListFragment.BanksListScreen]
 **/
@Suppress("FunctionName")
private fun BanksListScreenHandler(viewModel: BankListViewModel) =
    { action: BankListAction -> viewModel.handleAction(action) }
