/*
 * Holds the whole screen state for tax onboarding as one immutable value, where every field is a
 * val, so each change is made by building a new instance, typically through the data class copy.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.models.mvi

/**
 * Every parameter has a default, so a no-argument call gives the starting state: INN mode, START
 * stage, tab 0, empty text fields, no loading, the INN check set to CHECKING, and every validation
 * error null.
 */
data class TaxOnboardingState(
    val selectedTabIndex: Int = 0,
    val taxOnboardingMode: TaxOnboardingMode = TaxOnboardingMode.INN,
    val taxOnboardingStage: TaxOnboardingStage = TaxOnboardingStage.START,
    val innId: String? = null,
    val createdInn: String? = null,
    val inn: String = "",
    val name: String = "",
    val innName: String = "",
    val lastname: String = "",
    val passport: String = "",
    val birthdate: String = "",
    val email: String = "",
    val shouldShowEmail: Boolean = false,
    val isLoading: Boolean = false,

    val innCheckState: TaxOnboardingCheckState = TaxOnboardingCheckState.CHECKING,

    val innValidationError: Int? = null,
    val fioValidationError: Int? = null,
    val nameValidationError: Int? = null,
    val lastnameValidationError: Int? = null,
    val passportValidationError: Int? = null,
    val birthdateValidationError: Int? = null,
    val emailValidationError: Int? = null,
)
