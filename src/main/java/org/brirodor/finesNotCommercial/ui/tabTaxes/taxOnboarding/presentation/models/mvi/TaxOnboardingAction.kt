/*
 * Sealed set of user inputs for the tax onboarding screen; data objects stand for taps with no
 * payload, and data classes carry a field's new text as a String or the chosen tab index.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.models.mvi

sealed class TaxOnboardingAction {
    data object BackPressed : TaxOnboardingAction()
    /**
     * The index is passed as given, and this type checks no range.
     */
    data class TabSelected(val index: Int) : TaxOnboardingAction()

    data object CheckTaxesPressed : TaxOnboardingAction()
    data class LastnameChanged(val value: String) : TaxOnboardingAction()
    data class NameChanged(val value: String) : TaxOnboardingAction()
    data class BirthdateChanged(val value: String) : TaxOnboardingAction()
    data class InnChanged(val value: String) : TaxOnboardingAction()
    data object InnHintPressed : TaxOnboardingAction()
    data class PassportChanged(val value: String) : TaxOnboardingAction()

    data object ContinuePressed : TaxOnboardingAction()
    data class InnNameChanged(val value: String) : TaxOnboardingAction()
    data class EmailChanged(val value: String) : TaxOnboardingAction()
}
