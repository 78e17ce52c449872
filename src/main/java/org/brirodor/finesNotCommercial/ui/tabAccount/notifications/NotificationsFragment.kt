/*
 * Shows and edits the user's email and push notification settings, applied to the entries in
 * ReqsData.all. initView runs again on each onResume. After a 320 ms delay it shows either the
 * empty layout or the content layout, and it loads the two switches from SubscriptionData and
 * NotificationHelper. It also registers a listener on subsEventService that refreshes the push
 * switch. Toggling a switch reaches onCheckedChanged, which starts an AsyncTask. The task updates
 * the subscriptions in the background, then on the main thread shows a toast, offers a retry
 * dialog, or stores the error in preferences for onStart to show. hasEmailNotification and
 * hasPushNotification are the last known switch states, and all of these paths share them.
 */
package org.brirodor.finesNotCommercial.ui.tabAccount.notifications

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonSyntaxException
import org.brirodor.finesNotCommercial.AppResources
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.database.entities.SubscriptionData
import org.brirodor.finesNotCommercial.data.network.BaseResponse
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.databinding.FragmentNotificationsBinding
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.account.AccountUserDataFragment
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.dialogs.ErrorDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.PushReactivationBottomDialog
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.other.NotificationBlockView
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newAuto.NewAutoFragment
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newDriver.NewDriverFragment
import org.brirodor.finesNotCommercial.ui_core.extention.gone
import org.brirodor.finesNotCommercial.ui_core.extention.visible
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.EventService
import org.brirodor.finesNotCommercial.utils.Helper
import org.brirodor.finesNotCommercial.utils.NotificationHelper

class NotificationsFragment : BaseFragment<FragmentNotificationsBinding>(), NotificationBlockView.OnCheckedChangeListener {

    private var showSaveButton = false
    /**
     * The last known email switch state. It is set by the delayed block in initView, set by
     * onCheckedChanged, and re-read from SubscriptionData after each email task finishes. The
     * email task's cancel handler uses it to restore the switch.
     */
    var hasEmailNotification = false
    /**
     * The last known push switch state. It is written from the system setting in initView and in
     * the subsEventService listener, from the toggle in onCheckedChanged, and from the server-side
     * state after a successful push task.
     */
    var hasPushNotification = false
    // The push-state listener of the latest initView, removed in onDestroyView.
    private var subsListener: EventService.LoadListener<String, Boolean>? = null

