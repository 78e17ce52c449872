/*
 * Lists the user intents the login screen can send; EmailChanged and OfertaRequested carry data,
 * the others are payload-free data objects.
 */
package org.brirodor.finesNotCommercial.ui.login.presentation.models.mvi

sealed class LoginAction {
    data object SubmitLogin : LoginAction()
    data object CreateAccount : LoginAction()
    data object OtherEmailPressed : LoginAction()
    data class EmailChanged(val email: String) : LoginAction()
    data class OfertaRequested(val index: Int) : LoginAction()
    data object BackPressed : LoginAction()
}
