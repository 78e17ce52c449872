/*
 * Collects a car's number, region, registration certificate number and an optional name, checks
 * them, and runs a background task that adds the car on the server, checks its fines, and reloads
 * reqs, fines, subscriptions and messages into the local stores. The field setup methods attach
 * watchers that clear field errors, move focus forward once a field is full and save each field's
 * draft text to preferences. When the task fails, the error is shown with a retry if the app is
 * active; otherwise it is saved under one of two preference keys, which onStart reads back later.
 * A retry after the car was created hands the created reqs to a fresh task, so the server add is
 * not repeated.
 */
package org.brirodor.finesNotCommercial.ui.reqses

import android.os.AsyncTask
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText

import com.androidquery.AQuery
import com.crashlytics.android.Crashlytics
import com.google.android.material.textfield.TextInputLayout

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.EndpointData
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.MessageData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.database.entities.SubscriptionData
import org.brirodor.finesNotCommercial.data.network.BaseResponse
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.model.Reqs
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment
import org.brirodor.finesNotCommercial.ui.dialogs.OverlayHelpDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.other.MaskedTextWatcher
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.ApplicationContext.Companion.app
import org.brirodor.finesNotCommercial.utils.ApplicationContext.Companion.deviceToken
import org.brirodor.finesNotCommercial.utils.ApplicationContext.Companion.isActive
import org.brirodor.finesNotCommercial.utils.ApplicationContext.Companion.preferences
import org.brirodor.finesNotCommercial.utils.ApplicationContext.Companion.variablesData
import org.brirodor.finesNotCommercial.utils.Constants.Companion.FORMATS_AUTO_NUMBER
import org.brirodor.finesNotCommercial.utils.Constants.Companion.FORMATS_REGISTRATION_FULL_LICENSE
import org.brirodor.finesNotCommercial.utils.Constants.Companion.PATTERN_AUTO_NUMBER
import org.brirodor.finesNotCommercial.utils.Constants.Companion.PATTERN_REGISTRATION_FULL_LICENSE
import org.brirodor.finesNotCommercial.utils.Helper

class NewAutoFragment : BaseSubFragment() {

    private var layoutNumber: TextInputLayout? = null
    private var layoutRegion: TextInputLayout? = null
    private var layoutAutoLicense: TextInputLayout? = null
    private var tvNumber: EditText? = null
    private var tvRegion: EditText? = null
    private var tvAutoLicense: EditText? = null
    private var tvName: EditText? = null

    override fun getViewId(): Int = R.layout.fragment_new_auto

    override fun getTitle(): String {
        return app.getString(R.string.new_auto_title)
    }

    override fun onStart() {
        super.onStart()
        // Report errors saved by a task that finished while the app was not active
        Handler().postDelayed({
            // The value read here is the error that onPostExecute saved when adding the car failed
            // while the app was not active.
            val android_id = preferences.getSaveStringField("KEY_CREATE_REQS_ERROR")
            if ("" != android_id) {
                // The retry given here calls addAuto, so it reads the fields' current text and
                // starts a new add from scratch.
                Helper.handleResponseError(
                    android_id,
                    object : Helper.RepeatListener() {
                        override fun repeat() {
                            addAuto()
                        }
                    }
                )
            }
            // A saved update error means the car was already created, so the user is taken to the
            // outstanding fines screen instead of the form.
            if ("" != preferences.getSaveStringField("KEY_UPDATE_TASK_ERROR")) {
                (activity as MainActivity).showOutstandingFines()
            } else {
                ApplicationContext.clearError()
            }
        }, 100)
    }

    /**
     * The help block switches on the length of the certificate field. Once the text reaches the
     * length of the first certificate format, the background is shown and the text and circle are
     * hidden; below that length the reverse holds.
     */
    fun updateHelpButtons() {
        val autoLicenseLength = tvAutoLicense?.text?.toString()?.length ?: 0
        val completed = autoLicenseLength >= FORMATS_REGISTRATION_FULL_LICENSE[0].length
        val fBg = aq.id(R.id.auto_help)
        val fField = AQuery(fBg.view)
        fField.id(R.id.bg).visibility(if (completed) View.VISIBLE else View.GONE)
        fField.id(R.id.text).visibility(if (completed) View.GONE else View.VISIBLE)
        fField.id(R.id.circle).visibility(if (completed) View.GONE else View.VISIBLE)
    }

