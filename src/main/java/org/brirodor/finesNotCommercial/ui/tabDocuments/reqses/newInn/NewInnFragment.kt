/*
 * Shows a form for adding an INN with a name and, when the state asks for it, an email. It turns
 * the launch argument into a source string and passes it to the view model's fetchData. While the
 * view is at least STARTED, it copies each state into the inputs, shows or hides the wait dialog,
 * marks field errors and runs one-shot events. Text watchers and buttons send actions back to the
 * view model, which produces the next state. Events are handed back through consumeEvents once
 * they have been run, so they are not run again.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newInn

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.launch
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.databinding.FragmentNewInnBinding
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.onboarding.dialogs.BaseOnboardingHelpDialog
import org.brirodor.finesNotCommercial.ui.other.textwatcher.SimpleTextWatcher
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newInn.NewInnState.Action.OnChangedEmail
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newInn.NewInnState.Action.OnChangedInn
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newInn.NewInnState.Action.OnChangedName
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newInn.NewInnState.Action.OnClickAdd
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newInn.NewInnState.Action.OnClickBack
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newInn.NewInnState.Action.OnClickCheckByPassport
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newInn.NewInnState.Action.OnClickInnHint
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newInn.NewInnState.Event
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newInn.NewInnState.Event.MoveBack
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newInn.NewInnState.Event.MoveToCheckByPassport
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newInn.NewInnState.Event.MoveToTaxes
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newInn.NewInnState.Event.ShowErrorAddUnknown
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newInn.NewInnState.Event.ShowInnAdded
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newInn.NewInnState.Event.ShowInnHint
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newInn.NewInnState.FieldError
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newInn.NewInnState.FieldError.EmailEmptyError
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newInn.NewInnState.FieldError.EmailIncorrectError
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newInn.NewInnState.FieldError.InnEmptyError
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newInn.NewInnState.FieldError.InnIncorrectError
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newInn.NewInnState.FieldError.InnIncorrectFormatError
import org.brirodor.finesNotCommercial.ui.tabTaxes.addInnByPassport.AddInnByPassportFragment
import org.brirodor.finesNotCommercial.ui_core.extention.gone
import org.brirodor.finesNotCommercial.ui_core.extention.visible
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

class NewInnFragment : BaseFragment<FragmentNewInnBinding>() {

    private val viewModel by viewModel<NewInnViewModel>()

    override fun initView() {
        BaseApplicationContext.setCurrentFragment(NewInnFragment::class.simpleName)

        // Unknown or missing source falls back to DOCS
        val source = (Source.entries.getOrNull(arguments?.getInt(PARAM_SOURCE, 0) ?: 0)
            ?: Source.DOCS).value

        // The source is sent before state collection starts. For example, newInstanceForFines
        // stores ordinal 1, which maps to FINES and sends "my_fines". Missing arguments read as 0,
        // and an ordinal such as 5 makes getOrNull return null, so both cases send "user".
        viewModel.fetchData(source)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on the next
            // start. The latest state can therefore be applied again, and its events are only
            // guarded by having been consumed earlier.
            viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    if (binding.etName.input != state.name) {
                        binding.etName.setText(state.name)
                    }
                    if (binding.etInn.input != state.inn) {
                        binding.etInn.setText(state.inn)
                    }
                    // The validation lambda captures this particular state, so it is set again on
                    // every emission to read the current isInnCompleted value.
                    binding.etInn.setValidateAction { state.isInnCompleted }

                    // The email field is hidden, not removed, so its text and any error set later
                    // in handleFieldsError stay on the view.
                    if (state.needShowEmail) {
                        binding.etEmail.visible()
                    } else {
                        binding.etEmail.gone()
                    }
                    if (binding.etEmail.input != state.email) {
                        binding.etEmail.setText(state.email)
                    }
                    binding.etEmail.setValidateAction { state.isEmailCompleted }

                    // Focus is cleared from every input before the blocking dialog appears. The
                    // dialog is shown or hidden on each emission, so its visibility follows
                    // isAdding.
                    if (state.isAdding) {
                        binding.etName.clearFocus()
                        binding.etInn.clearFocus()
                        binding.etEmail.clearFocus()
                        WaitDialogFragment.show(null, parentFragmentManager)
                    } else {
                        WaitDialogFragment.hide()
                    }

                    // Errors are applied before events, so a failed add that produces both shows
                    // the marked fields under any dialog or toast the event opens.
                    handleFieldsError(fieldsError = state.fieldsError)
                    handleEvents(state.events)
                }
            }
        }

        // Each watcher sends the whole current text, not the changed range, so the view model
        // always holds the full field value.
        binding.etName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                viewModel.handleAction(action = OnChangedName(name = s.toString()))
            }
        })
        binding.etInn.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                viewModel.handleAction(action = OnChangedInn(inn = s.toString()))
            }
        })
        binding.etEmail.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                viewModel.handleAction(action = OnChangedEmail(email = s.toString()))
            }
        })

        binding.btnInnHelp.setOnClickListener {
            viewModel.handleAction(action = OnClickInnHint)
        }
        binding.btnAdd.setOnClickListener {
            viewModel.handleAction(action = OnClickAdd)
        }
        binding.btnCheckByPassport.setOnClickListener {
            viewModel.handleAction(action = OnClickCheckByPassport)
        }
        binding.actionBar.setOnBackClickListener { viewModel.handleAction(action = OnClickBack) }
    }

    /**
     * All three fields are reset first, so an error that is no longer in the list disappears. An
     * empty list leaves every field in its normal look.
     */
    private fun handleFieldsError(fieldsError: List<FieldError>) {
        binding.etName.restore()
        binding.etInn.restore()
        binding.etEmail.restore()

        // If the list holds two INN errors, invalid is called twice on etInn in list order.
        fieldsError.forEach {
            when (it) {
                InnEmptyError -> {
                    binding.etInn.invalid(getString(R.string.inn_need_enter))
                }
                InnIncorrectFormatError -> {
                    binding.etInn.invalid(getString(R.string.invalid_format))
                }
                InnIncorrectError -> {
                    binding.etInn.invalid(getString(R.string.inn_incorrect))
                }
                EmailEmptyError -> {
                    binding.etEmail.invalid(getString(R.string.email_need_enter))
                }
                EmailIncorrectError -> {
                    binding.etEmail.invalid(getString(R.string.invalid_email))
                }
            }
        }
    }

    /**
     * Events run in list order, and then the whole list is passed back so the view model can drop
     * exactly these events.
     */
    private fun handleEvents(events: List<Event>) {
        events.forEach {
            when (it) {
                is MoveToTaxes -> {
                    (activity as? MainActivity)?.showTabTaxes()
                }
                is ShowErrorAddUnknown -> {
                    // The retry listener sends OnClickAdd again, which repeats the same add as the
                    // Add button.
                    Helper.handleResponseError(it.message, object : Helper.RepeatListener() {
                        override fun repeat() {
                            viewModel.handleAction(action = OnClickAdd)
                        }
                    })
                }
                // No navigation follows this toast; any move away must arrive as its own event,
                // such as MoveToTaxes or MoveBack.
                ShowInnAdded -> {
                    Helper.showToast(R.string.inn_added)
                }
                MoveBack -> {
                    // Going back is routed through the view model as OnClickBack and returns here
                    // as an event, so the view model decides when the screen closes.
                    handleOnBackPressed(activity)
                }
                ShowInnHint -> {
                    BaseOnboardingHelpDialog.showHelpInn(parentFragmentManager)
                }
                MoveToCheckByPassport -> {
                    showAddInnByPassport()
                }
            }
        }
        viewModel.consumeEvents(events)
    }

    /**
     * Opens the by-passport flow in the host activity, which reaches this screen through the
     * MoveToCheckByPassport event.
     */
    private fun showAddInnByPassport() {
        (activity as MainActivity).showFragment(
            AddInnByPassportFragment.newInstanceOther(),
            true
        )
    }

    companion object {

        /**
         * Holds the Source ordinal, not its string value. initView maps it back with
         * Source.entries.
         */
        private const val PARAM_SOURCE = "PARAM_SOURCE"

        /**
         * The stored ordinal depends on the order of the entries in Source. Reordering them
         * changes which string initView passes to fetchData.
         */
        fun newInstanceForDocs() = NewInnFragment().also {
            Bundle().apply {
                putInt(PARAM_SOURCE, Source.DOCS.ordinal)
            }.also { bundle -> it.arguments = bundle }
        }

        fun newInstanceForFines() = NewInnFragment().also {
            Bundle().apply {
                putInt(PARAM_SOURCE, Source.FINES.ordinal)
            }.also { bundle -> it.arguments = bundle }
        }

        /**
         * value is the string sent to fetchData. DOCS also serves as the fallback when the stored
         * ordinal is missing or out of range.
         */
        private enum class Source(val value: String) {
            DOCS("user"),
            FINES("my_fines")
        }
    }
}
