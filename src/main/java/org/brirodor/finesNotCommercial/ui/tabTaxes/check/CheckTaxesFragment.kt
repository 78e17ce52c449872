/*
 * Shows a form for an INN and an email, checks both, and sends them to the tax service on a
 * background task. initView wires the validators, focus listeners and buttons. A valid click goes
 * through check, which starts CheckFullNalogTask; its background step registers the number with
 * Services.shtrafyService.newTax and records the result in preferences and
 * BaseApplicationContext.lastInn. Each task shows WaitDialogFragment before its work and hides it
 * after the result. Failures go either to a caller-supplied invalid-number callback or to
 * Helper.handleResponseError, whose retry builds a new task. The last entered email is kept in
 * BaseApplicationContext.lastEmail so a later opening of the form can prefill it.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.check

import android.app.Activity
import android.os.AsyncTask
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Calendar
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.SubscriptionData
import org.brirodor.finesNotCommercial.data.network.BaseResponse
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.model.TaxCheck
import org.brirodor.finesNotCommercial.databinding.FragmentAutonalogBinding
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.base.BaseTabFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.onboarding.dialogs.BaseOnboardingHelpDialog
import org.brirodor.finesNotCommercial.ui.tabTaxes.addInnByPassport.AddInnByPassportFragment
import org.brirodor.finesNotCommercial.ui_core.extention.gone
import org.brirodor.finesNotCommercial.ui_core.extention.visible
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * Tab fragment whose position comes from its arguments bundle, so instances should be made through
 * newInstance rather than the bare constructor.
 */
@StabilityInferred(parameters = 0)
class CheckTaxesFragment : BaseTabFragment<FragmentAutonalogBinding>() {

    companion object {

        private const val PARAM_NUMBER = "PARAM_NUMBER"

        /**
         * Stores the number in the arguments Bundle, which the framework restores when it
         * recreates the fragment, so getNumber still works after recreation.
         */
        fun newInstance(number: Int): CheckTaxesFragment {
            val fragment = CheckTaxesFragment()
            val args = Bundle()
            args.putInt(PARAM_NUMBER, number)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getNumber(): Int {
        // Falls back to 0 when the fragment was created without arguments.
        return arguments?.getInt(PARAM_NUMBER) ?: 0
    }

    override fun initView() {
        // Shared by the click listener below; it is reset to true on every click so a failure from
        // an earlier click does not carry over.
        var isValid: Boolean

        with(binding) {
            BaseApplicationContext.app.analyticsService.send("checkTax", "show", "first")

            tvInn.setValidateAction {
                validateInn(it)
            }

            tvInn.setHelpAction {
                BaseApplicationContext.app.analyticsService.send("checkTax", "inn_field", "help")
                BaseOnboardingHelpDialog.showHelpInn(requireFragmentManager())
            }

            tvEmail.setValidateAction {
                validateEmail(it.trim())
            }

            // Runs when the INN field loses focus: a 12-character trimmed value logs a success
            // event, and nothing is shown for an invalid one until the button is pressed.
            tvInn.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val inn = tvInn.input.trim()

                    if (validateInn(inn)) {
                        BaseApplicationContext.app.analyticsService.send("checkTax", "inn_field", "success")
                    }
                }
            }

            // Saves the email only on blur and only when it is non-empty, so clearing the field
            // never erases the stored lastEmail.
            tvEmail.setOnFocusChangeListener { _, hasFocus ->
                val email = tvEmail.input.trim()

                if (!hasFocus && email.isNotEmpty()) {
                    BaseApplicationContext.lastEmail = email
                }
            }

            // With a stored email the field is hidden but still filled, so the click handler
            // validates the hidden text; the user cannot edit it from this screen.
            if (BaseApplicationContext.lastEmail.isNotEmpty()) {
                hideEmail()
                tvEmail.setText(BaseApplicationContext.lastEmail)
            } else {
                showEmail()
            }

            btnCheck.setOnClickListener {
                BaseApplicationContext.app.analyticsService.send("checkTax", "check", "inn")

                activity?.let { act ->
                    val inn = tvInn.input.trim()
                    val email = tvEmail.input.trim()

                    isValid = true

                    // INN and email are checked in two separate when blocks so both fields can
                    // show errors from one click. For example, a blank INN and "abc" as email mark
                    // both fields, and check is not called.
                    when {
                        inn.isBlank() -> {
                            tvInn.invalid(act.getString(R.string.inn_need_enter))
                            isValid = false
                            BaseApplicationContext.app.analyticsService.send("checkTax", "inn_field", "missing")
                        }
                        !validateInn(inn) -> {
                            tvInn.invalid(act.getString(R.string.invalid_format))
                            isValid = false
                            BaseApplicationContext.app.analyticsService.send("checkTax", "inn_field", "mistake")
                        }
                    }

                    when {
                        email.isBlank() -> {
                            tvEmail.invalid(act.getString(R.string.email_need_enter))
                            isValid = false
                        }
                        !validateEmail(email) -> {
                            tvEmail.invalid(act.getString(R.string.invalid_email))
                            isValid = false
                        }
                    }

                    if (isValid) {
                        check(inn, email)
                    }
                }
            }

            btnCheckByPassport.setOnClickListener {
                showAddInnByPassport()
            }
        }
    }