    /**
     * The three init methods cache the layouts and edit texts that the watchers and validateAuto
     * use. The license watcher reads tvName only when text changes, so fetching it after that
     * watcher is attached is fine. The final updateHelpButtons call sets the help block to match
     * any text already present.
     */
    override fun initView(rootView: View?) {
        super.initView(rootView)
        initRegionField()
        initNumberField()
        initAutoLicenseField()
        tvName = aq.id(R.id.tvName).editText
        aq.id(R.id.auto_help).clicked { _ ->
            ApplicationContext.app.analyticsService.send("check_fines_form", "registration_hint", null)
            OverlayHelpDialogFragment.showHelp(activity, R.layout.overlay_help_auto_check)
        }
        aq.id(R.id.btnAdd).clicked {
            addAuto()
        }

        updateHelpButtons()
    }

    /**
     * Values are read from the views by id at click time. They are passed in the order number,
     * region, license, name, which doInBackground reads back by index 0 to 3.
     */
    fun addAuto() {
        val auto_number = aq.id(R.id.tvNumber).text.toString()
        val auto_region = aq.id(R.id.tvRegion).text.toString()
        val auto_licenseNumber = aq.id(R.id.tvAutoLicense).text.toString()
        val auto_name = aq.id(R.id.tvName).text.toString()
        if (validateAuto(auto_number, auto_region, auto_licenseNumber)) {
            CreateAutoTask().execute(auto_number, auto_region, auto_licenseNumber, auto_name)
        }
    }

