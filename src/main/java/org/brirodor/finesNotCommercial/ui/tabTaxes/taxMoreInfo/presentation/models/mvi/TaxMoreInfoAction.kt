/*
 * User inputs passed to the screen's handler: go back, call the hotline, or toggle one section.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxMoreInfo.presentation.models.mvi

sealed class TaxMoreInfoAction {
    data object BackPressed : TaxMoreInfoAction()
    data object CallHotline : TaxMoreInfoAction()
    data class ToggleSection(val section: TaxInfoSection) : TaxMoreInfoAction()
}