    /**
     * Standalone task that, unlike CheckFullNalogTask, takes a completion callback and does not
     * hold a reference to a fragment instance.
     */
    class CheckAutonalogTask(
            private val mActivity: Activity,
            private val mFragmentManager: FragmentManager,
            private val mNumber: String,
            private val mEmail: String? = "",
            private val handleNumberInvalid:(() -> Unit)? = null,
            private val complete:(() -> Unit)? = null): AsyncTask<Void, Void, BaseResponse<*>?>() {

        override fun onPreExecute() {
            super.onPreExecute()
            // The dialog opened here is closed at the end of onPostExecute on every path.
            WaitDialogFragment.show("", mFragmentManager)
        }

        override fun doInBackground(vararg voids: Void?): BaseResponse<*>? {
            return try {

                // The analytics event fires only for numbers not yet in preferences, so repeated
                // checks of the same INN are counted once.
                if (!BaseApplicationContext.preferences.isAddedInn(mNumber)) {
                    BaseApplicationContext.app.analyticsService.send("newInn", "add")
                }

                val response = Services.shtrafyService.newTax(mNumber, 2)

                val taxReqData = response.data

                // The INN is saved before the taxReqsId check, so it is recorded even when the
                // response carries no request id.
                BaseApplicationContext.preferences.addInn(mNumber)

                if (taxReqData?.taxReqsId != null) {
                    val taxCheck = TaxCheck()
                    taxCheck.taxReqs = taxReqData.taxReqsId
                    taxCheck.number = mNumber
                    // The refresh flag and lastInn are set only when the server returned a request
                    // id.
                    BaseApplicationContext.preferences.setSaveBooleanField("NEED_REFRESH_TAXES", true)
                    BaseApplicationContext.lastInn = taxCheck
                }

                SubscriptionData.createEmailSubscriptionIfNeeded(mEmail)

                response
            } catch (ex: RequestErrorException) {
                FirebaseCrashlytics.getInstance().recordException(ex)

                // Request errors return the server's response so onPostExecute can branch on its
                // error code. Exceptions other than these two types are not caught here.
                ex.response
            } catch (ex: NullPointerException) {
                FirebaseCrashlytics.getInstance().recordException(ex)

                ex.printStackTrace()

                BaseResponse<Any>().apply { error = Constants.ERROR_CODE_TAXES_SERVER_FAULT }
            }
        }

        override fun onPostExecute(baseResponse: BaseResponse<*>?) {
            // A null response or a null or empty error counts as success.
            if (baseResponse?.error.isNullOrEmpty()) {
                // On success, the toast, the timestamp and complete run only when the activity is
                // a StatedActivity; otherwise nothing happens besides hiding the dialog.
                if (mActivity is StatedActivity) {
                    BaseApplicationContext.preferences.setSaveLongField("LAST_TAX_CHECK_WITH_ENP", Calendar.getInstance().timeInMillis)

                    Helper.showToast(R.string.inn_added)

                    complete?.invoke()
                }
            } else {
                when (baseResponse?.error) {
                    // These five codes are handled without the generic error dialog: an
                    // invalid-argument code goes to handleNumberInvalid, and the other four are
                    // reported to the user as an added INN, with complete called.
                    Constants.ERROR_CODE_INVALID_ARGUMENTS, Constants.ERROR_CODE_NOT_FOUND_TAXREQS, Constants.ERROR_CODE_UNKNOWN_TAXES, Constants.ERROR_CODE_UNKNOWN_TAXES_2, Constants.ERROR_CODE_WRONG_STATUS -> {
                        if (Constants.ERROR_CODE_INVALID_ARGUMENTS == baseResponse?.error) {
                            handleNumberInvalid?.invoke()
                        } else {
                            Helper.showToast(R.string.inn_added)

                            complete?.invoke()
                        }
                    }
                    else -> {
                        // Any other code, except no-internet, is collapsed to the
                        // taxes-server-fault code before it reaches the generic handler.
                        val error = if (baseResponse?.error != Constants.ERROR_CODE_NO_INTERNET) {
                            Constants.ERROR_CODE_TAXES_SERVER_FAULT
                        } else {
                            Constants.ERROR_CODE_NO_INTERNET
                        }

                        Helper.handleResponseError(error, object : Helper.RepeatListener() {
                            override fun repeat() {
                                // A new task is built because an AsyncTask instance can be
                                // executed only once.
                                CheckAutonalogTask(mActivity, mFragmentManager, mNumber, mEmail, handleNumberInvalid, complete).execute()
                            }
                        })
                    }
                }
            }

            WaitDialogFragment.hide()
        }
    }

