/*
 * Shows the account screen and runs its three account actions: signing out, deleting the account,
 * and clearing local data. initView and updateViews switch between the signed-in layout and the
 * sign-in layout according to BaseApplicationContext.userData.isActive. The buttons either open
 * sub-fragments through MainActivity or raise confirmation dialogs. Each action runs as an
 * AsyncTask that shows a wait dialog and does its network and reset work off the main thread. In
 * onPostExecute it either passes the error to Helper.handleResponseError with a retry callback, or
 * notifies the event services and opens onboarding. All three tasks end by clearing user data and
 * storing the result of a fresh authorize call.
 */
package org.brirodor.finesNotCommercial.ui.account

import android.content.DialogInterface
import android.content.Intent
import android.os.AsyncTask
import android.os.Handler
import android.util.Log
import android.view.View

import com.google.firebase.crashlytics.FirebaseCrashlytics

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.EndpointData
import org.brirodor.finesNotCommercial.data.database.entities.UserData
import org.brirodor.finesNotCommercial.data.network.BaseResponse
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.push.PushManager
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.account.accountCreate.AccountCreateFragment
import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment
import org.brirodor.finesNotCommercial.ui.dialogs.TwoButtonDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.onboarding.OnboardingActivity
import org.brirodor.finesNotCommercial.ui.other.ButtonArrowDescView
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

class AccountFragment : BaseSubFragment() {

    override fun getViewId(): Int =
        R.layout.fragment_account

    override fun getTitle(): String =
        BaseApplicationContext.app!!.getString(R.string.account_title)


    override fun getActionBarLayout(): Int =
        R.layout.action_bar_subtitle

    /**
     * The button fields are filled in initView through safe casts, so each stays null when its
     * view is missing or is not a ButtonArrowDescView.
     */
    private var createButton: ButtonArrowDescView? = null
    private var removeButton: ButtonArrowDescView? = null
    private var loginButton: ButtonArrowDescView? = null

    override fun initView(view: View) {
        super.initView(view)
        // Records this screen's class name in shared application state each time the view is
        // built.
        BaseApplicationContext.currentFragment = AccountFragment::class.java.simpleName

        BaseApplicationContext.app!!.analyticsService.send("account", "show")

        createButton = aq.id(R.id.button_create).view as? ButtonArrowDescView
        loginButton = aq.id(R.id.button_login).view as? ButtonArrowDescView
        removeButton = aq.id(R.id.button_delete).view as? ButtonArrowDescView

        // These guards skip setting descriptions for any button whose cast above produced null.
        if (createButton != null)
            createButton!!.setDescription(BaseApplicationContext.variablesData.create_account_text)
        if (loginButton != null)
            loginButton!!.setDescription(BaseApplicationContext.variablesData.login_text)
        if (removeButton != null)
            removeButton!!.setDescription(BaseApplicationContext.variablesData.delete_inactive_account_text)

        aq.id(R.id.descriptionLogout).text(BaseApplicationContext.variablesData.delete_data_from_app_text)
        aq.id(R.id.descriptionDelete).text(BaseApplicationContext.variablesData.delete_account_text)

        // The delete, login and create buttons belong to the sign-in layout, and logout and
        // delete-account belong to the account layout. Listeners are attached to all five
        // regardless of which layout is shown.
        aq.id(R.id.button_delete).clicked(View.OnClickListener { showRemoveData() })

        aq.id(R.id.button_login).clicked(View.OnClickListener { showLogin() })

        aq.id(R.id.button_create).clicked(View.OnClickListener { showCreate() })

        aq.id(R.id.button_logout).clicked(View.OnClickListener { showLogoutApp() })

        aq.id(R.id.button_delete_account).clicked(View.OnClickListener { showDeleteAccount() })

        // Shows exactly one of the two layouts. updateViews repeats this toggle, so a change in
        // isActive is picked up whenever updateViews runs, not only when the view is first built.
        if (BaseApplicationContext.userData.isActive) {
            aq.id(R.id.accountLayout).visible()
            aq.id(R.id.loginLayout).gone()
        } else {
            aq.id(R.id.accountLayout).gone()
            aq.id(R.id.loginLayout).visible()
        }

        // When the STATE_SIGNIN preference is true, the login sub-fragment opens at once on top of
        // this screen. A missing preference counts as false.
        if (BaseApplicationContext.preferences!!.getSaveBooleanField("STATE_SIGNIN", false))
            showLogin()
    }

    override fun initActionBar() {
        super.initActionBar()

        // Capturing the activity gives the back handler a non-null reference. When the fragment is
        // detached, no action bar text or back listener is set.
        activity?.let { currentActivity ->
            actionBarQuery?.id(androidx.work.R.id.title)?.text(title)
            if (BaseApplicationContext.userData.isActive) {
                // The subtitle shows the stored email only for an active user and is hidden
                // otherwise.
                actionBarQuery?.id(R.id.subTitle)?.visible()?.text(BaseApplicationContext.userData.email)
            } else {
                actionBarQuery?.id(R.id.subTitle)?.gone()
            }

            actionBarQuery?.id(R.id.backButton)?.clicked(View.OnClickListener {
                // Back handling runs 100 ms after the click, posted through a Handler on the
                // current thread's looper.
                Handler().postDelayed({ handleOnBackPressed(currentActivity) }, 100)
            })
        }
    }

