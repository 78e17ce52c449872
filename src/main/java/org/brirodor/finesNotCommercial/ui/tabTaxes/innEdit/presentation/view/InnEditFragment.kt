/*
 * Hosts the screen for editing a single INN record as a Compose view inside a Fragment. The view
 * model gets the INN id from the fragment arguments, and it sends one-off events back to the
 * fragment. The fragment turns those events into navigation, a help dialog, a delete confirmation
 * or an error dialog. Confirming the delete dialog sends an action back to the same view model, so
 * control goes around the loop again.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.innEdit.presentation.view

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
import org.brirodor.finesNotCommercial.R as AppResources
import org.brirodor.finesNotCommercial.domain.exception.InnAlreadyExistException
import org.brirodor.finesNotCommercial.domain.exception.NoInternetConnectionException
import org.brirodor.finesNotCommercial.ui.compose.dialogs.ActionDialog
import org.brirodor.finesNotCommercial.ui.compose.dialogs.ComposeDialog
import org.brirodor.finesNotCommercial.ui.compose.dialogs.ErrorDialog
import org.brirodor.finesNotCommercial.ui.onboarding.dialogs.BaseOnboardingHelpDialog
import org.brirodor.finesNotCommercial.ui.tabTaxes.innEdit.presentation.models.mvi.InnEditAction
import org.brirodor.finesNotCommercial.ui.tabTaxes.innEdit.presentation.models.mvi.InnEditEvent
import org.brirodor.finesNotCommercial.ui.tabTaxes.innEdit.presentation.viewmodel.InnEditViewModel

internal class InnEditFragment : Fragment() {
    /**
     * Koin supplies the view model, scoped to this fragment, so it outlives view recreation.
     */
    private val viewModel: InnEditViewModel by viewModel()

    /**
     * Both requesters belong to the fragment and are passed into InnEditScreen, so the screen can
     * move focus between the INN and name fields.
     */
    private val innFocusRequester = FocusRequester()
    private val nameFocusRequester = FocusRequester()

    companion object {
        private const val TAX_INN_ID_KEY = "TAX_INN_ID_KEY"

        /**
         * Create fragment for edit Inn data
         * @param innId - Inn ID to edit
         */
        fun newInstance(innId: String): InnEditFragment {
            // Putting the id in the arguments keeps it after the fragment is recreated.
            // onCreateView reads it back with the same key.
            val fragment = InnEditFragment()
            val args = Bundle()
            args.putString(TAX_INN_ID_KEY, innId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        // Ties the composition to the view's lifecycle rather than the fragment's, so it is
        // disposed when the view is destroyed.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        composeView.setContent {
            // This runs in the composable body, so it can run again on each recomposition of this
            // content. The id is null if the fragment was not created through newInstance.
            viewModel.setupInitialData(arguments?.getString(TAX_INN_ID_KEY))

            LaunchedEffect(Unit) {
                // Collection is cancelled when the view drops below STARTED and restarts when the
                // view is started again, so dialogs and navigation are not triggered while the
                // view is stopped.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.events.collect { event ->
                        when (event) {
                            is InnEditEvent.NavigateBack -> navigateBack()
                            is InnEditEvent.InnEdited -> navigateBack()
                            is InnEditEvent.InnHintPressed -> showInnHint()
                            is InnEditEvent.EmptyInn -> navigateBack()
                            is InnEditEvent.ShowError -> showErrorDialog(event.exception, event.messageResId, event.messageArgs)
                            is InnEditEvent.InnDelete -> showDeleteInnDialog(event.message)
                        }
                    }
                }
            }

            InnEditScreen(
                viewModel = viewModel,
                innFocusRequester = innFocusRequester,
                nameFocusRequester = nameFocusRequester
            )
        }

        return composeView
    }

    private fun navigateBack() {
        // Events can arrive after the fragment is detached. Without this check the pop would act
        // on a fragment that is no longer attached.
        if (!isAdded) return
        activity?.supportFragmentManager?.popBackStackImmediate()
    }

    private fun showDeleteInnDialog(message: AnnotatedString) {
        // The confirmation lives in the child fragment manager. Nothing is deleted here: the
        // action click only reports DialogDeletePressed to the view model.
        ComposeDialog(compose = {
            ActionDialog(
                title = getString(AppResources.string.inn_delete_confirm_title),
                message = message,
                actionTitle = getString(AppResources.string.inn_delete_action),
                onActionClick = {
                    viewModel.handleAction(InnEditAction.DialogDeletePressed)
                }
            )
        }).show(childFragmentManager, "DeleteInnDialog")
    }

    private fun showErrorDialog(exception: Exception, messageResId: Int?, messageArgs: Array<out Any?>?) {
        // Each branch of the when below assigns all three values exactly once, which Kotlin needs
        // before the vals can be used.
        val title: String
        val message: String
        val icon: Int?

        when (exception) {
            is NoInternetConnectionException -> {
                title = getString(AppResources.string.tax_error_no_internet_title)
                message = getString(AppResources.string.tax_error_no_internet_message)
                icon = AppResources.drawable.ic_osago_check_auto_error
            }
            is InnAlreadyExistException -> {
                // The args are spread as varargs into getString. For example, a resource with one
                // placeholder and a one-element array gives the formatted text, with no title and
                // no icon.
                if (messageResId != null && messageArgs != null) {
                    title = ""
                    message = getString(messageResId, *messageArgs)
                    icon = null
                } else {
                    // If the resource id or the args are missing, the dialog is shown with an
                    // empty title and an empty message.
                    title = ""
                    message = ""
                    icon = null
                }
            }
            else -> {
                title = getString(AppResources.string.tax_error_generic_title)
                message = getString(AppResources.string.tax_error_generic_message)
                icon = AppResources.drawable.ic_osago_check_auto_error
            }
        }

        // Every error kind uses this same tag, not only the already-exists case.
        ComposeDialog(compose = {
            ErrorDialog(
                title = title,
                message = AnnotatedString(message),
                icon = icon
            )
        },).show(childFragmentManager, "InnAlreadyExistDialog")
    }

    private fun showInnHint() {
        // Shown through the parent fragment manager, unlike the other dialogs, which use the child
        // manager.
        BaseOnboardingHelpDialog.showHelpInn(parentFragmentManager)
    }
}