    override fun initView(): Unit = with(binding) {
        actionBar.setOnBackClickListener { handleOnBackPressed(activity) }
        // Records this fragment's simple class name in the shared context as the current fragment.
        BaseApplicationContext.currentFragment = NotificationsFragment::class.simpleName
        BaseApplicationContext.app.analyticsService.send("user", "notifications", "open")

        emptyText.text = BaseApplicationContext.variablesData.title_notifications_empty

        addAuto.setOnClickListener {
            addAuto()
        }

        addDriver.setOnClickListener {
            addDriver()
        }

        // Both layouts stay hidden until the delayed block below picks one. If that block throws,
        // the catch leaves them both hidden.
        contentLayout.gone()
        emptyLayout.gone()

        // The view is updated through a post to the main looper, so it runs on the main thread
        // whichever thread fires onAdded. Push state is re-read from the system, not taken from
        // the caller. Each call replaces the listener of the call before.
        BaseApplicationContext.app.subsEventService.removeOnAllReqsLoadListener(subsListener)
        BaseApplicationContext.app.subsEventService.addOnAllReqsLoadListener(object : EventService.LoadListener<String, Boolean> {
            override fun onAdded() {
                Handler(Looper.getMainLooper()).post {
                    try {
                        hasPushNotification = NotificationHelper.isPushEnabled()
                        notificationsLayout.receiveUseApp = hasPushNotification
                    } catch (ex: Exception) {

                    }
                }
            }

        }.also { subsListener = it })

        // The block is posted to the main looper and runs 320 ms after initView returns, so every
        // view change inside it happens on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                hasEmailNotification = SubscriptionData.hasEmailActiveSubscriptions()
                hasPushNotification = NotificationHelper.isPushEnabled()
                // With no reqs there is nothing to subscribe. The empty layout offers the add-auto
                // and add-driver buttons instead, and the switches are hidden.
                if (!ReqsData.hasReqs()) {
                    contentLayout.gone()
                    emptyLayout.visible()
                    showSaveButton = false
                    notificationsLayout.visibility = View.GONE
                } else {
                    notificationsLayout.visibility = View.VISIBLE
                    contentLayout.visible()
                    notificationsLayout.receiveUseEmail = hasEmailNotification
                    // The stored address is passed on only while an active email subscription
                    // exists. Otherwise null is passed, and updateSubscriptions also treats null
                    // as "no email".
                    val email: String? = if (hasEmailNotification) {
                        SubscriptionData.emailActiveSubscriptionEmail
                    } else {
                        null
                    }
                    notificationsLayout.receiveUseApp = hasPushNotification
                    // A resync request is sent only when at least one channel is on. With both
                    // off, no server call is made from here.
                    if (hasEmailNotification || hasPushNotification) {
                        updateSubscriptions(email)
                    }
                    // The toggle listener is attached only after both switches have received their
                    // stored values.
                    notificationsLayout.addOnCheckedhangeListener(this@NotificationsFragment)
                    showSaveButton = true
                }
            } catch (ex: Exception) {

            }
        }, 320)
    }

    private fun addAuto() {
        showFragment(NewAutoFragment.newInstanceForDocs())
    }

    private fun addDriver() {
        showFragment(NewDriverFragment.newInstanceForDocs())
    }

    private fun updateSubscriptions(email: String?) {
        // Runs on a plain background thread with no UI result. hasEmailNotification and
        // hasPushNotification are read when the thread runs, not when it is started.
        Thread {
            var emailTmp = email
            if (!hasEmailNotification) {
                emailTmp = null
            }
            for (reqs in ReqsData.all) {
                // The try sits inside the loop. A failing reqs is recorded to Crashlytics and the
                // remaining entries are still updated. Entries with a null reqsId are skipped.
                try {
                    reqs.reqsId?.let {
                        SubscriptionData.updateSubscriptions(it, emailTmp, hasPushNotification)
                    }
                } catch (ex: RequestErrorException) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    ex.printStackTrace()
                } catch (ex: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    ex.printStackTrace()
                }
            }
        }.start()
    }

    /**
     * Called by NotificationBlockView when the user flips either switch. Each branch starts one
     * background task, redirects the user, or shows a dialog.
     */
    override fun onCheckedChanged(type: NotificationBlockView.Type, isChecked: Boolean) {
        when (type) {
            NotificationBlockView.Type.EMAIL -> {
                // The subscription's stored email is preferred, with
                // BaseApplicationContext.lastEmail as the fallback.
                var email = SubscriptionData.emailSubscriptionEmail
                if (email.isNullOrBlank()) {
                    email = BaseApplicationContext.lastEmail
                }
                // For example, with neither address available and the switch turned on, the
                // account data screen opens instead of sending a request. Turning the switch off
                // always starts the task, with null.
                if (email.isNullOrBlank() && isChecked) {
                    showFragment(AccountUserDataFragment.newInstanceForNotifications())
                } else {
                    // The task treats a null argument as "disable email for every reqs".
                    UpdateEmailSubscriptionsTask().execute(if (isChecked) email else null)
                }
                hasEmailNotification = isChecked
                BaseApplicationContext.app.analyticsService.send("user", "notifications",
                    "turn_${if (isChecked) "on" else "off"}_email")
            }
            NotificationBlockView.Type.APP -> {
                // Without a device token, push cannot be switched either way. Only an error dialog
                // is shown, and neither the state nor the server changes.
                if (BaseApplicationContext.deviceToken.isNullOrEmpty()) {
                    ErrorDialogFragment.show(AppResources.string.push_notifications_not_available, fragmentManager)
                } else {
                    if (isChecked) {
                        // If notifications are blocked at system level, the reactivation sheet is
                        // shown. The return skips the task, the state change and the analytics
                        // event.
                        if (!NotificationManagerCompat.from(BaseApplicationContext.app)
                                .areNotificationsEnabled()
                        ) {
                            PushReactivationBottomDialog
                                .newInstance()
                                .show(childFragmentManager, "push_disabled")
                            return
                        }
                        UpdatePushSubscriptionsTask().execute(true)
                        hasPushNotification = true
                        BaseApplicationContext.app.analyticsService.send("user", "notifications",
                            "turn_on_push")
                    } else {
                        UpdatePushSubscriptionsTask().execute(false)
                        hasPushNotification = false
                        BaseApplicationContext.app.analyticsService.send("user", "notifications",
                            "turn_off_push")
                    }
                }
            }
        }
    }

    /**
     * Sends the email choice for each reqs in the background. It returns null on success, or a
     * BaseResponse that carries the error.
     */
    private inner class UpdateEmailSubscriptionsTask :
        AsyncTask<String?, Void?, BaseResponse<*>?>() {
        var mEmail: String? = null

        protected override fun doInBackground(vararg args: String?): BaseResponse<*>? {
            var response: BaseResponse<*>? = null
            // The email to set, or null to disable. With no argument it also falls back to null.
            mEmail = if (args.isNotEmpty()) args[0] else null
            // The try wraps the whole loop, so the first failing reqs stops the updates for the
            // entries after it.
            try {
                for (reqs in ReqsData.all) {
                    reqs.reqsId?.let {
                        SubscriptionData.updateEmailSubscription(it, mEmail)
                    }
                }
            } catch (ex: RequestErrorException) {
                FirebaseCrashlytics.getInstance().recordException(ex)
                ex.printStackTrace()
                // The server's own error response is kept, so handleResponseError receives its
                // error value. JSON and other failures get the generic ERROR_CODE_REQUEST_ERROR
                // instead.
                response = ex.response
            } catch (ex: JsonSyntaxException) {
                response = BaseResponse<Any?>()
                response.setError(Constants.ERROR_CODE_REQUEST_ERROR)
                FirebaseCrashlytics.getInstance().recordException(ex)
            } catch (ex: Exception) {
                response = BaseResponse<Any?>()
                response.setError(Constants.ERROR_CODE_REQUEST_ERROR)
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
            return response
        }

        /**
         * AsyncTask runs this on the main thread. While the app is active, errors go to a
         * retry/cancel dialog. While it is inactive, the error is saved under
         * KEY_SAVE_NOTIFICATIONS_ERROR, and onStart shows it later.
         */
        override fun onPostExecute(errorResponse: BaseResponse<*>?) {
            WaitDialogFragment.hide()
            if (errorResponse != null) {
                if (BaseApplicationContext.isActive) {
                    Helper.handleResponseError(
                        errorResponse.getError(),
                        object : Helper.RepeatListener() {
                            override fun cancel() {
                                super.cancel()
                                // On cancel, the switch is put back to the cached state, and a
                                // toast says which direction failed: a non-null email means
                                // enabling failed.
                                binding.notificationsLayout.receiveUseEmail = hasEmailNotification
                                if (mEmail != null) {
                                    Helper.showToast(AppResources.string.error_email_enable)
                                } else {
                                    Helper.showToast(AppResources.string.error_email_disable)
                                }
                            }

                            override fun repeat() {
                                // A new task instance is created because an AsyncTask can be
                                // executed only once. It repeats with the same email.
                                UpdateEmailSubscriptionsTask().execute(mEmail)
                            }
                        }
                    )
                } else {
                    BaseApplicationContext.preferences
                        .setSaveStringField("KEY_SAVE_NOTIFICATIONS_ERROR", errorResponse.getError())
                }
            } else {
                if (mEmail != null) {
                    Helper.showToast(AppResources.string.notifications_email_enabled)
                } else {
                    Helper.showToast(AppResources.string.notifications_email_disabled)
                }
            }
            // Whatever the outcome, the email state is re-read from SubscriptionData. The switch
            // then shows what is actually stored rather than what was requested. Any exception
            // from touching the view is swallowed.
            hasEmailNotification = SubscriptionData.hasEmailActiveSubscriptions()
            try {
                binding.notificationsLayout.receiveUseEmail = hasEmailNotification
            } catch (ex: Exception) {

            }
        }
    }

    /**
     * The push counterpart of the email task. It switches the push subscription of each reqs on or
     * off, returning null on success or an error response.
     */
    private inner class UpdatePushSubscriptionsTask : AsyncTask<Boolean?, Void?, BaseResponse<*>?>() {
        var mHasPush = false

        override fun doInBackground(vararg args: Boolean?): BaseResponse<*>? {
            var response: BaseResponse<*>? = null
            // A null argument defaults to enabling push.
            mHasPush = args[0] ?: true
            try {
                for (reqs in ReqsData.all) {
                    reqs.reqsId?.let {
                        SubscriptionData.updatePushSubscription(it, mHasPush)
                    }
                }
            } catch (ex: RequestErrorException) {
                FirebaseCrashlytics.getInstance().recordException(ex)
                ex.printStackTrace()
                response = ex.response
            } catch (ex: JsonSyntaxException) {
                response = BaseResponse<Any?>()
                response.setError(Constants.ERROR_CODE_REQUEST_ERROR)
                FirebaseCrashlytics.getInstance().recordException(ex)
            } catch (ex: Exception) {
                response = BaseResponse<Any?>()
                response.setError(Constants.ERROR_CODE_REQUEST_ERROR)
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
            return response
        }

        override fun onPostExecute(errorResponse: BaseResponse<*>?) {
            WaitDialogFragment.hide()
            // This fires every subsEventService listener, including the one initView registered,
            // which re-reads the system push setting onto the switch.
            BaseApplicationContext.app.subsEventService.onAdded()
            if (errorResponse != null) {
                if (BaseApplicationContext.isActive) {
                    Helper.handleResponseError(
                        errorResponse.getError(),
                        object : Helper.RepeatListener() {
                            override fun cancel() {
                                super.cancel()
                                binding.notificationsLayout.receiveUseApp = hasPushNotification
                                if (mHasPush) {
                                    Helper.showToast(AppResources.string.error_push_enable)
                                } else {
                                    Helper.showToast(AppResources.string.error_push_disable)
                                }
                            }

                            override fun repeat() {
                                UpdatePushSubscriptionsTask().execute(mHasPush)
                            }
                        }
                    )
                } else {
                    BaseApplicationContext.preferences
                        .setSaveStringField("KEY_SAVE_NOTIFICATIONS_ERROR", errorResponse.getError())
                }
            } else {
                // On success, the requested state is checked against what SubscriptionData now
                // reports. For example, if true was requested but no active push subscription is
                // found, hasPushNotification becomes false and the error_push_enable toast is
                // shown.
                hasPushNotification = SubscriptionData.hasPushActiveSubscriptions(ReqsData.all)
                if (mHasPush != hasPushNotification) {
                    if (mHasPush) {
                        Toast.makeText(BaseApplicationContext.app, AppResources.string.error_push_enable, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(BaseApplicationContext.app, AppResources.string.error_push_disable, Toast.LENGTH_SHORT).show()
                    }
                } else if (mHasPush) {
                    Helper.showToast(AppResources.string.notifications_push_enabled)
                } else {
                    Helper.showToast(AppResources.string.notifications_push_disabled)
                }
            }
            try {
                // The switch takes the state decided above. On an error this is the value that
                // onCheckedChanged set, and any exception from the view is ignored.
                binding.notificationsLayout.receiveUseApp = hasPushNotification
            } catch (ex: java.lang.Exception) {

            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Because initView runs on every resume, the switches are rebuilt from stored state when
        // the user comes back, for example from the account data screen that onCheckedChanged
        // opens.
        initView()
    }

    override fun onDestroyView() {
        // Unregistering here stops subsEventService from posting updates into a view that no
        // longer exists.
        BaseApplicationContext.app.subsEventService.removeOnAllReqsLoadListener(subsListener)
        subsListener = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Picks up an error that a task stored while the app was inactive. Any non-empty value is
        // shown through handleResponseError with no retry listener.
        val error = BaseApplicationContext.preferences
            .getSaveStringField("KEY_SAVE_NOTIFICATIONS_ERROR")
        if ("" != error) {
            Helper.handleResponseError(error, null)
        }
        BaseApplicationContext.clearError()
    }

    override fun openAutosDrivers() {
        (activity as? MainActivity)?.showTabAccount()
    }

    /**
     * Takes three string parameters in order: a push flag, an email flag and an email. A flag
     * counts as on only when it equals "1", so null or any other value means off.
     */
    private inner class SaveSubscriptionsTask : AsyncTask<String?, Void?, BaseResponse<*>?>() {
        var mHasEmail = false
        var mHasPush = false
        var mEmail: String? = null
        /**
         * Shows the wait dialog that onPostExecute hides. It runs on the main thread before
         * doInBackground.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            WaitDialogFragment.show(BaseApplicationContext.app.getString(
                AppResources.string.update_notifications), fragmentManager)
        }

        override fun doInBackground(vararg params: String?): BaseResponse<*>? {
            var response: BaseResponse<*>? = null
            mHasPush = "1" == params[0]
            mHasEmail = "1" == params[1]
            mEmail = params[2]
            try {
                var email = mEmail
                if (mHasEmail) {
                    email = null
                }
                for (reqs in ReqsData.all) {
                    // This inner try catches only RequestErrorException per reqs, so such failures
                    // skip just that entry. Any other exception reaches the outer catches, which
                    // end the loop and report the generic error.
                    try {
                        reqs.reqsId?.let {
                            SubscriptionData.updateSubscriptions(it, email, mHasPush)
                        }
                    } catch (ex: RequestErrorException) {
                        FirebaseCrashlytics.getInstance().recordException(ex)
                        ex.printStackTrace()
                    }
                }
            } catch (ex: JsonSyntaxException) {
                response = BaseResponse<Any?>()
                response.setError(Constants.ERROR_CODE_REQUEST_ERROR)
                FirebaseCrashlytics.getInstance().recordException(ex)
            } catch (ex: Exception) {
                response = BaseResponse<Any?>()
                response.setError(Constants.ERROR_CODE_REQUEST_ERROR)
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
            return response
        }

        override fun onPostExecute(errorResponse: BaseResponse<*>?) {
            WaitDialogFragment.hide()
            if (errorResponse != null) {
                if (BaseApplicationContext.isActive) {
                    Helper.handleResponseError(errorResponse.getError(), object : Helper.RepeatListener() {
                        override fun repeat() {
                            // The retry re-encodes the decoded flags back into "1"/"0" strings, in
                            // the same order doInBackground reads them.
                            SaveSubscriptionsTask().execute((if (mHasPush) "1" else "0"),
                                (if (mHasEmail) "1" else "0"),
                                mEmail)
                        }
                    })
                } else {
                    BaseApplicationContext.preferences.setSaveStringField("KEY_SAVE_NOTIFICATIONS_ERROR",
                        errorResponse.getError())
                }
            }
        }
    }

    /**
     * Forwards to MainActivity.showFragment with true. addAuto, addDriver and the email toggle all
     * open their screens through this method.
     */
    override fun showFragment(fragment: Fragment) {
        (activity as MainActivity).showFragment(fragment, true)
    }

}
