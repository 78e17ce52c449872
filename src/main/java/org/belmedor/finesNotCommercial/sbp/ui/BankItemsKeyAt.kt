package org.belmedor.finesNotCommercial.sbp.ui

/**
 * From [BanksListFragment.BanksView] [items]
 **/
@Suppress("FunctionName")
private fun BankItemsKeyAt(
    key: (item: Any?) -> Any?,
    items: List<Any?>,
) = { index: Int -> key(items[index]) }
