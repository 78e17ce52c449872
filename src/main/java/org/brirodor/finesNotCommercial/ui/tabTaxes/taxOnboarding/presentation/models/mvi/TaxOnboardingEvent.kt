/*
 * One-off effects for the screen; ShowError carries the Exception itself for the receiver to
 * present.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.models.mvi

sealed class TaxOnboardingEvent {
    data class ShowError(val exception: Exception) : TaxOnboardingEvent()
    data object NavigateToTaxList : TaxOnboardingEvent()
    data object InnHintPressed : TaxOnboardingEvent()
}
