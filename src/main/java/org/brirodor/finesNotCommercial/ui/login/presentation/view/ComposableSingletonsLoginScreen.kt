/*
 * Holds six composable lambdas that render the login screen's email input, email-not-found and
 * login-initiated content from fixed sample states, and hands them out through getters. Each
 * lambda is created once, when the object is initialised, and the fields are only read afterwards.
 * The email input and email-not-found lambdas pass an empty handler, so actions from that content
 * do nothing; login-initiated content receives only the state.
 */
package org.brirodor.finesNotCommercial.ui.login.presentation.view

import androidx.compose.runtime.Composable
import org.brirodor.finesNotCommercial.ui.login.presentation.models.mvi.LoginScreenState
import org.brirodor.finesNotCommercial.ui.login.presentation.models.mvi.OnboardingLoginState

// Sample content of the login screen states, each shown with a no-op action handler.
object ComposableSingletonsLoginScreen {
    /**
     * The state sets isEmailValid to true directly instead of deriving it from the sample address.
     */
    private var firstEmailInputContent: @Composable () -> Unit = {
        EmailInputContent(
            OnboardingLoginState(email = "test@example.com", isEmailValid = true),
            {},
        )
    }
    /**
     * Builds the same state as firstEmailInputContent, so both getters render identical content.
     */
    private var secondEmailInputContent: @Composable () -> Unit = {
        EmailInputContent(
            OnboardingLoginState(email = "test@example.com", isEmailValid = true),
            {},
        )
    }
    /**
     * Arguments are positional here: the screen state first, then the email.
     */
    private var firstEmailNotFoundContent: @Composable () -> Unit = {
        EmailNotFoundContent(
            OnboardingLoginState(LoginScreenState.EmailNotFound, "user@mail.example"),
            {},
        )
    }
    private var secondEmailNotFoundContent: @Composable () -> Unit = {
        EmailNotFoundContent(
            OnboardingLoginState(LoginScreenState.EmailNotFound, "user@mail.example"),
            {},
        )
    }
    private var firstLoginInitiatedContent: @Composable () -> Unit = {
        LoginInitiatedContent(
            OnboardingLoginState(LoginScreenState.LoginInitiated, "user@mail.example"),
        )
    }
    private var secondLoginInitiatedContent: @Composable () -> Unit = {
        LoginInitiatedContent(
            OnboardingLoginState(LoginScreenState.LoginInitiated, "user@mail.example"),
        )
    }

    /**
     * Returns the stored lambda itself rather than building a new one, so every caller gets the
     * same instance.
     */
    fun getFirstEmailNotFoundContent(): @Composable () -> Unit {
        return firstEmailNotFoundContent
    }

    fun getSecondEmailInputContent(): @Composable () -> Unit {
        return secondEmailInputContent
    }

    fun getSecondLoginInitiatedContent(): @Composable () -> Unit {
        return secondLoginInitiatedContent
    }

    fun getFirstEmailInputContent(): @Composable () -> Unit {
        return firstEmailInputContent
    }

    fun getSecondEmailNotFoundContent(): @Composable () -> Unit {
        return secondEmailNotFoundContent
    }

    fun getFirstLoginInitiatedContent(): @Composable () -> Unit {
        return firstLoginInitiatedContent
    }
}
