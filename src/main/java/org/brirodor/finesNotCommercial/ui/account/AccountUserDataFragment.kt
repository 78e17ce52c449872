/*
 * Shows the user's email, full name and phone, checks them on save and stores them once the
 * backend accepts the email. initView fills the fields from BaseApplicationContext and the
 * preferences. save() validates all three, then shows a wait dialog and sends just the email
 * through userUpdate on the IO dispatcher. Only after that call returns does it write lastEmail,
 * lastFIO and the phone preference, report analytics, notify userDataEventService and go back. A
 * RequestErrorException hides the dialog and hands Helper a listener that reruns save().
 */
package org.brirodor.finesNotCommercial.ui.account

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.databinding.FragmentAccountUserDataBinding
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * The user's contact data: email (sent to the backend, where receipts and email notifications
 * go), full name (the lastFIO the payment forms fill in) and phone (kept on the device).
 */
class AccountUserDataFragment : BaseFragment<FragmentAccountUserDataBinding>() {

    override fun initView() {
        BaseApplicationContext.setCurrentFragment(AccountUserDataFragment::class.java.simpleName)
        binding.actionBar.setOnBackClickListener { handleOnBackPressed(activity) }
        val preferences = BaseApplicationContext.preferences
        // The email that userData carries wins; lastEmail is the fallback when that is null.
        binding.inputEmail.setText(BaseApplicationContext.userData.email ?: BaseApplicationContext.lastEmail)
        binding.inputFIO.setText(BaseApplicationContext.lastFIO)
        // The phone is read from the preference under KEY_PHONE, with userData.phone_number (or
        // empty text) passed as the second argument.
        binding.inputPhone.setText(preferences.getSaveStringField(KEY_PHONE, BaseApplicationContext.userData.phone_number ?: ""))
        binding.btnSave.setOnClickListener { save() }
    }

    private fun save() {
        val email = binding.inputEmail.input.trim()
        val fio = binding.inputFIO.input.trim()
        val phone = binding.inputPhone.input.trim()
        // All three validators run before any field is marked, so every bad field shows its error
        // at once rather than stopping at the first.
        val emailError = validateEmail(email)
        val fioError = validateFio(fio)
        val phoneError = validatePhone(phone)
        emailError?.let { binding.inputEmail.invalid(getString(it)) } ?: binding.inputEmail.valid()
        fioError?.let { binding.inputFIO.invalid(getString(it)) } ?: binding.inputFIO.valid()
        phoneError?.let { binding.inputPhone.invalid(getString(it)) } ?: binding.inputPhone.valid()
        // Any failed check ends save here, before the wait dialog or any network call.
        if (emailError != null || fioError != null || phoneError != null) return

        WaitDialogFragment.show(R.string.please_wait, parentFragmentManager)
        lifecycleScope.launch {
            try {
                // If userUpdate throws, the local writes below are skipped, so lastEmail, lastFIO
                // and the phone keep their old values.
                withContext(Dispatchers.IO) { Services.shtrafyService.userUpdate(email) }
                BaseApplicationContext.lastEmail = email
                BaseApplicationContext.lastFIO = fio
                BaseApplicationContext.preferences.setSaveStringField(KEY_PHONE, phone)
                // The action label depends on the flag set by newInstanceForNotifications, so the
                // same save is reported under two names.
                BaseApplicationContext.app.analyticsService.send("user", if (isForNotifications) "notifications" else "user_data", "save")
                BaseApplicationContext.app.userDataEventService.onAdded()
                WaitDialogFragment.hide()
                Helper.showToast(R.string.account_user_data_saved)
                handleOnBackPressed(activity)
            } catch (e: RequestErrorException) {
                WaitDialogFragment.hide()
                // The retry calls save() again, which re-reads and re-validates whatever the
                // fields hold at that moment.
                Helper.handleResponseError(e.errorCode, object : Helper.RepeatListener() {
                    override fun repeat() {
                        save()
                    }
                })
            }
        }
    }

    /**
     * Read from the arguments on every access; it is false when the fragment was built without
     * arguments or without the key.
     */
    private val isForNotifications: Boolean
        get() = arguments?.getBoolean(PARAM_FOR_NOTIFICATIONS) == true

    companion object {
        private const val PARAM_FOR_NOTIFICATIONS = "PARAM_FOR_NOTIFICATIONS"
        /**
         * The same key is read in initView and written in save, so a saved phone shows up the next
         * time the screen opens.
         */
        private const val KEY_PHONE = "ACCOUNT_USER_PHONE"

        fun newInstanceForNotifications() = AccountUserDataFragment().apply {
            arguments = Bundle().apply { putBoolean(PARAM_FOR_NOTIFICATIONS, true) }
        }

        /** An error message id, or null for a valid address. */
        fun validateEmail(email: String): Int? = when {
            // Emptiness is tested before the pattern, so blank input gets the "empty" message
            // rather than "incorrect"; save() trims before calling, so spaces alone count as
            // empty.
            email.isEmpty() -> R.string.account_user_data_error_email_empty
            !Constants.PATTERN_EMAIL.matcher(email).matches() -> R.string.account_user_data_error_email_incorrect
            else -> null
        }

        /** Surname, name and patronymic in Cyrillic. */
        fun validateFio(fio: String): Int? = when {
            fio.isEmpty() -> R.string.account_user_data_error_fio_empty
            !Constants.PATTERN_FIO.matcher(fio).matches() -> R.string.account_user_data_error_fio_incorrect
            else -> null
        }

        /** Up to 11 digits with the usual phone punctuation. */
        fun validatePhone(phone: String): Int? = when {
            phone.isEmpty() -> R.string.account_user_data_error_phone_empty
            !Constants.PATTERN_PHONE.matcher(phone).matches() -> R.string.account_user_data_error_phone_incorrect
            else -> null
        }
    }
}
