/*
 * Enumerates the three phases the login screen can be in.
 */
package org.brirodor.finesNotCommercial.ui.login.presentation.models.mvi

enum class LoginScreenState {
    EmailInput,
    EmailNotFound,
    LoginInitiated
}
