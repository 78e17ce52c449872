/*
 * Shows the logout screen and, when its button is tapped, runs a background chain: it logs the
 * current push endpoint out on the server, clears local user data, authorizes again to get a fresh
 * user, recreates the schedule and re-registers push. AuthorizeTask shows a wait dialog before the
 * chain and hides it afterwards. A null result from doInBackground means success; a non-null
 * BaseResponse carries an error code. Success leads to a toast, a reset last email, reqsAdded
 * calls on four event services and a jump to OnboardingActivity. Failure goes to
 * Helper.handleResponseError with a retry that runs the whole task again.
 */
package org.brirodor.finesNotCommercial.ui.account

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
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
import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.onboarding.OnboardingActivity
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper

class AccountLogoutFragment : BaseSubFragment() {

    override fun getViewId(): Int =
        R.layout.fragment_account_logout

    override fun getTitle(): String = BaseApplicationContext.app.getString(R.string.account_logout_title)

    /**
     * On tablets the base action bar setup is skipped; only non-tablet layouts call it.
     */
    override fun initActionBar() {
        if (!isTablet) {
            super.initActionBar()
        }
    }

    override fun initView(view: View) {
        super.initView(view)

        BaseApplicationContext.setCurrentFragment(AccountLogoutFragment::class.java.simpleName)

        // The explanation text comes from BaseApplicationContext.variablesData rather than a
        // string resource.
        aq.id(R.id.text_message).text(BaseApplicationContext.variablesData.delete_data_from_app_long_text)
        aq.id(R.id.button_logout).clicked(View.OnClickListener { view ->
            logout()
        })
    }

    /**
     * The analytics event is sent here, before the task starts, so a retry through authorize()
     * does not send it a second time.
     */
    private fun logout() {
        BaseApplicationContext.app.analyticsService.send("account", "logout");
        authorize()
    }

    internal fun authorize() {
        AuthorizeTask().execute()
    }

    inner class AuthorizeTask : AsyncTask<Void, Void, BaseResponse<*>>() {
        /**
         * onPreExecute and onPostExecute run on the main thread and doInBackground runs on a
         * worker thread, so the dialog wraps the whole network chain.
         */
        override fun onPreExecute() {
            WaitDialogFragment.show(BaseApplicationContext.app.getString(R.string.logout_process_message), fragmentManager)
        }

        override fun doInBackground(vararg params: Void): BaseResponse<*>? {
            try {
                // A missing endpoint id is sent as 0: null gives "0", and 42 gives "42".
                val endpoint = if (EndpointData.push.endpoint_id == null) 0 else EndpointData.push.endpoint_id!!;
                Services.shtrafyService.logout(endpoint.toString())

                // Reached only if the server logout did not throw. If authorize below then fails,
                // local data stays cleared, and the retry repeats the logout call as well.
                BaseApplicationContext.clearUserData()
                val result = Services.shtrafyService.authorize()
                BaseApplicationContext.setUserData(UserData(result.data))
                // The schedule is recreated only after the new user data has been stored.
                BaseApplicationContext.app.createSchedule()

                if(PushManager.checkServices(BaseApplicationContext.app)) {
                    PushManager.register({

                    })
                }

                BaseApplicationContext.updatePushEndpoint()

                // Null tells onPostExecute that every step completed.
                return null
            } catch (e: RequestErrorException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                // For server-side errors, the response carried by the exception is returned so
                // that its error code reaches the handler.
                return e.response
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Log.e("AccountLogoutFragment", "AuthorizeTask", e)
                // Any other failure becomes a synthetic response holding the generic request error
                // code.
                val res = BaseResponse<Any>()
                res.error = Constants.ERROR_CODE_REQUEST_ERROR
                return res
            }

        }

        override fun onPostExecute(errorResponse: BaseResponse<*>?) {
            WaitDialogFragment.hide()

            if (errorResponse != null) {
                // The retry calls authorize(), which starts a new AuthorizeTask from the first
                // step.
                Helper.handleResponseError(errorResponse.error, object : Helper.RepeatListener() {
                    override fun repeat() {
                        authorize()
                    }
                })
            } else {
                Helper.showToast(R.string.account_logouted)

                BaseApplicationContext.preferences.lastEmail = ""

                BaseApplicationContext.app.fineReqsesEventService.reqsAdded()
                BaseApplicationContext.app.archiveReqsesEventService.reqsAdded()
                BaseApplicationContext.app.taxReqsesEventService.reqsAdded()
                BaseApplicationContext.app.cardsEventService.reqsAdded()

                showOnboarding()
            }
        }
    }

    private fun showOnboarding() {
        val activity = activity
        if (activity != null) {
            val intent = Intent(activity, OnboardingActivity::class.java)
            // If OnboardingActivity is already in the back stack, the activities above it are
            // finished and that instance is reused.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            activity.startActivity(intent)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after the base state has been written, and drops any target fragment link.
        setTargetFragment(null, 0)
    }
}
