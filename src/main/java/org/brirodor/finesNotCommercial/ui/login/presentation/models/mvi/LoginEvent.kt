/*
 * One-off effects for the login screen: loading modal toggles, two navigation targets, an indexed
 * HTML view and an error keyed by an Int id.
 */
package org.brirodor.finesNotCommercial.ui.login.presentation.models.mvi

sealed class LoginEvent {
    data object ShowLoadingModal : LoginEvent()
    data object HideLoadingModal : LoginEvent()
    data object NavigateToMain : LoginEvent()
    data object NavigateBack : LoginEvent()
    data class ShowHtmlFragment(val index: Int) : LoginEvent()
    data class ShowError(val messageResId: Int) : LoginEvent()
}
