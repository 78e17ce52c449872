/*
 * A screen for editing or deleting one saved driver record, found by the id stored in the fragment
 * arguments. User input and clicks go to the view model as actions. The UI is redrawn from a
 * single state flow that is collected while the view is started. Each state carries the field
 * values, the loading, saving and deleting flags, field errors and one-shot events. Events are
 * handled and then passed back through consumeEvents. Create the fragment with newInstance,
 * because initView calls requireArguments and reads the id from it.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editDriver

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.brirodor.finesNotCommercial.AppResources
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.databinding.FragmentEditDriverBinding
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.dialogs.DeleteReqsDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.onboarding.OnboardingActivity
import org.brirodor.finesNotCommercial.ui.other.textwatcher.LicenseTextWatcher
import org.brirodor.finesNotCommercial.ui.other.textwatcher.SimpleTextWatcher
import org.brirodor.finesNotCommercial.ui_core.extention.gone
import org.brirodor.finesNotCommercial.ui_core.extention.visible
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

class EditDriverFragment : BaseFragment<FragmentEditDriverBinding>() {

    val viewModel: EditDriverViewModel by viewModel()

    override fun initView() {
        BaseApplicationContext.setCurrentFragment(EditDriverFragment::class.simpleName)
        binding.btnDelete.setOnClickListener {
            viewModel.handleAction(EditDriverState.Action.OnClickDelete)
        }

        binding.etName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The full text is sent on every keystroke. The state collector only calls setText
                // when the text differs, so echoing the text back does not loop.
                viewModel.handleAction(EditDriverState.Action.OnChangedName(s.toString()))
            }

        })
        // The view model receives the text after the license watcher has reformatted it, not the
        // raw keystrokes.
        binding.etLicense.addTextChangedListener(object: LicenseTextWatcher(binding.etLicense) {
            override fun afterFormatting(formattedText: Editable) {
                super.afterFormatting(formattedText)
                viewModel.handleAction(EditDriverState.Action.OnChangedLicense(formattedText.toString()))
            }
        })

        binding.actionBar.setOnBackClickListener {
            viewModel.handleAction(EditDriverState.Action.OnClickBack)
        }
        binding.btnSave.setOnClickListener {
            viewModel.handleAction(EditDriverState.Action.OnClickSave)
        }

        // requireArguments throws if no arguments were set. getString returns null if the key is
        // missing, so fetchData receives a nullable id.
        viewModel.fetchData(requireArguments().getString(PARAM_DRIVER))

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts when it
            // returns. On restart the current state is applied again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    if (binding.etName.getInput() != state.name) binding.etName.setText(state.name)
                    // Comparing first keeps setText from running while the user types. Running it
                    // then would reset the cursor and fire the watcher again.
                    if (binding.etLicense.getInput() != state.license) binding.etLicense.setText(state.license)

                    if (state.isLoading) {
                        binding.contentLayout.gone()
                    } else {
                        binding.contentLayout.visible()
                    }

                    // show runs on every emission while the flag stays set, not only when the flag
                    // first turns on.
                    if (state.isSaving) {
                        WaitDialogFragment.show(
                            AppResources.string.please_wait,
                            childFragmentManager
                        )
                    }
                    if (state.isDeleting) {
                        WaitDialogFragment.show(
                            AppResources.string.driver_deletion,
                            childFragmentManager
                        )
                    }
                    // The wait dialog is hidden only once none of the three busy flags is set. For
                    // example, with isSaving true and isDeleting false it stays shown.
                    if (!state.isLoading && !state.isDeleting && !state.isSaving)
                        WaitDialogFragment.hide()

                    handleFieldsError(state.fieldsError)
                    handleEvents(state.events)
                }
            }
        }
    }

    /**
     * Clears the user data (passing false) and resets the current tab to 0. It then opens
     * onboarding with CLEAR_TOP and SINGLE_TOP and finishes the host activity. If the fragment is
     * detached, nothing is started or finished.
     */
    private fun goToOnboarding() {
        BaseApplicationContext.clearUserData(false)
        BaseApplicationContext.setCurrentTab(0)
        activity?.let {
            val intent = Intent(getActivity(), OnboardingActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            it.startActivity(intent)
        }
        activity?.finish()
    }

    fun handleEvents(events: List<EditDriverState.Event>) {
        events.forEach { event ->
            when (event) {
                is EditDriverState.Event.ShowDeleteAlert -> {
                    showDeleteAlert(event.driver)
                }

                EditDriverState.Event.ShowDriverSaved -> {
                    // The saved toast is posted to the main looper 1000 ms later rather than shown
                    // at once.
                    Handler(Looper.getMainLooper()).postDelayed({
                        Helper.showToast(AppResources.string.edit_driver_saved)
                    }, 1000)
                }

                EditDriverState.Event.ShowDriverDeleted -> {
                    Helper.showToast(AppResources.string.driver_deleted)
                }

                EditDriverState.Event.ShowErrorSaveFailed -> {
                    Helper.showToast(AppResources.string.edit_driver_error_save)
                }

                EditDriverState.Event.ShowErrorDeleteFailed -> {
                    Helper.showToast(AppResources.string.edit_driver_error_delete)
                }

                is EditDriverState.Event.ShowErrorDeleteUnknown -> {
                    // Retrying sends OnConfirmDeleting directly, so the user is not asked to
                    // confirm the deletion again.
                    Helper.handleResponseError(event.message, object : Helper.RepeatListener() {
                        override fun repeat() {
                            viewModel.handleAction(EditDriverState.Action.OnConfirmDeleting)
                        }
                    })
                }

                is EditDriverState.Event.ShowErrorSaveUnknown -> {
                    // Retrying sends OnClickSave again, so the view model repeats its whole save
                    // path.
                    Helper.handleResponseError(event.message, object : Helper.RepeatListener() {
                        override fun repeat() {
                            viewModel.handleAction(EditDriverState.Action.OnClickSave)
                        }
                    })
                }

                EditDriverState.Event.MoveBack -> {
                    activity?.onBackPressed()
                }

                EditDriverState.Event.MoveToOnboarding -> {
                    goToOnboarding()
                }
            }
        }
        // After all events have been dispatched, the same list is handed back, so the view model
        // knows exactly which events were handled.
        viewModel.consumeEvents(events)
    }

    fun handleFieldsError(fieldsError: List<EditDriverState.FieldError>) {
        // Both fields are reset first, so an error missing from the current state disappears. Only
        // license errors exist, so etName is cleared here but never marked invalid.
        binding.etName.restore()
        binding.etLicense.restore()

        fieldsError.forEach { fieldError ->
            when (fieldError) {
                EditDriverState.FieldError.LicenseIncorrectError -> {
                    binding.etLicense.invalid(getString(AppResources.string.onboarding_docs_license_error))
                }
                EditDriverState.FieldError.LicenseEmptyError -> {
                    binding.etLicense.invalid(getString(AppResources.string.onboarding_docs_license_empty_error))
                }
            }
        }
    }

    private fun showDeleteAlert(driver: ReqsData) {
        // Deletion is requested only from the dialog's delete callback. Dismissing the dialog
        // sends no action.
        DeleteReqsDialogFragment.show(activity, driver, object : DeleteReqsDialogFragment.DeleteListener {
            override fun delete() {
                viewModel.handleAction(EditDriverState.Action.OnConfirmDeleting)
            }
        })
    }

    companion object {
        private const val PARAM_DRIVER = "PARAM_DRIVER"

        fun newInstance(item: ReqsData): EditDriverFragment {
            val fragment = EditDriverFragment()
            val args = Bundle()
            // Only reqsId is stored, not the whole record. The screen loads the data again through
            // fetchData.
            args.putString(PARAM_DRIVER, item.reqsId)
            fragment.arguments = args
            return fragment
        }
    }
}
