package org.belmedor.finesNotCommercial.sbp.ui

/**
 * From [BanksListFragment.BanksView] [items]
 **/
@Suppress("FunctionName")
private fun BankItemsContentTypeAt(
    contentType: (item: Any?) -> Any?,
    items: List<Any?>,
) = { index: Int -> contentType(items[index]) }
