/*
 * Holds the home screen's three card states, each starting at Loading, plus a cashback flag; the
 * update helpers return new copies instead of changing this instance.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi

data class HomeUiState(
    val finesState: FinesCardState = FinesCardState.Loading,
    val osagoState: OsagoCardState = OsagoCardState.Loading,
    val taxesState: TaxesCardState = TaxesCardState.Loading,
    val shouldShowCashBack: Boolean = false,
) {
    fun updateFines(state: FinesCardState) = copy(finesState = state)
    fun updateOsago(state: OsagoCardState) = copy(osagoState = state)
    fun updateTaxes(state: TaxesCardState) = copy(taxesState = state)
}
