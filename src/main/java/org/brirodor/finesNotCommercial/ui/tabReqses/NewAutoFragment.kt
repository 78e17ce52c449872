/*
 * Shows a form for a car's number, region and full license, plus an optional name, and creates
 * that auto on the server. initView wires each field; the number, region and license fields save
 * their text to preferences as it changes, clear their error, and pass focus between number and
 * region. addAuto validates the form and then runs CreateAutoTask, which works out notification
 * settings, adds the auto, reloads reqs, subscriptions and messages, and starts a fines check.
 * Errors are offered with a retry while the app is active; otherwise they are saved to preferences
 * and shown by onStart.
 */
package org.brirodor.finesNotCommercial.ui.tabReqses

import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText

import com.androidquery.AQuery
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.EndpointData
import org.brirodor.finesNotCommercial.data.database.entities.MessageData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.database.entities.SubscriptionData
import org.brirodor.finesNotCommercial.data.network.BaseResponse
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.model.Reqs
import org.brirodor.finesNotCommercial.data.other.CheckFinesAsyncTask
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.onboarding.dialogs.BaseOnboardingHelpDialog
import org.brirodor.finesNotCommercial.ui.other.MaskedTextWatcher
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper

class NewAutoFragment : BaseSubFragment() {
    /**
     * Internal because each field's listeners read the other field, to move focus or keep the
     * keyboard up.
     */
    internal var tvNumber: EditText? = null
    internal var tvRegion: EditText? = null
    private var tvAutoLicense: EditText? = null
    private var tvName: EditText? = null
    private var layoutNumber: TextInputLayout? = null
    private var layoutRegion: TextInputLayout? = null
    private var layoutAutoLicense: TextInputLayout? = null

    /**
     * Missing arguments give ordinal 0 and an out-of-range ordinal falls back to DOCS. For
     * example, newInstanceForFines stores 1, which maps to FINES and "my_fines". The result is
     * only used as the analytics category on success.
     */
    private val category by lazy {
        val source = Source.values().getOrNull(arguments?.getInt(PARAM_SOURCE) ?: 0) ?: Source.DOCS
        when (source) {
            Source.DOCS -> "my_doc"
            Source.FINES -> "my_fines"
        }
    }

    override fun getTitle() = BaseApplicationContext.app.getString(R.string.reqs_new_auto_title)

    override fun getActionBarLayout() = R.layout.action_bar_new_reqs

    override fun getViewId() = R.layout.fragment_new_auto

    /**
     * The action bar function button does the same as the add button.
     */
    override fun onFunctionPressed() = addAuto()

    override fun initActionBar() {
        super.initActionBar()
        actionBarQuery?.id(R.id.title)?.text(getTitle())
        // The back handler runs 100 ms after the click, not inside it.
        actionBarQuery?.id(R.id.backButtonText)?.clicked { Handler().postDelayed({ handleOnBackPressed(requireActivity()) }, 100) }
    }

    override fun onStart() {
        super.onStart()
        // Reads error codes that CreateAutoTask saved while the app was inactive. A saved create
        // error is shown with a retry that starts a fresh addAuto.
        Handler().postDelayed({
            val errorCode = BaseApplicationContext.preferences.getSaveStringField("KEY_CREATE_REQS_ERROR")
            if ("" != errorCode) {
                Helper.handleResponseError(errorCode, object : Helper.RepeatListener() {
                    override fun repeat() {
                        addAuto()
                    }
                })
            }
            // A saved update error means the auto was created but the reload failed, so the host
            // is cast to MainActivity and asked to show outstanding fines. With no such code,
            // clearError is called instead.
            val errorTaskCode = BaseApplicationContext.preferences.getSaveStringField("KEY_UPDATE_TASK_ERROR")
            if ("" == errorTaskCode) {
                BaseApplicationContext.clearError()
            } else {
                (activity as MainActivity).showOutstandingFines()
            }
        }, 100)
    }