    /**
     * The task returns null on success and a response carrying an error otherwise. Its private
     * fields carry the created reqs and subscription choices into a retry task.
     */
    inner class CreateAutoTask : AsyncTask<String, Void, BaseResponse<*>>() {

        private var reqsId: String? = null
        private var isReqsCreated: Boolean = false
        private var createdReqs: Reqs? = null
        private var email: String? = null
        private var isUseAppPush: Boolean = false
        lateinit var autoNumber: String
        lateinit var autoRegion: String
        lateinit var autoLicense: String
        lateinit var autoName: String

        override fun onPreExecute() {
            super.onPreExecute()
            // The wait dialog stays up until onPostExecute hides it, whatever the result.
            WaitDialogFragment.show(variablesData.check_fines_popup_text, fragmentManager)
        }

        override fun doInBackground(vararg args: String): BaseResponse<*>? {

            autoNumber = args[0]
            autoRegion = args[1]
            autoLicense = args[2]
            autoName = args[3]

            // With no saved reqs yet, the new auto gets app push and the last entered email;
            // otherwise it takes over whichever push or email subscriptions are already active on
            // existing reqs. A retry after the auto was created keeps the settings and the auto
            // that the failed run held, and adds nothing again.
            if (!isReqsCreated) {
                if (ReqsData.count == 0) {
                    isUseAppPush = true
                    email = ApplicationContext.lastEmail
                } else {
                    isUseAppPush = SubscriptionData.hasPushActiveSubscriptions(ReqsData.all)
                    if (SubscriptionData.hasEmailActiveSubscriptions(ReqsData.all)) {
                        email = SubscriptionData.emailActiveSubscriptionEmail
                    }
                }
            }

            val newReqses = ArrayList<Reqs>()

            try {
                // On a retry createdReqs is already set, so the server add is skipped. If the
                // server returns no data, nothing is recorded and the task goes on with an empty
                // list of new reqs, so no fines are checked.
                val addedReqs = createdReqs ?: Services.shtrafyService.addNewAuto(autoNumber, autoRegion, autoLicense, autoName).data
                if (addedReqs != null) {
                    createdReqs = addedReqs
                    reqsId = addedReqs.reqs_id
                    newReqses.add(addedReqs)
                    isReqsCreated = true
                }
            } catch (e: RequestErrorException) {
                // A server error returns its own response. Any other failure becomes a response
                // with error "-4" and is logged to Crashlytics.
                return e.response
            } catch (e: Exception) {
                val response = BaseResponse<String>()
                response.error = "-4"
                Crashlytics.getInstance().core.logException(e)
                return response
            }

            try {
                // From here on isReqsCreated may already be true, so any error below leads
                // onPostExecute to the update-error branch and not to a second add.
                reqsId?.let { preferences.expandOnlyReqs(it) }
                // Each new reqs is taken apart to its first component, which is used as the id for
                // the fine check.
                for ((reqs_id) in newReqses) {
                    try {
                        Services.shtrafyService.checkFines(reqs_id!!)
                    } catch (e: RequestErrorException) {
                        // A region error is stored per reqs and the loop goes on. Any other server
                        // error ends the task with that response.
                        if (Helper.isHasRegionError(e.response.error!!)) {
                            preferences.setHasRegionErrorReqs(true, reqs_id!!)
                        } else {
                            return e.response
                        }
                    }

                }

                val userReqs = Services.shtrafyService.userReqs
                // The local reqs list is replaced by the server's full list before fines are
                // updated from it.
                ReqsData.clear()
                ReqsData.add(userReqs.data)
                FineData.updateFinesWithHandleException(ReqsData.all)

                // A server error while reloading subscriptions is only logged, so the task can
                // still succeed. A null deviceToken throws from the !!, and the outer catch turns
                // that into the "-4" response.
                try {
                    SubscriptionData.clearAndAdd(
                        Services.shtrafyService.getSubscriptions(EndpointData.allIds).data,
                        Services.shtrafyService.getSubscriptionsByContact(deviceToken!!).data
                    )
                    // This applies the push flag and email chosen at the start of the first run to
                    // the new reqs.
                    reqsId?.let { SubscriptionData.updateSubscriptions(it, email, isUseAppPush) }
                } catch (e: RequestErrorException) {
                    Crashlytics.getInstance().core.logException(e)
                }

                MessageData.add(Services.shtrafyService.userMessages.data)

                // Only non-null ids are kept. With one new reqs this is the same id that was
                // expanded before the fine check.
                val reqsIds = ArrayList<String>()
                for (newReqs in newReqses) {
                    if (newReqs.reqs_id != null) {
                        reqsIds.add(newReqs.reqs_id!!)
                    }
                }
                preferences.expandOnlyReqs(reqsIds)

                return null
            } catch (e: RequestErrorException) {
                return e.response
            } catch (e: Exception) {
                val response = BaseResponse<String>()
                response.error = "-4"
                Crashlytics.getInstance().core.logException(e)
                return response
            }
        }

        /**
         * There are three outcomes: success opens the fines screen, an error while active shows a
         * dialog, and an error while inactive is saved for onStart.
         */
        override fun onPostExecute(errorResponse: BaseResponse<*>?) {
            WaitDialogFragment.hide()
            if (errorResponse != null) {
                if (isActive) {
                    Helper.handleResponseError(errorResponse.error, object : Helper.RepeatListener() {
                        override fun repeat() {
                            // Once the auto exists, a retry must not add it a second time.
                            if (isReqsCreated) {
                                // An AsyncTask instance can run only once, so a retry needs a new
                                // task. It is given the created reqs and the earlier subscription
                                // choices, which makes it skip both the add and the subscription
                                // setup logic.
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
                    // onStart finds this key and opens the outstanding fines screen.
                    preferences.setSaveStringField("KEY_UPDATE_TASK_ERROR", errorResponse.error)
                } else {
                    // onStart finds this key and shows the error again with a retry that calls
                    // addAuto.
                    preferences.setSaveStringField("KEY_CREATE_REQS_ERROR", errorResponse.error)
                }
            } else {
                // activity is null when the fragment is no longer attached; in that case the
                // successful result is not shown.
                if (activity != null) {
                    if (isTablet) {
                        (activity as MainActivity).showOutstandingFines()
                    } else {
                        (activity as MainActivity).showOutstandingFinesAndNeedShowOneFine()
                    }
                }
            }
        }
    }

    /**
     * The safe cast leaves layoutAutoLicense null if the view is not a TextInputLayout, and then
     * setting errors on this field does nothing.
     */
    private fun initAutoLicenseField() {
        val fRoot = aq.id(R.id.layoutAutoLicense)
        layoutAutoLicense = fRoot.view as? TextInputLayout
        tvAutoLicense = aq.id(R.id.tvAutoLicense).editText
        tvAutoLicense?.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        tvAutoLicense?.addTextChangedListener(object : MaskedTextWatcher(PATTERN_REGISTRATION_FULL_LICENSE, FORMATS_REGISTRATION_FULL_LICENSE) {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                // Once the text reaches the length of the first certificate format, focus jumps to
                // the name field. The keyboard is forced to stay visible only if the focus request
                // succeeded.
                if (s.length >= FORMATS_REGISTRATION_FULL_LICENSE[0].length) {
                    if (tvName?.requestFocus() == true) {
                        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                    }
                }
                updateHelpButtons()
                // The draft is saved on every edit, including the masked watcher's own changes.
                preferences.setSaveStringField("CHECK_TEMP_AUTO_LICENSE", tvAutoLicense?.text?.toString())
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                layoutAutoLicense?.error = null
            }
        })
        aq.id(R.id.auto_help).clicked { _ ->
            ApplicationContext.app.analyticsService.send("check_fines_form", "registration_hint", null)
            OverlayHelpDialogFragment.showHelp(activity, R.layout.overlay_help_auto_check)
        }
    }

    private fun initNumberField() {
        val fRoot = aq.id(R.id.layoutNumber)
        layoutNumber = fRoot.view as? TextInputLayout
        tvNumber = aq.id(R.id.tvNumber).editText
        // The format hint shows only while the field has focus and is empty. Any other focus
        // change blanks it, so the floating label is not covered.
        tvNumber?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus && tvNumber?.text?.toString().isNullOrEmpty()) {
                tvNumber?.setHint(R.string.check_fines_auto_number_format)
            } else {
                tvNumber?.setHint("")
            }
        }
        tvNumber?.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        tvNumber?.addTextChangedListener(object : MaskedTextWatcher(PATTERN_AUTO_NUMBER, FORMATS_AUTO_NUMBER) {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                // When the number reaches the length of the first number format, focus moves to
                // the region field. Clearing the field while it is focused brings the format hint
                // back.
                if (s.length >= FORMATS_AUTO_NUMBER[0].length) {
                    if (tvRegion?.requestFocus() == true) {
                        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                    }
                } else if (s.isEmpty() && tvNumber?.hasFocus() == true) {
                    tvNumber?.setHint(R.string.check_fines_auto_number_format)
                }
                preferences.setSaveStringField("CHECK_TEMP_NUMBER", tvNumber?.text?.toString())
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                layoutNumber?.error = null
            }
        })
    }

