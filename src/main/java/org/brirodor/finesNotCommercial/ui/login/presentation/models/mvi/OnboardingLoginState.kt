/*
 * Immutable login screen snapshot whose defaults describe a fresh screen: EmailInput, empty email,
 * no error, no request, syncCode -1.
 */
package org.brirodor.finesNotCommercial.ui.login.presentation.models.mvi

data class OnboardingLoginState(
    val screenState: LoginScreenState = LoginScreenState.EmailInput,
    val email: String = "",
    val isEmailValid: Boolean = false,
    val validationError: Int? = null,
    val canProceed: Boolean = false,
    val isRequesting: Boolean = false,
    val syncCode: Long = -1
)