    /**
     * Inner class, so each instance holds its enclosing fragment. It takes no completion callback.
     */
    inner class CheckFullNalogTask(
            val activity: Activity?,
            val fragmentManager: FragmentManager,
            val innNumber: String,
            val email: String? = "",
            val handleNumberInvalid: (() -> Unit)? = null) : AsyncTask<Void, Void, BaseResponse<*>?>() {

        override fun onPreExecute() {
            super.onPreExecute()
            WaitDialogFragment.show("", fragmentManager)
        }

        override fun doInBackground(vararg voids: Void?): BaseResponse<*>? {
            return try {
                var response: BaseResponse<*>? = null

                if (!BaseApplicationContext.preferences.isAddedInn(innNumber)) {
                    BaseApplicationContext.app.analyticsService.send("newInn", "add")
                }

                // Unlike CheckAutonalogTask, the INN is saved only when the server returns a
                // taxReqsId.
                val taxReqData = Services.shtrafyService.newTax(innNumber, 2).data

                if (taxReqData?.taxReqsId != null) {
                    BaseApplicationContext.preferences.addInn(innNumber)
                    val taxCheck = TaxCheck()
                    taxCheck.taxReqs = taxReqData.taxReqsId
                    taxCheck.number = innNumber
                    BaseApplicationContext.preferences.setSaveBooleanField("NEED_REFRESH_TAXES", true)
                    BaseApplicationContext.lastInn = taxCheck
                }

                SubscriptionData.createEmailSubscriptionIfNeeded(email)

                response
            } catch (ex: RequestErrorException) {
                FirebaseCrashlytics.getInstance().recordException(ex)

                ex.response
            } catch (ex: NullPointerException) {
                FirebaseCrashlytics.getInstance().recordException(ex)

                ex.printStackTrace()

                BaseResponse<Any>().apply { error = Constants.ERROR_CODE_TAXES_SERVER_FAULT }
            }
        }

        override fun onPostExecute(baseResponse: BaseResponse<*>?) {
            if (baseResponse?.error.isNullOrEmpty()) {
                Helper.showToast(R.string.inn_added)

                if (activity is StatedActivity) {
                    // The success toast is shown whatever the activity type; only the timestamp
                    // depends on StatedActivity.
                    BaseApplicationContext.preferences.setSaveLongField("LAST_TAX_CHECK_WITH_ENP", Calendar.getInstance().timeInMillis)
                }
            } else {
                BaseApplicationContext.app.analyticsService.send("checkTax", "check", "error")

                // The error code itself is logged to Crashlytics as the message of a new
                // Throwable.
                FirebaseCrashlytics.getInstance().recordException(Throwable(baseResponse?.error))

                when (baseResponse?.error) {
                    // For the four codes other than invalid arguments, this task shows nothing;
                    // only the dialog is hidden.
                    Constants.ERROR_CODE_INVALID_ARGUMENTS, Constants.ERROR_CODE_NOT_FOUND_TAXREQS, Constants.ERROR_CODE_UNKNOWN_TAXES, Constants.ERROR_CODE_UNKNOWN_TAXES_2, Constants.ERROR_CODE_WRONG_STATUS -> {
                        if (Constants.ERROR_CODE_INVALID_ARGUMENTS == baseResponse?.error) {
                            handleNumberInvalid?.invoke()
                        }
                    }
                    else -> {
                        // The raw error code is passed through here, while CheckAutonalogTask
                        // first maps it to server fault or no-internet.
                        Helper.handleResponseError(baseResponse?.error, object : Helper.RepeatListener() {
                            override fun repeat() {
                                CheckFullNalogTask(activity, fragmentManager, innNumber, email, handleNumberInvalid).execute()
                            }
                        })
                    }
                }
            }

            WaitDialogFragment.hide()
        }
    }

    private fun validateInn(inn: String): Boolean {
        // Only the length is checked: "123456789012" passes, and a 10-character value or one
        // containing letters of length 12 is judged the same way by length alone.
        return inn.length == 12
    }

    private fun validateEmail(email: String): Boolean {
        // matches() requires the whole string to fit Constants.PATTERN_EMAIL; callers trim the
        // input first.
        return Constants.PATTERN_EMAIL.matcher(email).matches()
    }

    private fun showEmail() {
        binding.tvEmail.visible()
    }

    private fun hideEmail() {
        binding.tvEmail.gone()
    }

    private fun check(inn: String, email: String) {
        // The task is started only while the fragment is attached; otherwise the click does
        // nothing.
        if (activity != null && fragmentManager != null) {
            CheckFullNalogTask(requireActivity(), requireFragmentManager(), inn, email) {
                // The callback marks the INN field with an incorrect-number error and falls back
                // to an empty message when the fragment is no longer attached to an activity.
                binding.tvInn.invalid(activity?.getString(R.string.inn_incorrect) ?: "")
            }.execute()
        }
    }

    /**
     * Requires the host activity to be MainActivity; the second argument to showFragment is passed
     * as true.
     */
    private fun showAddInnByPassport() {
        (activity as MainActivity).showFragment(AddInnByPassportFragment.newInstanceTaxes(), true)
    }
}
