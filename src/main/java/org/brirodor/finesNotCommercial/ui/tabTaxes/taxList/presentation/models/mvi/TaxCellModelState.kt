/*
 * Sealed set of five cell states, so a when over it must cover every case or use else.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.models.mvi

import org.brirodor.finesNotCommercial.domain.model.TaxItem

sealed class TaxCellModelState {

    data class Loading(val stage: Int) : TaxCellModelState()
    data class Empty(val status: String) : TaxCellModelState()
    data class Taxes(val taxes: List<TaxItem>) : TaxCellModelState()

    /**
     * Failed and PassportFailed carry no data, so each is a single shared instance.
     */
    data object Failed : TaxCellModelState()
    data object PassportFailed : TaxCellModelState()
}