    private fun initRegionField() {
        val fRoot = aq.id(R.id.layoutRegion)
        layoutRegion = fRoot.view as? TextInputLayout
        tvRegion = aq.id(R.id.tvRegion).editText
        // On focus the cursor is placed after the existing text, so typing continues at the end.
        tvRegion?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus && tvRegion?.text?.toString().isNullOrEmpty()) {
                tvRegion?.setHint(R.string.check_fines_auto_region_format)
            } else {
                tvRegion?.setHint("")
            }
            if (hasFocus && tvRegion != null) {
                tvRegion?.setSelection(tvRegion?.text?.length ?: 0)
            }
        }
        // Unlike the other two fields, region has no caps filter and no mask.
        tvRegion?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // Typing "77" keeps focus here, while a third character, as in "777", moves focus
                // to the certificate field.
                if (charSequence.length >= 3) {
                    if (tvAutoLicense?.requestFocus() == true) {
                        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                    }
                } else if (charSequence.isEmpty() && tvRegion?.hasFocus() == true) {
                    tvRegion?.setHint(R.string.check_fines_auto_region_format)
                }
                preferences.setSaveStringField("CHECK_TEMP_REGION", tvRegion?.text?.toString())
                layoutRegion?.error = null
            }

            override fun afterTextChanged(editable: Editable) {}
        })
    }

    /**
     * Every check runs without stopping at the first failure, so all invalid fields are marked at
     * once. For example, a valid number with an empty region and a short certificate returns false
     * and marks both region and certificate. Region is only checked for being empty.
     */
    private fun validateAuto(autoNumber: String, autoRegion: String, autoLicenseNumber: String): Boolean {
        var valid = true

        if (autoNumber.isEmpty() || !PATTERN_AUTO_NUMBER.matcher(autoNumber).matches()) {
            valid = false
            // A one-space error puts the layout in its error state with no readable message text.
            layoutNumber?.error = " "
        }

        if (autoRegion.isEmpty()) {
            valid = false
            layoutRegion?.error = " "
        }

        if (autoLicenseNumber.isEmpty() || !PATTERN_REGISTRATION_FULL_LICENSE.matcher(autoLicenseNumber).matches()) {
            valid = false
            layoutAutoLicense?.error = " "
        }

        return valid
    }
}
