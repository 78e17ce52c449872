/*
 * Carries one bank's display data, copied from SBP bank entries by BankListViewModel.
 */
package org.belmedor.finesNotCommercial.sbp.ui

data class BankUiData(val name: String, val logoUrl: String, val link: String)
