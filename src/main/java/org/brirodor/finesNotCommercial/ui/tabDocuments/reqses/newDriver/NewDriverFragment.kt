/*
 * Android screen for adding a driver by name and license. initView picks the source from the
 * fragment arguments and passes its value to the view model. It then collects the view model state
 * while the view is at least STARTED. Each state is mirrored into the two fields and the wait
 * dialog, its field errors are applied, and its events are dispatched and then consumed. User
 * edits and clicks flow back only as Action objects passed to handleAction.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newDriver

import android.os.Bundle
import android.text.Editable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.databinding.FragmentNewDriverBinding
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.dialogs.MessageDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.onboarding.dialogs.BaseOnboardingHelpDialog
import org.brirodor.finesNotCommercial.ui.other.textwatcher.LicenseTextWatcher
import org.brirodor.finesNotCommercial.ui.other.textwatcher.SimpleTextWatcher
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newDriver.NewDriverState.Action
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newDriver.NewDriverState.Event
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newDriver.NewDriverState.FieldError
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

class NewDriverFragment : BaseFragment<FragmentNewDriverBinding>() {

    private val viewModel by viewModel<NewDriverViewModel>()

    override fun initView() {
        BaseApplicationContext.setCurrentFragment(NewDriverFragment::class.simpleName)

        // The source is stored as an ordinal. A missing argument falls back to DOCS, and an
        // out-of-range ordinal makes getOrNull return null, which also gives DOCS. For example, 1
        // gives FINES, so fetchData receives "my_fines".
        val source = Source.values()
            .getOrNull(arguments?.getInt(PARAM_SOURCE, Source.DOCS.ordinal) ?: Source.DOCS.ordinal)
            ?: Source.DOCS

        viewModel.fetchData(source.value)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again when it returns,
            // so the binding is only touched while the view is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    binding.apply {
                        // Comparing first avoids calling setText with text the field already
                        // holds. setText would fire the text watchers registered below and send
                        // the same value straight back to the view model.
                        if (etName.input != state.name) etName.setText(state.name)
                        if (etLicense.input != state.license) etLicense.setText(state.license)
                        // The validate lambda is replaced on every emission so that it reports the
                        // isLicenseCompleted flag of the latest state.
                        etLicense.setValidateAction { state.isLicenseCompleted }

                        // While an add is in progress, both fields lose focus and a blocking wait
                        // dialog is shown. Any state with isAdding false hides the dialog again.
                        if (state.isAdding) {
                            etName.clearFocus()
                            etLicense.clearFocus()
                            WaitDialogFragment.show(
                                BaseApplicationContext.getVariablesData().check_fines_popup_text,
                                parentFragmentManager
                            )
                        } else {
                            WaitDialogFragment.hide()
                        }
                    }

                    // Errors and events are handled on every emission, after the fields have been
                    // synced.
                    handleFieldsError(state.fieldsError)
                    handleEvents(state.events)
                }
            }
        }

        initLicenseField()

        binding.apply {
            etName.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    viewModel.handleAction(Action.OnChangedName(s.toString()))
                }
            })

            btnAdd.setOnClickListener {
                viewModel.handleAction(Action.OnClickAdd)
            }
            actionBar.setOnBackClickListener { viewModel.handleAction(Action.OnClickBack) }
        }
    }

    private fun initLicenseField() {
        binding.apply {
            btnDriverHelp.setOnClickListener {
                viewModel.handleAction(Action.OnClickLicenseHint)
            }

            // LicenseTextWatcher formats the license input. The view model receives the formatted
            // text, and the super call runs first.
            etLicense.addTextChangedListener(object : LicenseTextWatcher(etLicense) {
                override fun afterFormatting(formattedText: Editable) {
                    super.afterFormatting(formattedText)
                    viewModel.handleAction(Action.OnChangedLicense(formattedText.toString()))
                }
            })
        }
    }

    /**
     * Both fields are restored before the list is applied, so errors missing from the current
     * state are cleared. An empty list leaves both fields without an error.
     */
    fun handleFieldsError(fieldsError: List<FieldError>) {
        binding.apply {
            etName.restore()
            etLicense.restore()

            fieldsError.forEach {
                when (it) {
                    FieldError.LicenseEmptyError -> {
                        etLicense.invalid(getString(R.string.onboarding_docs_license_empty_error))
                    }

                    FieldError.LicenseIncorrectError -> {
                        etLicense.invalid(getString(R.string.onboarding_docs_license_error))
                    }

                    FieldError.LicenseHasAlreadyError -> {
                        etLicense.invalid(getString(R.string.error_driverlicense_not_unique))
                    }
                }
            }
        }
    }

    /**
     * Every event in the list is handled once, and then the whole list is handed to consumeEvents.
     * This tells the view model these events were processed so it can drop them from later states.
     */
    fun handleEvents(events: List<Event>) {
        for (event in events) {
            when (event) {

                Event.MoveBack -> {
                    handleOnBackPressed(activity)
                }
                is Event.MoveToFines -> {
                    (activity as? MainActivity)?.showSomeReqs(event.reqsId)
                }

                Event.ShowDriverAdded -> {
                    Helper.showToast(R.string.driver_added)
                }

                Event.ShowLicenseHint -> BaseOnboardingHelpDialog.showHelpLicense(
                    parentFragmentManager
                )

                is Event.ShowErrorAddUnknown -> {
                    // The retry callback sends OnClickAdd again, repeating the add with whatever
                    // the state holds at that moment.
                    Helper.handleResponseError(event.message, object : Helper.RepeatListener() {
                        override fun repeat() {
                            viewModel.handleAction(Action.OnClickAdd)
                        }
                    })
                }

                is Event.ShowLicenseHasAlreadyError -> {
                    // The dialog message is formatted with the license from the event.
                    MessageDialogFragment.show(
                        BaseApplicationContext.getApp().getString(
                            R.string.error_autolicense_not_unique_message,
                            event.license
                        ),
                        parentFragmentManager
                    )
                }
            }
        }

        viewModel.consumeEvents(events)
    }

    companion object {

        /**
         * The argument key under which the factories store the Source ordinal.
         */
        private const val PARAM_SOURCE = "PARAM_SOURCE"

        /**
         * Each factory stores only an ordinal, which initView maps back by position in
         * Source.values(). Reordering the enum entries therefore changes which source a stored
         * value means.
         */
        fun newInstanceForDocs(): NewDriverFragment {
            return NewDriverFragment().apply {
                arguments = Bundle().apply {
                    putInt(PARAM_SOURCE, Source.DOCS.ordinal)
                }
            }
        }

        fun newInstanceForFines(): NewDriverFragment {
            return NewDriverFragment().apply {
                arguments = Bundle().apply {
                    putInt(PARAM_SOURCE, Source.FINES.ordinal)
                }
            }
        }

        // Screen the driver is added from; the value is passed to the view model
        private enum class Source(val value: String) {
            DOCS("user"),
            FINES("my_fines")
        }
    }
}
