/*
 * One-off effects for the screen: navigate back, or dial the given phone string.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxMoreInfo.presentation.models.mvi

sealed class TaxMoreInfoEvent {
    data object NavigateBack : TaxMoreInfoEvent()
    data class DialPhone(val phone: String) : TaxMoreInfoEvent()
}
