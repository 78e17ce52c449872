/*
 * Screen for editing a saved tax record's INN and name, and for deleting it. The fragment only
 * sends user input and clicks to EditInnViewModel as actions through handleAction. The view
 * model's state flow comes back to fill the fields, show or hide the content and the wait dialog,
 * mark field errors and run one-shot events. newInstance puts the record's taxReqs into the
 * arguments, and initView reads it back for fetchData before it starts collecting state.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editInn

import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.network.model.TaxCheck
import org.brirodor.finesNotCommercial.databinding.FragmentEditInnBinding
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.dialogs.DeleteInnDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.other.textwatcher.SimpleTextWatcher
import org.brirodor.finesNotCommercial.ui_core.extention.gone
import org.brirodor.finesNotCommercial.ui_core.extention.visible
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

class EditInnFragment : BaseFragment<FragmentEditInnBinding>() {

    private val viewModel: EditInnViewModel by viewModel()

    /**
     * Handles every pending event in list order, then passes that same list to consumeEvents once
     * all of them are done.
     */
    private fun handleEvents(events: List<EditInnState.Event>) {
        events.forEach { event ->
            when (event) {
                EditInnState.Event.MoveBack -> handleOnBackPressed(activity)
                EditInnState.Event.ShowInnDeleted -> Helper.showToast(R.string.inn_deleted)
                EditInnState.Event.ShowInnSaved -> {
                    //тост о сохранении показывается с задержкой в 1 секунду
                    Handler(Looper.getMainLooper()).postDelayed({
                        Helper.showToast(R.string.edit_inn_saved)
                    }, 1000)
                }
                is EditInnState.Event.ShowDeleteAlert -> showDeleteAlert(event.tax)
                is EditInnState.Event.ShowErrorDeleteUnknown -> {
                    Helper.handleResponseError(
                        event.message,
                        object : Helper.RepeatListener() {
                            override fun repeat() {
                                viewModel.handleAction(EditInnState.Action.OnConfirmDeleting)
                            }
                        }
                    )
                }
                is EditInnState.Event.ShowErrorSaveUnknown -> {
                    Helper.handleResponseError(
                        event.message,
                        object : Helper.RepeatListener() {
                            override fun repeat() {
                                viewModel.handleAction(EditInnState.Action.OnClickSave)
                            }
                        }
                    )
                }
                EditInnState.Event.ShowErrorSaveFailed -> Helper.showToast(R.string.edit_inn_error_save)
            }
        }
        viewModel.consumeEvents(events)
    }

    /**
     * Both fields are cleared first, so an error that is gone from the new state also disappears
     * from the screen; only etInn ever gets an error, and etName is just reset.
     */
    private fun handleFieldsError(fieldsError: List<EditInnState.FieldError>) {
        with(binding) {
            //сбрасываем ошибки полей перед показом текущих
            etName.restore()
            etInn.restore()
            fieldsError.forEach { error ->
                when (error) {
                    EditInnState.FieldError.InnEmptyError -> etInn.invalid(getString(R.string.inn_need_enter))
                    EditInnState.FieldError.InnIncorrectError -> etInn.invalid(getString(R.string.inn_incorrect))
                    EditInnState.FieldError.InnIncorrectFormatError -> etInn.invalid(getString(R.string.invalid_format))
                }
            }
        }
    }

    private fun showDeleteAlert(tax: TaxCheck) {
        DeleteInnDialogFragment.show(
            activityIntf = activity,
            innNumber = tax.number ?: "",
            deleteListener = object : DeleteInnDialogFragment.DeleteListener {
                override fun delete() {
                    viewModel.handleAction(EditInnState.Action.OnConfirmDeleting)
                }
            }
        )
    }

    override fun initView() {
        BaseApplicationContext.setCurrentFragment(EditInnFragment::class.simpleName)

        with(binding) {
            btnSave.setOnClickListener {
                viewModel.handleAction(EditInnState.Action.OnClickSave)
            }
            actionBar.setOnBackClickListener {
                viewModel.handleAction(EditInnState.Action.OnClickBack)
            }
            // Every text change is forwarded, including changes made by setText in the state
            // collector below.
            etInn.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.handleAction(EditInnState.Action.OnChangedInn(s.toString()))
                }
            })
            etName.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.handleAction(EditInnState.Action.OnChangedName(s.toString()))
                }
            })
            btnDelete.setOnClickListener {
                viewModel.handleAction(EditInnState.Action.OnClickDelete)
            }
        }

        // requireArguments throws if the fragment was not built through newInstance; a missing
        // PARAM_TAX gives a null taxId.
        viewModel.fetchData(
            taxId = requireArguments().getString(PARAM_TAX)
        )

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it drops
            // below that, so each restart receives the current state again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { uiState ->
                    binding.run {
                        // Text is set only when it differs, so an echo of what the user typed does
                        // not trigger setText and the watchers again. For example, typing "77"
                        // sends OnChangedInn("77"); if the state then comes back with inn "77",
                        // the two are equal and the field is left alone.
                        if (etName.input != uiState.name) {
                            etName.setText(uiState.name)
                        }
                        if (etInn.input != uiState.inn) {
                            etInn.setText(uiState.inn)
                        }
                        if (uiState.isLoading) {
                            contentLayout.gone()
                        } else {
                            contentLayout.visible()
                        }
                        // Saving and deleting each show their own wait message, while loading only
                        // hides the content. The dialog is hidden only when all three flags are
                        // false.
                        if (uiState.isSaving) {
                            WaitDialogFragment.show(R.string.please_wait, childFragmentManager)
                        }
                        if (uiState.isDeleting) {
                            WaitDialogFragment.show(R.string.inn_deletion, childFragmentManager)
                        }
                        if (!uiState.isLoading && !uiState.isDeleting && !uiState.isSaving) {
                            WaitDialogFragment.hide()
                        }
                        // Field errors are applied on every emission, and events are handled last.
                        handleFieldsError(uiState.fieldsError)
                        handleEvents(uiState.events)
                    }
                }
            }
        }
    }

    companion object {
        private const val PARAM_TAX = "PARAM_TAX"

        /**
         * Only taxReqs is stored, under PARAM_TAX, and initView later passes it to fetchData as
         * taxId.
         */
        fun newInstance(tax: TaxCheck) = EditInnFragment().apply {
            arguments = bundleOf(
                PARAM_TAX to tax.taxReqs,
            )
        }
    }
}
