/*
 * Lets the user enter a name, a license and a number for a new auto and then add it, with
 * NewAutoViewModel holding all the logic. Text watchers and clicks send Actions to the view model.
 * While the view is started, the fragment collects the view model's state and copies it back into
 * the fields, the wait dialog, the field errors and one-off events. The factory methods store the
 * caller's Source as an ordinal in the arguments, and initView turns it into the string passed to
 * fetchData.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newAuto

import android.os.Bundle
import android.text.Editable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.databinding.FragmentNewAutoBinding
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.dialogs.MessageDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.onboarding.dialogs.BaseOnboardingHelpDialog
import org.brirodor.finesNotCommercial.ui.other.textwatcher.AutoNumberTextWatcher
import org.brirodor.finesNotCommercial.ui.other.textwatcher.LicenseTextWatcher
import org.brirodor.finesNotCommercial.ui.other.textwatcher.SimpleTextWatcher
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

class NewAutoFragment : BaseFragment<FragmentNewAutoBinding>() {

    companion object {
        /**
         * Argument key for the Source ordinal that initView reads.
         */
        private const val PARAM_SOURCE = "PARAM_SOURCE"

        /**
         * The three factories differ only in the ordinal they store, so reordering Source changes
         * which source restored arguments map to.
         */
        fun newInstanceForDocs(): NewAutoFragment {
            val fragment = NewAutoFragment()

            val args = Bundle()
            args.putInt(PARAM_SOURCE, Source.DOCS.ordinal)
            fragment.arguments = args
            return fragment
        }

        fun newInstanceForFines(): NewAutoFragment {
            val fragment = NewAutoFragment()

            val args = Bundle()
            args.putInt(PARAM_SOURCE, Source.FINES.ordinal)
            fragment.arguments = args
            return fragment
        }

        fun newInstanceForOsago(): NewAutoFragment {
            val fragment = NewAutoFragment()

            val args = Bundle()
            args.putInt(PARAM_SOURCE, Source.OSAGO.ordinal)
            fragment.arguments = args
            return fragment
        }

        // The ordinal is passed in the arguments; the value goes to the view model
        private enum class Source(val value: String) {
            DOCS("user"),
            FINES("my_fines"),
            OSAGO("osago"),
        }
    }

    private val viewModel: NewAutoViewModel by viewModel()

    override fun initView() {
        BaseApplicationContext.currentFragment = NewAutoFragment::class.java.simpleName
        // Missing arguments or key give 0, and an out-of-range ordinal falls back to DOCS. So 0 or
        // 7 give "user", and 2 gives OSAGO, which is "osago".
        val sourceIndex = arguments?.getInt(PARAM_SOURCE, 0) ?: 0
        val source = Source.entries.getOrNull(sourceIndex) ?: Source.DOCS
        viewModel.fetchData(source.value)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, receiving
            // the current state again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { viewState ->
                    if (binding.etName.getInput() != viewState.name) binding.etName.setText(viewState.name)
                    // Each field is rewritten only when its text differs from the state. Otherwise
                    // setText would fire the field's watcher, send another change action and emit
                    // state again, and it could reset the cursor while the user types.
                    if (binding.etLicense.getInput() != viewState.license) binding.etLicense.setText(viewState.license)
                    // These lambdas capture this particular viewState, so they are set again on
                    // every emission to use the latest completion flags.
                    binding.etLicense.setValidateAction { viewState.isLicenseCompleted }
                    binding.etNumber.setValidateAction { viewState.isNumberCompleted }
                    if (binding.etNumber.getInput() != viewState.number) binding.etNumber.setText(viewState.number)
                    // While adding, focus is cleared from all three fields and the wait dialog is
                    // shown. Every emission that is not adding calls hide.
                    if (viewState.isAdding) {
                        binding.etName.clearFocus()
                        binding.etLicense.clearFocus()
                        binding.etNumber.clearFocus()
                        WaitDialogFragment.show(BaseApplicationContext.variablesData.check_fines_popup_text, parentFragmentManager)
                    } else {
                        WaitDialogFragment.hide()
                    }
                    // Errors and events are applied on every emission, so the state alone decides
                    // what is shown.
                    handleFieldsError(viewState.fieldsError)
                    handleEvents(viewState.events)
                }
            }
        }
        initNumberField()
        initAutoLicenseField()
        // The name is sent unformatted on each change. License and number go through formatting
        // watchers instead.
        binding.etName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.handleAction(NewAutoState.Action.OnChangedName(text.toString()))
            }
        })
        binding.btnAdd.setOnClickListener {
            viewModel.handleAction(NewAutoState.Action.OnClickAdd)
        }
        binding.actionBar.setOnBackClickListener {
            viewModel.handleAction(NewAutoState.Action.OnClickBack)
        }
    }

    private fun initAutoLicenseField() {
        binding.btnAutoHelp.setOnClickListener {
            viewModel.handleAction(NewAutoState.Action.OnClickLicenseHint)
        }
        binding.etLicense.addTextChangedListener(object : LicenseTextWatcher(binding.etLicense) {
            // super runs first so the base formatting happens before the view model receives the
            // formatted text.
            override fun afterFormatting(formattedText: Editable) {
                super.afterFormatting(formattedText)
                viewModel.handleAction(NewAutoState.Action.OnChangedLicense(formattedText.toString()))
            }
        })
    }

    private fun initNumberField() {
        // Number input is shown in capitals before the formatting watcher is attached.
        binding.etNumber.setAllCaps(true)
        binding.etNumber.addTextChangedListener(object : AutoNumberTextWatcher(binding.etNumber) {
            override fun afterFormatting(formattedText: Editable) {
                super.afterFormatting(formattedText)
                viewModel.handleAction(NewAutoState.Action.OnChangedNumber(formattedText.toString()))
            }
        })
        binding.etNumber.setHelpAction {
            viewModel.handleAction(NewAutoState.Action.OnClickNumberHint)
        }
    }

    /**
     * All three fields are restored first, so an error missing from the new list disappears from
     * its field.
     */
    private fun handleFieldsError(fieldsError: List<NewAutoState.FieldError>) {
        binding.etName.restore()
        binding.etNumber.restore()
        binding.etLicense.restore()
        for (e in fieldsError) {
            when (e) {
                NewAutoState.FieldError.LicenseEmptyError -> {
                    binding.etLicense.invalid(getString(R.string.onboarding_docs_auto_empty_error))
                }
                NewAutoState.FieldError.LicenseIncorrectError -> {
                    binding.etLicense.invalid(getString(R.string.onboarding_docs_auto_error))
                }
                NewAutoState.FieldError.LicenseHasAlreadyError -> {
                    binding.etLicense.invalid(getString(R.string.error_autolicense_not_unique))
                }
                NewAutoState.FieldError.NumberEmptyError -> {
                    binding.etNumber.invalid(getString(R.string.onboarding_number_error_hint))
                }
                NewAutoState.FieldError.NumberIncorrectError -> {
                    binding.etNumber.invalid(getString(R.string.onboarding_number_error_input_hint))
                }
            }
        }
    }

    /**
     * Events are handled in list order, and the whole list is then passed to consumeEvents.
     */
    private fun handleEvents(events: List<NewAutoState.Event>) {
        for (e in events) {
            when (e) {
                NewAutoState.Event.MoveBack -> {
                    handleOnBackPressed(activity)
                }
                NewAutoState.Event.MoveToOsago -> {
                    // If the activity is not a MainActivity, the Osago tab is not shown, but back
                    // handling still runs.
                    val activity = activity as? MainActivity
                    activity?.showTabOsago()
                    handleOnBackPressed(this.activity)
                }
                is NewAutoState.Event.MoveToFines -> {
                    // Unlike MoveBack and MoveToOsago, this event does not pop this fragment, and
                    // nothing happens outside MainActivity.
                    val activity = activity as? MainActivity
                    activity?.showSomeReqs(e.reqsId)
                }
                NewAutoState.Event.ShowAutoAdded -> {
                    Helper.showToast(R.string.auto_added)
                }
                is NewAutoState.Event.ShowErrorAddUnknown -> {
                    // Retry sends OnClickAdd again, the same action as the add button.
                    Helper.handleResponseError(e.message, object : Helper.RepeatListener() {
                        override fun repeat() {
                            viewModel.handleAction(NewAutoState.Action.OnClickAdd)
                        }
                    })
                }
                is NewAutoState.Event.ShowLicenseHasAlreadyError -> {
                    // The license carried by the event is formatted into the dialog message.
                    MessageDialogFragment.show(BaseApplicationContext.app.getString(R.string.error_autolicense_not_unique_message, e.license), parentFragmentManager)
                }
                NewAutoState.Event.ShowLicenseHint -> {
                    BaseOnboardingHelpDialog.showHelpDocs(parentFragmentManager)
                }
                NewAutoState.Event.ShowNumberHint -> {
                    BaseOnboardingHelpDialog.showHelpNumber(parentFragmentManager)
                }
            }
        }
        viewModel.consumeEvents(events)
    }
}
