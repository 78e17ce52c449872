/*
 * Screen state; a fresh instance has DEBT mode, a zero sum and no expanded section.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxMoreInfo.presentation.models.mvi

data class TaxMoreInfoState(
    val mode: TaxMoreInfoMode = TaxMoreInfoMode.DEBT,
    val sum: Float = 0f,
    val expandedSection: TaxInfoSection? = null,
)
