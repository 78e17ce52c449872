/*
 * Shows the account-deletion screen and, when the delete button is tapped, runs
 * DeleteAndAuthorizeTask in the background. The task deletes the user on the server, clears local
 * user data, authorizes again to get a new user, recreates the schedule and re-registers push. A
 * wait dialog covers the run. A null result means every step completed, while a non-null
 * BaseResponse carries the error code. Success shows a toast, calls reqsAdded on four event
 * services and opens OnboardingActivity. Failure is passed to Helper.handleResponseError with a
 * retry that reruns the whole task.
 */
package org.brirodor.finesNotCommercial.ui.account

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.View

import com.google.firebase.crashlytics.FirebaseCrashlytics

import org.brirodor.finesNotCommercial.R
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

class AccountRemoveFragment : BaseSubFragment() {

    override fun getViewId(): Int =
        R.layout.fragment_account_remove

    override fun getTitle(): String = BaseApplicationContext.app.getString(R.string.delete_account_title)

    override fun initActionBar() {
        if (!isTablet) {
            super.initActionBar()
        }
    }

    override fun initView(view: View) {
        super.initView(view)

        BaseApplicationContext.setCurrentFragment(AccountRemoveFragment::class.java.simpleName)

        // The message text comes from BaseApplicationContext.variablesData rather than a string
        // resource.
        aq.id(R.id.text_message).text(BaseApplicationContext.variablesData.delete_account_long_text)
        // Each tap creates a new task instance, because an AsyncTask can be executed only once.
        aq.id(R.id.button_delete).clicked(View.OnClickListener { view ->
            DeleteAndAuthorizeTask().execute()
        })
    }

    inner class DeleteAndAuthorizeTask : AsyncTask<Void, Void, BaseResponse<*>>() {
        override fun onPreExecute() {
            WaitDialogFragment.show(BaseApplicationContext.app.getString(R.string.delete_account_process_message), fragmentManager)
        }

        override fun doInBackground(vararg params: Void): BaseResponse<*>? {
            try {

                // If this call throws, the catch blocks are reached before clearUserData, so the
                // local user is left in place.
                Services.shtrafyService.userDelete()

                BaseApplicationContext.clearUserData()

                // If authorize fails, local data is already cleared, and the retry sends
                // userDelete again before authorizing.
                val result = Services.shtrafyService.authorize()
                BaseApplicationContext.setUserData(UserData(result.data))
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
                Log.e("AccountRemoveFragment", "DeleteAndAuthorizeTask", e)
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
                Helper.handleResponseError(errorResponse.error, object : Helper.RepeatListener() {
                    override fun repeat() {
                        // The retry builds a fresh task and repeats the chain from userDelete
                        // onward.
                        DeleteAndAuthorizeTask().execute()
                    }
                })
            } else {
                // Unlike the logout flow, preferences.lastEmail is not reset here.
                Helper.showToast(R.string.account_remove_account_complete)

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