    override fun updateViews() {
        super.updateViews()
        if (BaseApplicationContext.userData.isActive) {
            aq.id(R.id.accountLayout).visible()
            aq.id(R.id.loginLayout).gone()
        } else {
            aq.id(R.id.accountLayout).gone()
            aq.id(R.id.loginLayout).visible()
        }
    }

    private fun showDeleteAccount() {
        // Negative dismisses only. Positive starts the server-side deletion and then dismisses,
        // and any other button value does nothing.
        TwoButtonDialogFragment.show(activity, BaseApplicationContext.app!!.getString(R.string.delete_account_dialog_title), R.string.dialog_delete_button, R.string.cancel, DialogInterface.OnClickListener { dialog, which ->
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.dismiss()
            } else if (which == DialogInterface.BUTTON_POSITIVE) {
                DeleteAndAuthorizeTask().execute()
                dialog.dismiss()
            }
        })

    }

    private fun showLogoutApp() {
        TwoButtonDialogFragment.show(activity, BaseApplicationContext.app!!.getString(R.string.logout_dialog_title), R.string.dialog_exit_button, R.string.cancel, DialogInterface.OnClickListener { dialog, which ->
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.dismiss()
            } else if (which == DialogInterface.BUTTON_POSITIVE) {
                // The logout event is sent before the task starts, so it is logged even if the
                // task later fails.
                BaseApplicationContext.app!!.analyticsService.send("account", "logout")
                authorize()
                dialog.dismiss()
            }
        })
    }

    private fun showRemoveData() {
        (requireActivity() as? MainActivity)?.showFragment(AccountRemoveDataFragment(), true)
    }

    /**
     * Requires the host activity to be MainActivity. The unchecked cast throws otherwise, whereas
     * showRemoveData uses a safe cast and silently does nothing.
     */
    fun showLogin() {
        (activity as MainActivity).showFragment(AccountLoginFragment(), true)
    }

    fun showCreate() {
        (activity as MainActivity).showFragment(AccountCreateFragment(), true)
    }

    /**
     * Also serves as the retry action for a failed logout, since each call creates a new task and
     * an AsyncTask instance can execute only once.
     */
    internal fun authorize() {
        AuthorizeTask().execute()
    }

    private fun showOnboarding() {
        // When the fragment is no longer attached, navigation is skipped.
        if (activity != null) {
            val intent = Intent(activity, OnboardingActivity::class.java)
            // These flags reuse an existing OnboardingActivity instance and clear any activities
            // above it instead of stacking a new copy.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            activity!!.startActivity(intent)
        }
    }

    internal fun removeData() {
        AuthorizeRemoveTask().execute()
    }

    /**
     * Returns null on success, or a BaseResponse carrying the error for onPostExecute to handle on
     * the main thread.
     */
    inner class AuthorizeTask : AsyncTask<Void, Void, BaseResponse<*>?>() {

        override fun onPreExecute() {
            WaitDialogFragment.showWaitGreenBack(R.string.please_wait, R.string.logout_process_message, fragmentManager)
        }

        override fun doInBackground(vararg params: Void): BaseResponse<*>? {
            try {

                // "0" is sent to logout when no push endpoint id is stored.
                var endpointId: String? = "0"
                if (EndpointData.push.endpoint_id != null)
                    endpointId = EndpointData.push.endpoint_id
                // Logout runs before any local reset, so an exception here skips clearing and
                // leaves local user data as it was.
                Services.shtrafyService.logout(endpointId!!)

                // From here on, a failure leaves the local user data already cleared while still
                // returning an error. A retry re-runs the whole sequence, including logout.
                BaseApplicationContext.clearUserData()

                val authResponse = Services.shtrafyService.authorize()
                // The new session's user data replaces the cleared data before schedules and push
                // are set up, because those steps run afterwards.
                BaseApplicationContext.userData = UserData(authResponse.data)

                //update create reqses schedule
                BaseApplicationContext.app!!.createSchedule()

                // Push registration happens only when checkServices passes, but updatePushEndpoint
                // runs in either case.
                if (PushManager.checkServices(BaseApplicationContext.app)) {
                    PushManager.register { }
                }
                BaseApplicationContext.updatePushEndpoint()
                return null
            } catch (e: RequestErrorException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                // Server-reported failures pass their own response through, so its error code
                // reaches Helper.handleResponseError unchanged.
                return e.response
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Log.e("AccountLogout", "AuthorizeTask", e)
                val response = BaseResponse<Any?>()
                // Any other exception is logged and turned into a synthetic response with error
                // "-4", so onPostExecute sees a single error path.
                response.error = "-4"
                return response
            }

        }

        override fun onPostExecute(errorResponse: BaseResponse<*>?) {
            WaitDialogFragment.hide()
            if (errorResponse != null) {
                // Helper decides how to present the error code, and the repeat callback restarts
                // logout through authorize().
                Helper.handleResponseError(errorResponse.error, object : Helper.RepeatListener() {
                    override fun repeat() {
                        authorize()
                    }
                })
            } else {
                // Each of the four event services gets reqsAdded after the session changes.
                BaseApplicationContext.app!!.fineReqsesEventService.reqsAdded()
                BaseApplicationContext.app!!.archiveReqsesEventService.reqsAdded()
                BaseApplicationContext.app!!.taxReqsesEventService.reqsAdded()
                BaseApplicationContext.app!!.cardsEventService.reqsAdded()
                Helper.showToast(R.string.account_logout_success)
                showOnboarding()
            }
        }

    }

    /**
     * Follows the same steps as AuthorizeTask, but calls userDelete in place of logout and shows a
     * different success message.
     */
    internal inner class DeleteAndAuthorizeTask : AsyncTask<Void, Void, BaseResponse<*>?>() {

        override fun onPreExecute() {
            WaitDialogFragment.showWaitGreenBack(R.string.please_wait, R.string.delete_account_process_message, fragmentManager)
        }

        override fun doInBackground(vararg params: Void): BaseResponse<*>? {
            try {

                // The server-side deletion comes first, so if it throws, local data is not
                // cleared.
                Services.shtrafyService.userDelete()

                BaseApplicationContext.clearUserData()

                val authResponse = Services.shtrafyService.authorize()
                BaseApplicationContext.userData = UserData(authResponse.data)

                //update create reqses schedule
                BaseApplicationContext.app!!.createSchedule()

                if (PushManager.checkServices(BaseApplicationContext.app)) {
                    PushManager.register { }
                }
                BaseApplicationContext.updatePushEndpoint()
                return null
            } catch (e: RequestErrorException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                return e.response
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Log.e("AccountRemoveFragment", "DeleteAndAuthorizeTask", e)
                val response = BaseResponse<Any?>()
                response.error = "-4"
                return response
            }

        }

        override fun onPostExecute(errorResponse: BaseResponse<*>?) {
            WaitDialogFragment.hide()
            if (errorResponse != null) {
                Helper.handleResponseError(errorResponse.error, object : Helper.RepeatListener() {
                    override fun repeat() {
                        // A retry builds a fresh task instance, because the finished one cannot be
                        // executed again.
                        DeleteAndAuthorizeTask().execute()
                    }
                })
            } else {
                BaseApplicationContext.app!!.fineReqsesEventService.reqsAdded()
                BaseApplicationContext.app!!.archiveReqsesEventService.reqsAdded()
                BaseApplicationContext.app!!.taxReqsesEventService.reqsAdded()
                BaseApplicationContext.app!!.cardsEventService.reqsAdded()
                Helper.showToast(R.string.account_remove_account_complete)
                showOnboarding()
            }
        }

    }

    /**
     * Resets only locally: it clears user data and authorizes afresh without calling logout or
     * userDelete on the server.
     */
    inner class AuthorizeRemoveTask : AsyncTask<Void, Void, BaseResponse<*>?>() {

        override fun onPreExecute() {
            WaitDialogFragment.showWaitGreenBack(R.string.please_wait, R.string.remove_data_message, fragmentManager)
        }

        override fun doInBackground(vararg params: Void): BaseResponse<*>? {
            try {
                // Clearing happens before authorize, so a failed authorize returns an error with
                // local data already gone.
                BaseApplicationContext.clearUserData()

                val authResponse = Services.shtrafyService.authorize()
                BaseApplicationContext.userData = UserData(authResponse.data)

                //update create reqses schedule
                BaseApplicationContext.app!!.createSchedule()

                if (PushManager.checkServices(BaseApplicationContext.app)) {
                    PushManager.register { }
                }
                BaseApplicationContext.updatePushEndpoint()
                return null
            } catch (e: RequestErrorException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                return e.response
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Log.e("RemoveDataFragment", "AuthorizeTask", e)
                val response = BaseResponse<Any?>()
                response.error = "-4"
                return response
            }

        }

        override fun onPostExecute(errorResponse: BaseResponse<*>?) {
            WaitDialogFragment.hide()
            // On error, retry goes through removeData(), which starts a new AuthorizeRemoveTask.
            if (errorResponse != null) {
                Helper.handleResponseError(errorResponse.error, object : Helper.RepeatListener() {
                    override fun repeat() {
                        removeData()
                    }
                })
            } else if (activity != null) {
                // This branch runs only while the fragment still has an activity. If the fragment
                // is detached, the event notifications, analytics and onboarding are all skipped
                // even though the reset succeeded.
                BaseApplicationContext.app!!.fineReqsesEventService.reqsAdded()
                BaseApplicationContext.app!!.archiveReqsesEventService.reqsAdded()
                BaseApplicationContext.app!!.taxReqsesEventService.reqsAdded()
                BaseApplicationContext.app!!.cardsEventService.reqsAdded()
                // Unlike logout, the data_delete event is sent only after a successful reset.
                BaseApplicationContext.app!!.analyticsService.send("account", "data_delete")
                showOnboarding()
            }
        }

    }
}
