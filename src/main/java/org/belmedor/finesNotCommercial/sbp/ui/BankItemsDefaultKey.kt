package org.belmedor.finesNotCommercial.sbp.ui

/**
 * Yields no value for any item.
 **/
@Suppress("FunctionName")
private fun BankItemsDefaultKey(item: Any?): Any? = null
