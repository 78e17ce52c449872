/*
 * Hosts the tax onboarding Compose screen in a fragment and turns the view model's one-off events
 * into fragment-level actions. onCreateView builds a ComposeView that draws TaxOnboardingScreen
 * and, alongside it, collects viewModel.events while the view is started. Each event is routed to
 * a refresh of the parent tab, the INN help dialog, or an error dialog. The Koin-provided view
 * model is shared by the screen, which reads its state, and the collector, which reads its events.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.brirodor.finesNotCommercial.AppResources
import org.brirodor.finesNotCommercial.domain.exception.NoInternetConnectionException
import org.brirodor.finesNotCommercial.ui.compose.dialogs.ComposeDialog
import org.brirodor.finesNotCommercial.ui.compose.dialogs.ErrorDialog
import org.brirodor.finesNotCommercial.ui.onboarding.dialogs.BaseOnboardingHelpDialog
import org.brirodor.finesNotCommercial.ui.tabTaxes.TabTaxesFragment
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.models.mvi.TaxOnboardingEvent
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.viewmodel.TaxOnboardingViewModel

class TaxOnboardingFragment : Fragment() {

    private val viewModel: TaxOnboardingViewModel by viewModel()

    companion object {
        fun newInstance() = TaxOnboardingFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle, so the event
        // collector launched below stops when the view is destroyed and is not left running with a
        // stale view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // The Unit key starts one collector per composition. Recomposition does not restart
            // it, so each event is handled once per composition. Events are collected only while
            // the view is started.
            LaunchedEffect(Unit) {
                // viewLifecycleOwner is used rather than the fragment itself because the fragment
                // can outlive its view, for example while it sits on the back stack.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.events.collect { event ->
                        when (event) {
                            is TaxOnboardingEvent.NavigateToTaxList -> openTaxListFragment()
                            is TaxOnboardingEvent.InnHintPressed -> showInnHint()
                            is TaxOnboardingEvent.ShowError -> showErrorDialog(exception = event.exception)
                        }
                    }
                }
            }
            TaxOnboardingScreen(viewModel = viewModel)
        }
    }

    /**
     * Nothing is navigated here. The parent TabTaxesFragment is asked to update its views. If the
     * parent is any other type, the safe cast yields null and the event has no effect.
     */
    private fun openTaxListFragment() {
        (parentFragment as? TabTaxesFragment)?.updateViews()
    }

    private fun showErrorDialog(exception: Exception) {
        // Only NoInternetConnectionException gets its own title and message. Every other exception
        // falls back to the generic texts, and both cases use the same icon.
        val (titleResId, messageResId, iconResId) = when (exception) {
            is NoInternetConnectionException -> Triple(
                AppResources.string.tax_error_no_internet_title,
                AppResources.string.tax_error_no_internet_message,
                AppResources.drawable.ic_osago_check_auto_error
            )
            else -> Triple(
                AppResources.string.tax_error_generic_title,
                AppResources.string.tax_error_generic_message,
                AppResources.drawable.ic_osago_check_auto_error
            )
        }
        // The strings are resolved here, while the fragment is attached, so the dialog content
        // captures plain text instead of resource ids.
        val title = getString(titleResId)
        val errorMessage = getString(messageResId)
        ComposeDialog {
            ErrorDialog(
                title = title,
                message = AnnotatedString(errorMessage),
                icon = iconResId
            )
        }.show(childFragmentManager, "ErrorDialog")
    }

    private fun showInnHint() {
        // The help dialog goes to parentFragmentManager, while the error dialog uses
        // childFragmentManager.
        BaseOnboardingHelpDialog.showHelpInn(parentFragmentManager)
    }
}
