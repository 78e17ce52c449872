/*
 * Lets the user enter an e-mail, checks it, and sends it to the server to create or save an
 * account. The create button runs validateFields, then createAccount. When userUpdate succeeds,
 * normal mode goes to updateUser, which refreshes the stored user and opens AccountFragment; save
 * mode goes to logout, which runs AuthorizeTask in the background and then restarts onboarding.
 * initArguments has to run before initView and initActionBar, because both read email and
 * isSaveMode. createAccount shows the wait dialog, and the callbacks and
 * AuthorizeTask.onPostExecute hide it on each path they handle.
 */
package org.brirodor.finesNotCommercial.ui.account.accountCreate

import android.content.DialogInterface
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText

import com.androidquery.AQuery
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.SubscriptionData
import org.brirodor.finesNotCommercial.data.database.entities.UserData
import org.brirodor.finesNotCommercial.data.network.BaseResponse
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.Complete
import org.brirodor.finesNotCommercial.data.network.model.User
import org.brirodor.finesNotCommercial.push.PushManager
import org.brirodor.finesNotCommercial.receiver.LocalNotificationsReceiver
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.account.AccountFragment
import org.brirodor.finesNotCommercial.ui.account.AccountLoginFragment
import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment
import org.brirodor.finesNotCommercial.ui.dialogs.TwoButtonDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.onboarding.OnboardingActivity
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper

class AccountCreateFragment: BaseSubFragment() {

    /**
     * Preset e-mail from the arguments. Null or empty means initView falls back to lastEmail or
     * the stored user e-mail, and initActionBar keeps the regular back button.
     */
    private var email: String? = ""
    private var emailText: EditText? = null
    /**
     * Changes the title, the message and button texts, and what follows a successful userUpdate:
     * logout in save mode, updateUser otherwise.
     */
    var isSaveMode: Boolean = false
    var layoutEmail: TextInputLayout? = null


    companion object {
        val PARAM_EMAIL = "PARAM_EMAIL"
        val PARAM_IS_SAVE_MODE = "PARAM_IS_SAVE_MODE"
    }

    private val viewId: Int = R.layout.fragment_account_create
    /**
     * Lazy, so it is computed on the first getTitle call with the isSaveMode value at that moment;
     * later changes to isSaveMode do not update it.
     */
    private val titleText: String by lazy { BaseApplicationContext.app.getString(if (isSaveMode) R.string.delete_data_title else R.string.account_create_title) }

    override fun getViewId(): Int {
        return viewId
    }

    override fun initArguments() {
        super.initArguments()

        if (arguments != null) {
            // A missing key gives "" and false, which both lead to the non-preset, non-save paths.
            email = arguments!!.getString(PARAM_EMAIL, "")
            isSaveMode = arguments!!.getBoolean(PARAM_IS_SAVE_MODE, false)
        }
    }

