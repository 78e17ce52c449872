/*
 * Edits one saved vehicle record: the buttons and three text fields become view-model actions, the
 * record is loaded by the id in the arguments, and every emitted state is drawn back onto the
 * view. Each state pass fills the fields, switches the STS status panels, shows or hides the wait
 * dialog, marks field errors, and then runs one-shot events, which are handed back to the view
 * model once handled. Argument flags set by the factory that was used decide how the MoveBack
 * event navigates and whether analytics are sent.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editAuto

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.util.Log
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.util.Calendar
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.brirodor.finesNotCommercial.AppResources
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.databinding.FragmentEditAutoBinding
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.dialogs.DeleteReqsDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.onboarding.OnboardingActivity
import org.brirodor.finesNotCommercial.ui.other.textwatcher.AutoNumberTextWatcher
import org.brirodor.finesNotCommercial.ui.other.textwatcher.LicenseTextWatcher
import org.brirodor.finesNotCommercial.ui.other.textwatcher.SimpleTextWatcher
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editAuto.EditAutoState.Action
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editAuto.EditAutoState.Event
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editAuto.EditAutoState.FieldError
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editAuto.EditAutoState.StsError
import org.brirodor.finesNotCommercial.ui_core.extention.gone
import org.brirodor.finesNotCommercial.ui_core.extention.visible
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

class EditAutoFragment : BaseFragment<FragmentEditAutoBinding>() {

    companion object {
        /**
         * Argument keys. The record id is stored under PARAM_AUTO, and the two helper flags pick
         * the back-navigation path in handleEvents.
         */
        private const val PARAM_AUTO = "PARAM_AUTO"
        private const val FROM_OSAGO_HELPER = "FROM_OSAGO_HELPER"
        private const val FROM_ROAD_HELPER = "FROM_ROAD_HELPER"
        /**
         * Recipient used by openEmailApp for STS appeals.
         */
        private const val APPEAL_EMAIL = "support@appeals.example"
        private const val OSAGO_ANALYTICS_PARAM = "OSAGO_ANALYTICS_PARAM"

        /**
         * Only reqsId goes into the arguments, not the whole record, because the view model
         * reloads the record through fetchData. The default empty analytics string makes both
         * button handlers skip analytics, since they check isNullOrEmpty.
         */
        fun newInstance(auto: ReqsData, isFromOsagoHelper: Boolean = false, osagoAnalytics: String = ""): EditAutoFragment {
            val fragment = EditAutoFragment()
            val args = Bundle()
            args.putString(PARAM_AUTO, auto.reqsId)
            args.putBoolean(FROM_OSAGO_HELPER, isFromOsagoHelper)
            args.putString(OSAGO_ANALYTICS_PARAM, osagoAnalytics)
            fragment.arguments = args
            return fragment
        }

        /**
         * Sets no flags. Bundle.getBoolean returns false for a missing key, so MoveBack falls
         * through to the system back dispatch, and osagoAnalyticsParam is null.
         */
        fun newInstance(reqsId: String) =
            EditAutoFragment().apply {
                arguments = bundleOf(PARAM_AUTO to reqsId)
            }

        /**
         * The road-helper flag is set here, so MoveBack pops three back-stack entries when it is
         * true.
         */
        fun newInstance(reqsId: String, isFromRoadHelper: Boolean) =
            EditAutoFragment().apply {
                arguments = bundleOf(PARAM_AUTO to reqsId, FROM_ROAD_HELPER to isFromRoadHelper)
            }
    }

    /**
     * The view model is obtained through Koin's fragment-scoped delegate, so the same instance
     * survives view recreation within this fragment.
     */
    private val viewModel by viewModel<EditAutoViewModel>()

    override fun initView() {
        BaseApplicationContext.setCurrentFragment(EditAutoFragment::class.java.simpleName)
        binding.btnDelete.setOnClickListener {
            // Analytics are sent only for OSAGO-helper entries that carry a non-empty parameter.
            // The delete action is dispatched either way.
            if (!osagoAnalyticsParam.isNullOrEmpty()) {
                BaseApplicationContext.app.analyticsService.send(
                    "help_osago",
                    "delete_avto",
                    osagoAnalyticsParam
                )
            }
            viewModel.handleAction(EditAutoState.Action.OnClickDelete)
        }
        binding.etName.addTextChangedListener(
            object : SimpleTextWatcher() {
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Every text change sends the whole current name, not a diff.
                    viewModel.handleAction(EditAutoState.Action.OnChangedName(p0.toString()))
                }
            }
        )
        binding.etNumber.addTextChangedListener(
            object : AutoNumberTextWatcher(binding.etNumber) {
                override fun afterFormatting(formattedText: Editable) {
                    // The formatting watcher's own step runs first, so the view model receives the
                    // formatted text rather than the raw keystrokes.
                    super.afterFormatting(formattedText)
                    viewModel.handleAction(EditAutoState.Action.OnChangedNumber(formattedText.toString()))
                }
            }
        )
        binding.etLicense.addTextChangedListener(
            object : LicenseTextWatcher(binding.etLicense) {
                override fun afterFormatting(formattedText: Editable) {
                    super.afterFormatting(formattedText)
                    viewModel.handleAction(EditAutoState.Action.OnChangedLicense(formattedText.toString()))
                }
            }
        )
        binding.actionBar.setOnBackClickListener {
            viewModel.handleAction(EditAutoState.Action.OnClickBack)
        }
        binding.btnSave.setOnClickListener {
            // Same rule as for delete: analytics only when the parameter is non-empty, and save is
            // dispatched regardless.
            if (!osagoAnalyticsParam.isNullOrEmpty()) {
                BaseApplicationContext.app.analyticsService.send(
                    "help_osago",
                    "edit_avto",
                    osagoAnalyticsParam
                )
            }
            viewModel.handleAction(EditAutoState.Action.OnClickSave)
        }
        // requireArguments throws if the fragment was built without arguments. Every factory above
        // sets PARAM_AUTO.
        viewModel.fetchData(requireArguments().getString(PARAM_AUTO))
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled below it, so
            // the latest state is redrawn after returning to the screen.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getState().collect { state ->
                    if (binding.etName.getInput() != state.name) {
                        binding.etName.setText(state.name)
                    }
                    if (binding.etNumber.getInput() != state.number) {
                        binding.etNumber.setText(state.number)
                    }
                    if (binding.etLicense.getInput() != state.license) {
                        binding.etLicense.setText(state.license)
                    }
                    // With an STS error present, needShowStsError controls both the field's
                    // empty-error behaviour and the separate license error label. With no error,
                    // the empty-hiding is switched off.
                    if (state.stsError != StsError.NoneError) {
                        binding.etLicense.setHideErrorIfEmpty(state.needShowStsError)
                        if (state.needShowStsError) {
                            binding.tvLicenseError.visible()
                        } else {
                            binding.tvLicenseError.gone()
                        }
                    } else {
                        binding.etLicense.setHideErrorIfEmpty(false)
                    }
                    // Each case toggles only the panels it names. The others keep whatever
                    // visibility an earlier state left them with.
                    when (state.stsError) {
                        StsError.ImportError -> {
                            binding.tvError.gone()
                            binding.tvLicenseError.gone()
                            binding.llStatusError.gone()
                            binding.llStatusImportError.visible()
                            binding.llStatusConfirmedImportError.gone()
                        }
                        StsError.ConfirmedError -> {
                            binding.llStatusImportError.gone()
                            binding.llStatusError.gone()
                            binding.llStatusConfirmedImportError.visible()
                        }
                        StsError.NoneError -> {
                            binding.tvError.gone()
                            binding.tvLicenseError.gone()
                        }
                        StsError.NotFoundError -> {
                            binding.llStatusNotFoundError.visible()
                            binding.llStatusError.gone()
                        }
                        is StsError.ExpiredError -> {
                            binding.llStatusError.visible()

                            // The error carries a millisecond timestamp, which is formatted as
                            // day.month.year for the expired-title placeholder.
                            val calendar = Calendar.getInstance()
                            calendar.timeInMillis = state.stsError.date
                            binding.tvStatusErrorTitle.text =
                                getString(AppResources.string.edit_auto_sts_expired_title, Helper.dateToStringByFormat(calendar.time, "dd.MM.yyyy"))
                            binding.tvStatusContentOne.text =
                                getString(AppResources.string.edit_auto_sts_expired_content_one)
                            binding.tvStatusContentTwo.text =
                                getString(AppResources.string.edit_auto_sts_expired_content_two)
                        }
                        StsError.ExpiredWithoutDateError -> {
                            binding.tvStatusErrorTitle.text =
                                getString(AppResources.string.edit_auto_sts_expired_title, "")
                            binding.tvStatusContentOne.text =
                                getString(AppResources.string.edit_auto_sts_expired_content_one)
                            binding.tvStatusContentTwo.text =
                                getString(AppResources.string.edit_auto_sts_expired_content_two)
                        }
                    }
                    if (state.isLoading) {
                        binding.contentLayout.gone()
                    } else {
                        binding.contentLayout.visible()
                    }
                    if (state.isSaving) {
                        // The wait dialog is requested on every emission while saving or deleting,
                        // and is hidden only when loading, deleting and saving are all false.
                        WaitDialogFragment.show(AppResources.string.auto_saving, childFragmentManager)
                    }
                    if (state.isDeleting) {
                        WaitDialogFragment.show(AppResources.string.auto_deletion, childFragmentManager)
                    }
                    if (!state.isLoading && !state.isDeleting && !state.isSaving) {
                        WaitDialogFragment.hide()
                    }
                    // Field errors are redrawn before events run, so a dialog or navigation sees
                    // the current validation state.
                    handleFieldsError(state.fieldsError)
                    handleEvents(state.events)
                }
            }
        }
    }

    /**
     * Handles every event in list order, then passes the same list to consumeEvents in one call.
     * This lets the view model drop them, so a later state does not replay a toast or navigation.
     */
    private fun handleEvents(events: List<Event>) {
        events.forEach { event ->
            when (event) {
                Event.MoveBack -> {
                    // The result is posted before navigating, so a listener registered under
                    // "result" learns that the record may have changed.
                    setFragmentResult("result", bundleOf("onUpdate" to true))
                    // The comparison is against true because the getter is nullable; it is null
                    // only when arguments are absent. Both helper flows pop three entries from the
                    // activity's fragment manager.
                    if (isFromOsagoHelper == true) {
                        val supportFragmentManager = requireActivity().supportFragmentManager
                        supportFragmentManager.popBackStack()
                        supportFragmentManager.popBackStack()
                        supportFragmentManager.popBackStack()
                    } else if (isFromRoadHelper == true) {
                        val supportFragmentManager = requireActivity().supportFragmentManager
                        supportFragmentManager.popBackStack()
                        supportFragmentManager.popBackStack()
                        supportFragmentManager.popBackStack()
                    } else {
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
                is Event.ShowDeleteAlert ->
                    showDeleteAlert(event.auto)
                is Event.AppealStsError -> {
                    // The subject is formatted with the STS value, and the body with the STS value
                    // and the uid.
                    val subject = getString(AppResources.string.edit_auto_subject, event.sts)
                    val text = getString(AppResources.string.edit_auto_text, event.sts, event.uid)
                    openEmailApp(subject, text)
                }
                Event.ShowAutoDeleted -> Helper.showToast(AppResources.string.auto_deleted)
                Event.MoveToOnboarding -> goToOnboarding()
                Event.ShowErrorSaveFailed -> Helper.showToast(AppResources.string.edit_auto_error_save)
                Event.ShowErrorDeleteFailed -> Helper.showToast(AppResources.string.edit_auto_error_delete)
                is Event.ShowErrorDeleteUnknown -> {
                    Helper.handleResponseError(
                        event.message,
                        object : Helper.RepeatListener() {
                            override fun repeat() {
                                // The retry sends the confirm action directly, skipping the delete
                                // alert.
                                viewModel.handleAction(Action.OnConfirmDeleting)
                            }
                        }
                    )
                }
                is Event.ShowErrorSaveUnknown -> {
                    Helper.handleResponseError(
                        event.message,
                        object : Helper.RepeatListener() {
                            override fun repeat() {
                                // The retry repeats the whole save action.
                                viewModel.handleAction(Action.OnClickSave)
                            }
                        }
                    )
                }
                Event.ShowAutoSaved -> {
                    // The saved toast is posted on the main looper one second (1000 ms) later, not
                    // shown at once.
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            Helper.showToast(AppResources.string.edit_auto_saved)
                        },
                        1000
                    )
                }
            }
        }
        viewModel.consumeEvents(events)
    }

    /**
     * Clears user data with the false flag and resets the current tab to 0. It then opens
     * onboarding with CLEAR_TOP and SINGLE_TOP and finishes the hosting activity.
     */
    private fun goToOnboarding() {
        BaseApplicationContext.clearUserData(false)
        BaseApplicationContext.setCurrentTab(0)
        activity?.let {
            val intent = Intent(activity, OnboardingActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            it.startActivity(intent)
        }
        activity?.finish()
    }

    private fun handleFieldsError(fieldsError: List<FieldError>) {
        // All three fields are restored first, so errors from the previous state vanish when they
        // are missing from the new list.
        binding.etName.restore()
        binding.etNumber.restore()
        binding.etLicense.restore()
        fieldsError.forEach { fieldError ->
            when (fieldError) {
                FieldError.LicenseEmptyError -> {
                    binding.etLicense.invalid(getString(AppResources.string.edit_auto_license_empty_error))
                }
                FieldError.LicenseIncorrectError -> {
                    binding.etLicense.invalid(getString(AppResources.string.edit_auto_license_incorrect_error))
                }
                FieldError.NumberEmptyError -> {
                    binding.etNumber.invalid(getString(AppResources.string.edit_auto_number_empty_error))
                }
                FieldError.NumberIncorrectError -> {
                    binding.etNumber.invalid(getString(AppResources.string.edit_auto_number_incorrect_error))
                }
            }
        }
    }

    private fun openEmailApp(subject: String, text: String) {
        val intent = Intent(Intent.ACTION_SENDTO)
        // Subject and body are placed into a mailto URI sent with ACTION_SENDTO, which limits the
        // chooser to apps that handle mailto. The chooser title is empty.
        intent.data = Uri.parse("mailto:$APPEAL_EMAIL?subject=$subject&body=$text")
        activity?.startActivity(Intent.createChooser(intent, ""))
    }

    private fun showDeleteAlert(auto: ReqsData) {
        // The dialog's delete callback is the only path here that sends OnConfirmDeleting, apart
        // from the delete-error retry.
        DeleteReqsDialogFragment.show(activity, auto, object : DeleteReqsDialogFragment.DeleteListener {
            override fun delete() {
                viewModel.handleAction(Action.OnConfirmDeleting)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs each creation with the instance's identity.
        Log.i("test_test", "fragment created $this")
    }

    /**
     * False when the key is missing; null only when the fragment has no arguments.
     */
    val isFromOsagoHelper: Boolean?
        get() = arguments?.getBoolean(FROM_OSAGO_HELPER)

    val isFromRoadHelper: Boolean?
        get() = arguments?.getBoolean(FROM_ROAD_HELPER)

    /**
     * Null when the key is missing, as with the reqsId factories. The first factory stores an
     * empty string by default.
     */
    val osagoAnalyticsParam: String?
        get() = arguments?.getString(OSAGO_ANALYTICS_PARAM)
}