    /**
     * Toggles the help button between the bg view and the text and circle views. A null license
     * field counts as length 0. Any license shorter than REGISTRATION_FULL_LICENSE_MAX_LENGTH
     * shows the text and circle.
     */
    fun updateHelpButtons() {
        val isBgVisible = tvAutoLicense?.text?.toString()?.length ?: 0 >= Constants.REGISTRATION_FULL_LICENSE_MAX_LENGTH
        val buttonView = aq.id(R.id.auto_help).view
        AQuery(buttonView).apply {
            id(R.id.bg).visibility(if (isBgVisible) View.VISIBLE else View.GONE)
            id(R.id.text).visibility(if (isBgVisible) View.GONE else View.VISIBLE)
            id(R.id.circle).visibility(if (isBgVisible) View.GONE else View.VISIBLE)
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        // Records this screen's simple class name in shared app state.
        BaseApplicationContext.currentFragment = NewAutoFragment::class.simpleName
        // Region is set up first because the number field's watcher reads tvRegion.
        initRegionField()
        initNumberField()
        initAutoLicenseField()
        tvName = aq.id(R.id.tvName).editText
        aq.id(R.id.auto_help).clicked { BaseOnboardingHelpDialog.showHelpDocs(requireFragmentManager()) }
        updateHelpButtons()
        aq.id(R.id.addAutoButton)?.clicked { addAuto() }
    }

    /**
     * Reads the text from the views by id rather than from the fields. The name is never validated
     * and may be empty.
     */
    internal fun addAuto() {
        val tvNumber = aq.id(R.id.tvNumber).text.toString()
        val tvRegion = aq.id(R.id.tvRegion).text.toString()
        val tvAutoLicense = aq.id(R.id.tvAutoLicense).text.toString()
        val tvName = aq.id(R.id.tvName).text.toString()
        if (validateAuto(tvNumber, tvRegion, tvAutoLicense)) {
            // Parameter order is number, region, license, name, and doInBackground reads them back
            // in that order.
            CreateAutoTask().execute(tvNumber, tvRegion, tvAutoLicense, tvName)
        }
    }

    private fun initAutoLicenseField() {
        val v = aq.id(R.id.layoutAutoLicense).view
        layoutAutoLicense = v as? TextInputLayout
        tvAutoLicense = aq.id(R.id.tvAutoLicense).editText
        // Assigning filters replaces any filters set in the layout. The input is upper-cased
        // before the mask watcher sees it.
        tvAutoLicense?.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        tvAutoLicense?.addTextChangedListener(object : MaskedTextWatcher(Constants.PATTERN_REGISTRATION_FULL_LICENSE, Constants.FORMATS_REGISTRATION_FULL_LICENSE) {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                updateHelpButtons()
                // Saves the license on every change, so a partly typed value is kept too.
                BaseApplicationContext.preferences.setSaveStringField("CHECK_TEMP_AUTO_LICENSE", tvAutoLicense?.text?.toString())
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                layoutAutoLicense?.error = null
            }
        })
        aq.id(R.id.auto_help).clicked { BaseOnboardingHelpDialog.showHelpDocs(requireFragmentManager()) }
    }

