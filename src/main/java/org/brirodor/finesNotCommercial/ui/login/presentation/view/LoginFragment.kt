/*
 * Wraps the Compose login screen in a fragment. The arguments go into the view model on first
 * creation, and the view model's one-off events are turned into dialogs, toasts and navigation.
 * After a successful login the navigation depends on which activity hosts the screen.
 */
package org.brirodor.finesNotCommercial.ui.login.presentation.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.managers.AccountManager.models.LoginMode
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.html.HtmlFragment
import org.brirodor.finesNotCommercial.ui.login.presentation.models.mvi.LoginEvent
import org.brirodor.finesNotCommercial.ui.login.presentation.viewmodel.LoginViewModel
import org.brirodor.finesNotCommercial.ui.onboarding.OnboardingActivity
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * Login by email: the address is sent, the backend mails a code, and the account manager polls
 * until the code is approved. Hosts [OnboardingLoginScreen] and acts on the view model's events.
 */
class LoginFragment : Fragment() {

    private val viewModel: LoginViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation. After recreation the view model keeps its own state, and the
        // arguments are not applied again.
        if (savedInstanceState == null) {
            val args = requireArguments()
            viewModel.setInitialDataFromFragment(
                LoginMode.fromString(args.getString(PARAM_MODE)) ?: LoginMode.PROFILE,
                args.getString(PARAM_EMAIL),
                args.getBoolean(PARAM_AUTO_LOGIN),
                args.getBoolean(PARAM_MANUAL),
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Collects the events for as long as the composition lives. Collection stops when
                // the view's composition is disposed.
                LaunchedEffect(Unit) {
                    viewModel.events.collect { handleEvent(it) }
                }
                OnboardingLoginScreen(viewModel)
            }
        }

    private fun handleEvent(event: LoginEvent) {
        when (event) {
            // The wait dialog goes to parentFragmentManager.
            LoginEvent.ShowLoadingModal -> WaitDialogFragment.show(R.string.account_login_wait, parentFragmentManager)
            LoginEvent.HideLoadingModal -> WaitDialogFragment.hide()
            LoginEvent.NavigateBack -> parentFragmentManager.popBackStack()
            LoginEvent.NavigateToMain -> navigateToMain()
            is LoginEvent.ShowError -> Helper.showToast(event.messageResId)
            is LoginEvent.ShowHtmlFragment -> showHtml(event.index)
        }
    }

    /** From the profile the login screen closes; from onboarding the main screen replaces it. */
    private fun navigateToMain() {
        // Hidden first, so no wait dialog is left on screen whichever way the navigation goes.
        WaitDialogFragment.hide()
        when (val activity = activity) {
            is MainActivity -> parentFragmentManager.popBackStack()
            is OnboardingActivity -> activity.completeOnboarding()
            // A fragment no longer attached to an activity does nothing.
            null -> Unit
            else -> {
                // Any other host starts MainActivity on a fresh task and closes itself, so the
                // back button cannot return to the login.
                startActivity(Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
                activity.finish()
            }
        }
    }

    /** 0 is the offer, 1 the terms of use, 2 the privacy policy (as LoginScreen numbers them). */
    private fun showHtml(index: Int) {
        // Any index other than 0 or 1 falls to the privacy policy.
        val (url, title) = when (index) {
            0 -> "https://docs.example/oferta.html" to R.string.title_warn_web_oferta
            1 -> "https://docs.example/agreement.html" to R.string.title_warn_web_agreement
            else -> "https://docs.example/privacy_policy.html" to R.string.title_warn_web_policy
        }
        (activity as? StatedActivity)?.showFragment(HtmlFragment.newInstanceWithLink(getString(title), url), true)
    }

    companion object {
        private const val PARAM_MODE = "PARAM_MODE"
        private const val PARAM_EMAIL = "PARAM_EMAIL"
        private const val PARAM_AUTO_LOGIN = "PARAM_AUTO_LOGIN"
        private const val PARAM_MANUAL = "PARAM_MANUAL"

        fun newInstance(loginMode: LoginMode, email: String?, shouldAutoLogin: Boolean, loginManual: Boolean) =
            LoginFragment().apply {
                arguments = Bundle().apply {
                    // The mode is stored as its string form and read back in onCreate by
                    // LoginMode.fromString.
                    putString(PARAM_MODE, loginMode.stringValue())
                    putString(PARAM_EMAIL, email)
                    putBoolean(PARAM_AUTO_LOGIN, shouldAutoLogin)
                    putBoolean(PARAM_MANUAL, loginManual)
                }
            }
    }
}
