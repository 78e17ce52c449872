/*
 * Hosts the INN add screen as a Compose view inside a fragment and turns one-shot view-model
 * events into back navigation, a toast with a tab switch, a help dialog or an error dialog. The
 * fragment creates the two focus requesters and passes them to the screen. Events are collected
 * only while the view lifecycle is at least STARTED. When the fragment is built with a mode, the
 * mode's ordinal travels in the arguments and is sent to the view model once, in onCreate, on
 * first creation only.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.brirodor.finesNotCommercial.AppResources
import org.brirodor.finesNotCommercial.domain.exception.InnAlreadyExistException
import org.brirodor.finesNotCommercial.domain.exception.NoInternetConnectionException
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.compose.dialogs.ComposeDialog
import org.brirodor.finesNotCommercial.ui.compose.dialogs.ErrorDialog
import org.brirodor.finesNotCommercial.ui.onboarding.dialogs.BaseOnboardingHelpDialog
import org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.presentation.models.mvi.InnAddAction
import org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.presentation.models.mvi.InnAddEvent
import org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.presentation.models.mvi.InnAddMode
import org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.presentation.viewmodel.InnAddViewModel
import org.brirodor.finesNotCommercial.utils.Helper

class InnAddFragment : Fragment() {

    /**
     * Obtained through Koin, so the same instance is returned for this fragment across
     * recompositions.
     */
    private val viewModel: InnAddViewModel by viewModel()
    /**
     * Held by the fragment rather than remembered in composition, so the screen always receives
     * the same requester objects.
     */
    private val innFocusRequester = FocusRequester()
    private val nameFocusRequester = FocusRequester()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle instead of window
            // detachment, so it ends when the fragment view is destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // Обрабатываем события
                LaunchedEffect(Unit) {
                    // The block is cancelled on stop and restarted on start, so no dialog or
                    // navigation is triggered while the fragment is in the background.
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        viewModel.events.collect { event ->
                            when (event) {
                                is InnAddEvent.NavigateBack -> navigateBack()
                                is InnAddEvent.InnAdded -> navigateTaxList(event.innId)
                                is InnAddEvent.InnHintPressed -> showInnHint()
                                is InnAddEvent.ShowError -> showErrorDialog(event.exception, event.messageResId, event.messageArgs)
                            }
                        }
                    }
                }

                InnAddScreen(
                    viewModel = viewModel,
                    innFocusRequester = innFocusRequester,
                    nameFocusRequester = nameFocusRequester
                )
            }
        }
    }

    /**
     * Pops the activity-level back stack, not the parent fragment manager.
     */
    private fun navigateBack() {
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun navigateTaxList(innId: String) {
        Helper.showToast(AppResources.string.inn_added)
        (activity as? MainActivity)?.switchToTabTaxes()
    }

    private fun showInnHint() {
        BaseOnboardingHelpDialog.showHelpInn(parentFragmentManager)
    }

    /**
     * The exception type picks the content. No-internet and every other unmatched exception get
     * fixed title and message strings plus the shared error icon. An existing INN gets no title
     * and no icon, and only a message formatted from the event's resource id and arguments.
     */
    private fun showErrorDialog(exception: Exception, messageResId: Int?, messageArgs: Array<out Any>?) {
        val errorTitle: String?
        val errorMessage: String
        val errorIcon: Int?

        when (exception) {
            is NoInternetConnectionException -> {
                errorTitle = getString(AppResources.string.tax_error_no_internet_title)
                errorMessage = getString(AppResources.string.tax_error_no_internet_message)
                errorIcon = AppResources.drawable.ic_osago_check_auto_error
            }
            is InnAlreadyExistException -> {
                errorTitle = null
                // Both the resource id and the arguments must be present for the message to be
                // formatted.
                errorMessage = if (messageResId != null && messageArgs != null) {
                    getString(messageResId, *messageArgs)
                } else ""
                errorIcon = null
            }
            else -> {
                errorTitle = getString(AppResources.string.tax_error_generic_title)
                errorMessage = getString(AppResources.string.tax_error_generic_message)
                errorIcon = AppResources.drawable.ic_osago_check_auto_error
            }
        }

        ComposeDialog {
            ErrorDialog(
                title = errorTitle,
                message = AnnotatedString(errorMessage),
                icon = errorIcon
            )
        }.show(childFragmentManager, "InnAlreadyExistDialog")
    }

    /**
     * A missing argument reads as -1 and fails the >= 0 filter, so no action is sent. When
     * savedInstanceState is non-null, the mode is not sent again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A form opened for a given mode (the passport form of the documents screens) starts on it.
        arguments?.getInt(PARAM_MODE, -1)?.takeIf { it >= 0 }?.let {
            if (savedInstanceState == null) viewModel.handleAction(InnAddAction.InnAddModeChanged(it))
        }
    }

    companion object {
        private const val PARAM_MODE = "PARAM_MODE"

        fun newInstance(): InnAddFragment {
            return InnAddFragment()
        }

        /**
         * Stores the enum ordinal, for example an entry at ordinal 1 is stored as 1 and handed
         * back to InnAddModeChanged as that Int. Reordering InnAddMode entries therefore changes
         * what stored arguments mean.
         */
        fun newInstance(mode: InnAddMode): InnAddFragment = InnAddFragment().apply {
            arguments = Bundle().apply { putInt(PARAM_MODE, mode.ordinal) }
        }
    }
}
