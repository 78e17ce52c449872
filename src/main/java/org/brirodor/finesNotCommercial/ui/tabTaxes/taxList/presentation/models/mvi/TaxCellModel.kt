/*
 * Pairs an id and a TaxInn with the current state of its cell.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.models.mvi

import org.brirodor.finesNotCommercial.domain.model.TaxInn

data class TaxCellModel(
    val id: String,
    val inn: TaxInn,
    val state: TaxCellModelState
)