    override fun initView(view: View?) {
        super.initView(view)
        BaseApplicationContext.currentFragment = AccountCreateFragment::class.java.simpleName

        aq.id(R.id.create_message_text).text(if (isSaveMode) BaseApplicationContext.app.getString(R.string.create_account_on_delete) else BaseApplicationContext.variablesData.create_account_enter_email_text)
        aq.id(R.id.button_create).text(if (isSaveMode) BaseApplicationContext.app.getString(R.string.account_login) else BaseApplicationContext.app.getString(R.string.account_create_done_button))

        layoutEmail = aq.id(R.id.layoutEmail).view as? TextInputLayout
        emailText = aq.id(R.id.tvEmail).editText

        emailText?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Typing after a failed validation removes the error. The check skips the setter
                // when no error is shown.
                if (layoutEmail?.error != null)
                    layoutEmail?.error = null
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {}
        })

        aq.id(R.id.button_create).clicked {
            if (validateFields()) {
                createAccount()
            }
        }

        // When the field loses focus, its trimmed text is stored as lastEmail so it can prefill
        // the field next time. Blank input keeps the previous lastEmail.
        emailText?.onFocusChangeListener = View.OnFocusChangeListener{ _, hasFocus ->
            if (!hasFocus) {
                // The trim predicate drops spaces and control characters at both ends.
                val str = emailText?.text?.toString()?.trim { it <= ' ' }

                if (!str.isNullOrEmpty())
                    BaseApplicationContext.lastEmail = emailText?.text?.toString()?.trim { it <= ' ' }

            }
        }

        // True for both null and empty: for null, isEmpty() yields null, and null != false is
        // true.
        if (email?.isEmpty() != false) {
            if (BaseApplicationContext.lastEmail.isEmpty())
                email = BaseApplicationContext.userData.email
            else
                email = BaseApplicationContext.lastEmail
        }

        emailText?.setText(email)
    }

    override fun initActionBar() {
        super.initActionBar()

        val activity = activity ?: return
        actionBarQuery?.id(R.id.title)?.text(getTitle())
        actionBarQuery?.id(R.id.subTitle)?.gone()

        // Same null-or-empty test. With no preset e-mail the back button stays; with one, the
        // button is hidden and backText handles back instead.
        if (email?.isEmpty() != false) {
            actionBarQuery?.id(R.id.backButton)?.clicked{
                // Back handling runs 100 ms after the tap instead of inside the click callback.
                Handler().postDelayed({handleOnBackPressed(activity)}, 100L)
            }
        } else {
            actionBarQuery?.id(R.id.backButton)?.gone()
            actionBarQuery?.id(R.id.backText)?.visible()?.clicked{
                Handler().postDelayed({handleOnBackPressed(activity)}, 100L)
            }
        }
    }

    private fun validateFields(): Boolean {
        // Null or whitespace-only text gets the "empty" error; anything else is matched against
        // the pattern as typed, without trimming.
        if (emailText?.text.isNullOrBlank()) {
            layoutEmail?.error = BaseApplicationContext.app.getString(R.string.onboarding_email_empty_error)
            return false
        }

        if (!Constants.PATTERN_EMAIL.matcher(emailText?.text?.toString() ?: "").matches()) {
            layoutEmail?.error = BaseApplicationContext.app.getString(R.string.onboarding_email_error)
            return false
        }

        return true
    }

    fun createAccount() {
        val layoutManager = fragmentManager

        WaitDialogFragment.showFullscreenGreenBack(R.string.account_create_wait, R.string.account_create_please_wait, layoutManager)

        // Called before the request, whatever the request's result.
        LocalNotificationsReceiver.clearSubscriptionRemindPush()

        // Sends the raw field text, or "" when the view is gone; the callback is bound to this
        // fragment.
        Services.shtrafyService.userUpdate(emailText?.text?.toString() ?: "", object : FragmentServiceCallback<Complete>(this@AccountCreateFragment) {
            override fun success(data: Complete?) {

                if (isSaveMode) {
                    logout()
                } else {

                    BaseApplicationContext.app.analyticsService.send("account", "create")

                    updateUser()
                }
            }

            override fun error(message: String) {

                BaseApplicationContext.app.analyticsService.send("account", "create_error")

                // Error codes arrive as strings. The single-space error marks the field as invalid
                // with no visible text.
                when (message) {
                    // invalid e-mail: mark the field without a message
                    "103", "601" -> {
                        layoutEmail?.error = " "
                        WaitDialogFragment.hide()
                    }
                    // e-mail already in use
                    "602" -> {
                        handleError()
                        WaitDialogFragment.hide()
                    }
                    else -> {
                        // Other codes go to the shared handler. Its repeat calls createAccount
                        // again, which shows the wait dialog and resends the request.
                        Helper.handleResponseError(message, object : Helper.RepeatListener() {
                            override fun repeat() {
                                createAccount()
                            }
                        })
                        WaitDialogFragment.hide()
                    }
                }
            }
        })
    }

    /**
     * Makes a new task each time, because an AsyncTask instance can execute only once.
     */
    fun logout() {
        AuthorizeTask().execute()
    }

    private fun showOnboarding() {
        var activity = activity ?: return

        var intent = Intent(activity, OnboardingActivity::class.java).apply {
            // If OnboardingActivity is already in the task, the activities above it are cleared
            // and that instance gets the intent instead of a new one being made.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        activity.startActivity(intent)
    }

    fun handleError() {
        // Save mode shows a toast with the server text or a local fallback. Otherwise a dialog
        // lets the user log in with this e-mail or clear the field to enter another one.
        if (isSaveMode) {
            Helper.showToast(BaseApplicationContext.variablesData?.account_email_used_text ?: BaseApplicationContext.app.getString(R.string.account_create_account_exists))
        } else {
            TwoButtonDialogFragment.show(activity, BaseApplicationContext.variablesData?.account_email_used_text
                    ?: "", R.string.account_login_title, R.string.enter_another_email, DialogInterface.OnClickListener { di, i ->
                when (i) {
                    DialogInterface.BUTTON_POSITIVE -> {

                        val loginFragment = AccountLoginFragment()

                        val bundle = Bundle()
                        // The typed e-mail is passed on so the login screen can show it.
                        bundle.putString(AccountLoginFragment.PARAM_EMAIL, emailText?.text?.toString())

                        loginFragment.arguments = bundle

                        (activity as MainActivity).showFragment(loginFragment, false)
                        di.dismiss()
                    }
                    DialogInterface.BUTTON_NEGATIVE -> {
                        // Clearing the text also clears any field error through the TextWatcher.
                        emailText?.setText("")
                        di.dismiss()
                    }
                }
            })
        }

    }

    fun updateUser() {
        Services.shtrafyService.userView(object : FragmentServiceCallback<User>(this@AccountCreateFragment) {
            override fun success(data: User?) {
                // A null body leaves the stored user unchanged, but the toast and navigation still
                // happen.
                if (data != null) {
                    UserData.updateUser(data)
                }

                WaitDialogFragment.hide()

                val activity = activity as MainActivity?

                Helper.showToast(R.string.account_created)

                activity?.showFragment(AccountFragment(), true)

            }

            override fun error(message: String) {
                // Repeat only fetches the profile again; the userUpdate call is not resent.
                Helper.handleResponseError(message, object : Helper.RepeatListener() {
                    override fun repeat() {
                        updateUser()
                    }
                })

                WaitDialogFragment.hide()
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // the target fragment is not kept across state saving
        setTargetFragment(null, 0)
    }

    /**
     * Inner so onPostExecute can read isSaveMode and call logout and showOnboarding on the
     * fragment.
     */
    inner class AuthorizeTask : AsyncTask<Void, Void, BaseResponse<*>?>() {

        override fun onPreExecute() {
            // Runs on the main thread before the background work, so local user data is cleared
            // before authorize is called.
            BaseApplicationContext.clearUserData()
        }

        /**
         * Returns null on success and an error response on failure; onPostExecute branches on that
         * null.
         */
        override fun doInBackground(vararg params: Void?): BaseResponse<*>? {
            return try {

                // Blocking call, allowed here because this runs off the main thread.
                val data = Services.shtrafyService.authorize().data

                if (data != null) {
                    UserData.updateUser(data)
                }

                BaseApplicationContext.app.createSchedule()

                if (PushManager.checkServices(BaseApplicationContext.app)) {
                    // The token arrives through the callback; doInBackground does not wait for it
                    // before returning.
                    PushManager.register { token: String? ->
                        if (token != null) {
                            SubscriptionData.updateTokenAsync(token)
                        }
                    }
                }

                BaseApplicationContext.updatePushEndpoint()

                null

            } catch (e: RequestErrorException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                // The exception carries the server response, so its error code reaches
                // handleResponseError.
                e.response
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Log.e(AccountCreateFragment::class.java.simpleName,"AuthorizeTask",e)

                val response = BaseResponse<Any?>()
                // Any other failure is turned into a response with the fixed code "-4", so the
                // same error handler can show it.
                response.error = "-4"

                response
            }
        }

        override fun onPostExecute(errorResponse: BaseResponse<*>?) {
            WaitDialogFragment.hide()

            if (errorResponse != null) {
                // Repeat calls logout, which starts a new AuthorizeTask and clears user data again
                // in onPreExecute.
                Helper.handleResponseError(errorResponse.error, object : Helper.RepeatListener() {
                    override fun repeat() {
                        logout()
                    }
                })
            } else {
                // Tells each event service that exists that data was added; null services are
                // skipped by the safe calls.
                BaseApplicationContext.app.fineReqsesEventService?.reqsAdded()
                BaseApplicationContext.app.archiveReqsesEventService?.reqsAdded()
                BaseApplicationContext.app.taxReqsesEventService?.reqsAdded()

                BaseApplicationContext.app.cardsEventService?.reqsAdded()

                Helper.showToast(R.string.check_fines_create_account_save_mode)
                if (isSaveMode)
                    // In save mode a second toast is posted 250 ms after the first.
                    Handler().postDelayed( {Helper.showToast(R.string.check_fines_create_account_save_mode1)} , 250L)

                showOnboarding()
            }
        }
    }

    override fun getActionBarLayout(): Int {
        return R.layout.action_bar_subtitle
    }

    /**
     * Returns the lazily built title, so the text depends on isSaveMode at the first call.
     */
    override fun getTitle(): String {
        return titleText
    }
}