    private fun initNumberField() {
        val v = aq.id(R.id.layoutNumber).view
        layoutNumber = v as? TextInputLayout
        tvNumber = aq.id(R.id.tvNumber).editText
        tvNumber?.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        tvNumber?.addTextChangedListener(object : MaskedTextWatcher(Constants.PATTERN_AUTO_NUMBER, Constants.FORMATS_AUTO_NUMBER) {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)

                // When the number reaches AUTO_NUMBER_MAX_LENGHT while the region field already
                // has focus, only the keyboard is forced visible. Otherwise a full number moves
                // focus to region, and a number emptied while focused shows the format hint again.
                if (s.length >= Constants.AUTO_NUMBER_MAX_LENGHT && tvRegion?.isFocused == true) {
                    activity?.window?.setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                } else {
                    if (s.length >= Constants.AUTO_NUMBER_MAX_LENGHT) {
                        tvRegion?.requestFocus()
                    } else if (s.isEmpty() && tvNumber?.hasFocus() == true) {
                        tvNumber?.setHint(R.string.check_fines_auto_number_format)
                    }
                }
                BaseApplicationContext.preferences.setSaveStringField("CHECK_TEMP_NUMBER", tvNumber?.text?.toString())
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                layoutNumber?.error = null
            }
        })
        // The format hint appears only while the field is focused and empty, and it is set through
        // a 10 ms post. Leaving the field, or entering it with text present, clears the hint.
        tvNumber?.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                val number = tvNumber?.text?.toString()
                if (!number.isNullOrEmpty()) {
                    tvNumber?.hint = ""
                    return@setOnFocusChangeListener
                }
                Handler().postDelayed({ tvNumber?.setHint(view.resources.getString(R.string.check_fines_auto_number_format)) }, 10)
            } else {
                tvNumber?.hint = ""
            }
        }
    }

    private fun initRegionField() {
        val v = aq.id(R.id.layoutRegion).view
        layoutRegion = v as? TextInputLayout
        tvRegion = aq.id(R.id.tvRegion).editText

        // Same hint rule as the number field. On focus, the cursor is also put at the end of the
        // text.
        tvRegion?.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus && tvRegion?.text?.toString().isNullOrEmpty()) {
                Handler().postDelayed({ tvRegion?.setHint(view.resources.getString(R.string.check_fines_auto_region_format)) }, 10)
            } else {
                tvRegion?.hint = ""
            }
            if (hasFocus) {
                tvRegion?.let { it.setSelection(it.text?.length ?: 0) }
            }
        }
        tvRegion?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // Here i1 is the count of characters replaced. Once the region has 3 or more
                // characters while the license field is focused, the keyboard is kept visible.
                if (charSequence.length >= 3 && tvAutoLicense?.isFocused == true) {
                    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                } else if (charSequence.isEmpty() && tvRegion?.hasFocus() == true) {
                    tvRegion?.setHint(R.string.check_fines_auto_region_format)
                }
                // Deleting the last region character moves focus back to the number field
                if (charSequence.isEmpty() && i1 > 0) {
                    tvNumber?.requestFocus()
                }
                // Saves the region and clears its error on every change, since this watcher does
                // its work in onTextChanged.
                BaseApplicationContext.preferences.setSaveStringField("CHECK_TEMP_REGION", tvRegion?.text?.toString())
                layoutRegion?.error = null
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
    }

    /**
     * Checks all three fields without stopping early, so every bad field is marked at once. An
     * empty field gets the required message. A value that fails its pattern gets a single-space
     * error, which marks the field without any message text. The region is only checked for
     * emptiness.
     */
    private fun validateAuto(autoNumber: String, autoRegion: String, autoLicense: String): Boolean {
        var valid = true
        if (autoNumber.isEmpty()) {
            layoutNumber?.error = BaseApplicationContext.app.getString(R.string.this_field_is_required)
            valid = false
        } else if (!Constants.PATTERN_AUTO_NUMBER.matcher(autoNumber).matches()) {
            layoutNumber?.error = " "
            valid = false
        }
        if (autoRegion.isEmpty()) {
            layoutRegion?.error = " "
            valid = false
        }
        if (autoLicense.isEmpty()) {
            layoutAutoLicense?.error = BaseApplicationContext.app.getString(R.string.this_field_is_required)
            valid = false
        } else if (!Constants.PATTERN_REGISTRATION_FULL_LICENSE.matcher(autoLicense).matches()) {
            layoutAutoLicense?.error = " "
            valid = false
        }
        return valid
    }

    /**
     * Inner class, so it reads the fragment's fields and activity. Its private state is copied
     * into a new task when a retry happens after the add succeeded.
     */
    private inner class CreateAutoTask : AsyncTask<String, Void, BaseResponse<*>>() {

        /**
         * Notification settings worked out before the add, then applied to the new reqs after
         * subscriptions reload.
         */
        private var isUseAppPush: Boolean = false
        private var email: String? = null
        private var reqsId: String? = null
        /**
         * Set once the server returned the new reqs. It decides whether a retry repeats the whole
         * flow or only the reload.
         */
        private var isReqsCreated: Boolean = false
        private var createdReqs: Reqs? = null

        /**
         * Assigned at the start of doInBackground and read again in onPostExecute to rerun with
         * the same input.
         */
        lateinit var autoNumber: String
        lateinit var autoRegion: String
        lateinit var autoLicense: String
        lateinit var autoName: String

        override fun onPreExecute() {
            super.onPreExecute()
            // The wait dialog stays up until onPostExecute hides it, on both success and error.
            WaitDialogFragment.show(BaseApplicationContext.variablesData.check_fines_popup_text, fragmentManager)
        }

        override fun doInBackground(vararg params: String): BaseResponse<*>? {
            autoNumber = params[0]
            autoRegion = params[1]
            autoLicense = params[2]
            autoName = params[3]

            // Notification settings are worked out before the add, because the local reqs list is
            // replaced afterwards. With no reqs yet, push is on and the last email is used.
            // Otherwise the new auto copies the push and email subscriptions already active. A
            // retry after the auto was created keeps the settings and the auto that the failed run
            // held, and adds nothing again.
            if (!isReqsCreated) {
                if (ReqsData.getCount() == 0) {
                    isUseAppPush = true
                    email = BaseApplicationContext.lastEmail
                } else {
                    isUseAppPush = SubscriptionData.hasPushActiveSubscriptions(ReqsData.getAll())
                    if (SubscriptionData.hasEmailActiveSubscriptions(ReqsData.getAll())) {
                        email = SubscriptionData.getEmailActiveSubscriptionEmail()
                    }
                }
            }

            var lastAddedReqsData: Reqs? = null

            try {
                // The analytics event goes out only for a license not yet recorded in preferences,
                // and addAutoLicense records it after a successful add.
                if (!BaseApplicationContext.preferences.isAddedAutoLicense(autoLicense)) {
                    BaseApplicationContext.app.analyticsService.send("newAutoLicense", "add")
                }
                // A retry reuses createdReqs instead of calling addNewAuto again. If the response
                // data is null, nothing is recorded, the reload still runs, and reqsId stays null.
                lastAddedReqsData = createdReqs ?: Services.getShtrafyService().addNewAuto(autoNumber, autoRegion, autoLicense, autoName).data
                if (lastAddedReqsData != null) {
                    // Flags the new reqs for its first check under REQSES_FIRST_CHECK plus the
                    // reqs id.
                    BaseApplicationContext.preferences.setSaveBooleanField(Constants.REQSES_FIRST_CHECK + lastAddedReqsData.reqs_id, true)
                    BaseApplicationContext.preferences.addAutoLicense(autoLicense)
                    reqsId = lastAddedReqsData.reqs_id
                    isReqsCreated = true
                    createdReqs = lastAddedReqsData
                }
            } catch (e: RequestErrorException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                // Failures in this first phase leave isReqsCreated false, so the retry goes
                // through addAuto. Non-request exceptions become error code "-4".
                return e.response
            } catch (e: Exception) {
                val baseResponse = BaseResponse<Any>()
                baseResponse.setError("-4")
                FirebaseCrashlytics.getInstance().recordException(e)
                return baseResponse
            }

            // Second phase, after the add: the local reqs are cleared and refilled from the
            // server, and both event services are told a reqs was added.
            return try {
                val userReqsResponse = Services.getShtrafyService().userReqs
                ReqsData.clear()
                ReqsData.add(userReqsResponse.data)

                BaseApplicationContext.app.fineReqsesEventService.reqsAdded()
                BaseApplicationContext.app.archiveReqsesEventService.reqsAdded()

                if (lastAddedReqsData != null) {
                    val lastAddedReqsId = lastAddedReqsData.reqs_id
                    if (lastAddedReqsId != null) {
                        val stated = requireActivity() as? StatedActivity
                        // Starts a fines check for the new reqs. Its second callback marks the
                        // reqs as having a region error when the code is "301".
                        CheckFinesAsyncTask(
                            Services.getShtrafyService(),
                            stated?.requestListenerForLongRequests(),
                            { },
                            {
                                if ("301" == it) {
                                    BaseApplicationContext.preferences.setHasRegionErrorReqs(true, lastAddedReqsId)
                                }
                            }
                        ).check(lastAddedReqsId)
                    }
                }
                // Only request errors from the subscription reload are recorded and skipped. Any
                // other exception, including a null device token hitting !!, reaches the outer
                // catch and ends the task with "-4".
                try {
                    val responseAllSubscriptions = Services.getShtrafyService().getSubscriptions(EndpointData.getAllIds())
                    val responseContactSubscriptions = Services.getShtrafyService().getSubscriptionsByContact(BaseApplicationContext.deviceToken!!)
                    SubscriptionData.clearAndAdd(responseAllSubscriptions.data, responseContactSubscriptions.data)
                    // Applies the push and email settings chosen before the add to the new reqs
                    // only.
                    reqsId?.let { SubscriptionData.updateSubscriptions(it, email, isUseAppPush) }
                } catch (e: RequestErrorException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

                val messagesResponse = Services.getShtrafyService().userMessages
                MessageData.add(messagesResponse.data)

                // Null signals success to onPostExecute.
                null
            } catch (e: RequestErrorException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.response
            } catch (e: Exception) {
                val baseResponse = BaseResponse<Any>()
                baseResponse.setError("-4")
                FirebaseCrashlytics.getInstance().recordException(e)
                baseResponse
            }
        }

        /**
         * An error while the app is active gets a dialog with a retry. While inactive, the code is
         * saved under a key that onStart checks: the update key if the auto exists, which also
         * shows the added toast, or the create key if it does not.
         */
        override fun onPostExecute(errorResponse: BaseResponse<*>?) {
            WaitDialogFragment.hide()
            if (errorResponse != null) {
                if (BaseApplicationContext.isActive) {
                    Helper.handleResponseError(errorResponse.error, object : Helper.RepeatListener() {
                        override fun repeat() {
                            // Once the auto exists, a retry must not add it a second time.
                            if (isReqsCreated) {
                                // Copying the state into the new task makes its doInBackground
                                // skip both the settings step and the add, so only the reload is
                                // retried.
                                CreateAutoTask().also {
                                    it.isUseAppPush = isUseAppPush
                                    it.email = email
                                    it.reqsId = reqsId
                                    it.isReqsCreated = true
                                    it.createdReqs = createdReqs
                                }.execute(autoNumber, autoRegion, autoLicense, autoName)
                            } else {
                                addAuto()
                            }
                        }
                    })
                } else if (isReqsCreated) {
                    Helper.showToast(R.string.auto_added)
                    BaseApplicationContext.preferences.setSaveStringField("KEY_UPDATE_TASK_ERROR", errorResponse.error)
                } else {
                    BaseApplicationContext.preferences.setSaveStringField("KEY_CREATE_REQS_ERROR", errorResponse.error)
                }
            } else {
                Helper.showToast(R.string.auto_added)
                // The fines screen and the docs screen report success with different action and
                // label values.
                if (category == "my_fines") {
                    BaseApplicationContext.app.analyticsService.send(category, "plus_button", "car_created")
                } else {
                    BaseApplicationContext.app.analyticsService.send(category, "add", "auto")
                }
                // Saves the new reqs id for the screen that opens after going back. It is null if
                // the add returned no data.
                BaseApplicationContext.preferences.setSaveStringField("NEED_SHOW_REQS", reqsId)

                activity?.onBackPressed()
            }
        }
    }

    companion object {
        private const val PARAM_SOURCE = "PARAM_SOURCE"

        /**
         * Only the enum ordinal is stored, so the order of Source values decides how arguments are
         * read back.
         */
        fun newInstanceForFines() = NewAutoFragment().apply {
            arguments = Bundle().apply {
                putInt(PARAM_SOURCE, Source.FINES.ordinal)
            }
        }

        fun newInstanceForDocs() = NewAutoFragment().apply {
            arguments = Bundle().apply {
                putInt(PARAM_SOURCE, Source.DOCS.ordinal)
            }
        }

        private enum class Source {
            DOCS, FINES
        }
    }
}
