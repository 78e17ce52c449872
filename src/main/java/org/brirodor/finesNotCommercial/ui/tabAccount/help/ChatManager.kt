/*
 * Routes user support either to an in-app chat SDK (CarrotSDK) or to a question form that posts to
 * the app's server, and sends ratings along the same two routes. One instance is resolved from
 * Koin and cached in the companion. client() returns it, and build() also registers a receiver for
 * the SDK's new-message broadcast, but only in the main process. The chat and rating paths follow
 * the same order: ensureInitialized picks up the help event service, then setupCarrot runs SDK
 * setup guarded by two atomic flags, then auth, then user properties, and finally the chat opens
 * or the rating is posted. The SDK path is taken only when the IS_CARROT_QUEST_ENABLED preference
 * and the NEED_USE_CHAT build flag are both set. Otherwise questions and ratings go through
 * ServiceWrapper, with a wait dialog and a retry prompt. The IS_CHAT_USER_LOGGED preference and
 * the isWasOpenedChat field carry state between calls, and logout clears the preference.
 */
package org.brirodor.finesNotCommercial.ui.tabAccount.help

import android.annotation.SuppressLint
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.RemoteMessage
import io.jaldafen.android.Carrot
import io.jaldafen.android.core.main.CarrotSDK
import io.jaldafen.android.models.UserProperty
import io.jaldafen.android.presentation.mvp.view_entities.notifications.IncomingMessage
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.context.GlobalContext
import org.brirodor.finesNotCommercial.BuildConfig
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.analytics.AnalyticsService
import org.brirodor.finesNotCommercial.data.database.entities.UserData
import org.brirodor.finesNotCommercial.data.network.ServiceWrapper
import org.brirodor.finesNotCommercial.data.network.callbacks.ActivityServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.Params
import org.brirodor.finesNotCommercial.data.network.model.ServerQuestion
import org.brirodor.finesNotCommercial.data.network.model.carrot.CarrotResponse
import org.brirodor.finesNotCommercial.data.prefs.ApplicationPreferences
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.splash.SplashActivity
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.EventService
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * Constructor dependencies. context is used only for the version lookup in initProperty; the other
 * version lookups, resource strings and SDK calls use application.
 */
class ChatManager(
    private val preferences: ApplicationPreferences,
    private val analyticsService: AnalyticsService,
    private val serviceWrapper: ServiceWrapper,
    private val application: Application,
    private val context: Context,
    private val config: CarrotQuestConfig
) {

    companion object {
        @Volatile
        private var INSTANCE: ChatManager? = null
        
        /**
         * Возвращает имя текущего процесса
         */
        private fun getProcessName(context: Context): String {
            // Looks for the running process whose pid matches this one. If there is no match or
            // the lookup throws, the package name is returned, so build() then treats the caller
            // as the main process.
            return try {
                val pid = android.os.Process.myPid()
                val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
                manager.runningAppProcesses.firstOrNull { it.pid == pid }?.processName 
                    ?: context.packageName
            } catch (e: Exception) {
                context.packageName
            }
        }
        
        /**
         * Registers on the Application, so the receiver stays registered for the life of the
         * process. RECEIVER_NOT_EXPORTED means broadcasts sent by other apps are not delivered to
         * it.
         */
        @SuppressLint("UnspecifiedRegisterReceiverFlag")
        @RequiresApi(Build.VERSION_CODES.TIRAMISU)
        private fun initIncomeMessageBroadcast(application: Application) {
            val receiver = MyNewMessageBroadcastReceiver()
            val intentFilter = IntentFilter()
            intentFilter.addAction("io.jaldafen.android.CQ_SDK_NEW_MESSAGE_ACTION")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                application.registerReceiver(
                    receiver,
                    intentFilter,
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                application.registerReceiver(receiver, intentFilter)
            }
        }

        /**
         * Runs at startup. App processes whose name differs from the package name return before
         * touching Koin, so no receiver is registered in them. A Koin failure is logged and sent
         * to Crashlytics rather than thrown. A failed receiver registration is reported the same
         * way, and INSTANCE keeps its value.
         */
        @RequiresApi(Build.VERSION_CODES.TIRAMISU)
        fun build(application: Application) {
            val processName = getProcessName(application)
            val mainProcessName = application.packageName
            
            if (processName != mainProcessName) {
                return
            }
            
            try {
                val chatManager = GlobalContext.get().get<ChatManager>()
                INSTANCE = chatManager
                try {
                    initIncomeMessageBroadcast(application)
                } catch (e: Exception) {
                    Log.e("ChatManager", "build: failed to register BroadcastReceiver", e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            } catch (e: Exception) {
                Log.e("ChatManager", "build: failed to get ChatManager from DI", e)
                FirebaseCrashlytics.getInstance().recordException(
                    IllegalStateException("ChatManager is not available. Make sure Koin is initialized and ChatManager is registered in DI.", e)
                )
            }
        }

        /**
         * Returns the cached instance, or else resolves one from Koin and caches it. Unlike
         * build(), a resolution failure is reported to Crashlytics and then rethrown as
         * IllegalStateException, so callers such as the broadcast receiver get the exception.
         */
        fun client(): ChatManager {
            INSTANCE?.let { return it }
            
            return try {
                val chatManager = GlobalContext.get().get<ChatManager>()
                INSTANCE = chatManager
                chatManager
            } catch (e: Exception) {
                Log.e("ChatManager", "client: failed to get ChatManager from DI", e)
                FirebaseCrashlytics.getInstance().recordException(
                    IllegalStateException("ChatManager is not available. Make sure Koin is initialized and ChatManager is registered in DI.", e)
                )
                throw IllegalStateException("ChatManager is not available. Make sure Koin is initialized and ChatManager is registered in DI.", e)
            }
        }
    }

    /**
     * Stays null until ensureInitialized runs on the first showChat or sendRate call. Until then
     * onActivityResume, onMessageIncome and logout do nothing, because each uses a safe call.
     */
    private var helpEventService: EventService<String, Int>? = null

    /**
     * Holds the last token passed to updateToken, so the first successful setupCarrot can send it
     * again. The immediate send in updateToken swallows any exception.
     */
    private var fcmToken: String? = null
    /**
     * True while a CarrotSDK.setup call is pending. It is claimed with compareAndSet, so only one
     * setup is in flight at a time.
     */
    private var isSetupInProgress = AtomicBoolean(false)
    /**
     * Set by the first successful setup. While it is true, sendRate and showChat skip the second
     * setup branch, and a setupCarrot call only runs its completion block. Only the setup
     * onFailure clears it.
     */
    private var isSetupCompleted = AtomicBoolean(false)

    /**
     * Fetches the event service from the application object on first need rather than in the
     * constructor. Once it is non-null it is never replaced.
     */
    private fun ensureInitialized() {
        if (helpEventService == null) {
            helpEventService = BaseApplicationContext.app.helpEventService
        }
    }

    /**
     * Set just before the chat opens and cleared by onResume. While it is set, showChat does
     * nothing, so a second open request before the next onResume is ignored.
     */
    private var isWasOpenedChat: Boolean = false

    /**
     * Returns versionName, or an empty string when it is null or the package lookup fails. Feeds
     * the Params sent with questions and ratings.
     */
    private fun getAppVersion(): String {
        return try {
            application.packageManager.getPackageInfo(application.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            ""
        }
    }

    private fun getUserData(): UserData {
        return BaseApplicationContext.userData
    }

    /**
     * Pushes user attributes to the SDK right before the chat opens. The uid is sent under three
     * keys: name, uid and $user_id.
     */
    private fun initProperty() {
        val versionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            ""
        }

        val userData = getUserData()
        CarrotSDK.setUserProperty(
            listOf(
                UserProperty("email", BaseApplicationContext.getLastEmail()),
                UserProperty("name", userData.uid),
                UserProperty("uid", userData.uid),
                UserProperty("\$user_id", userData.uid),
                UserProperty("app", "shtrafy"),
                UserProperty("platform", "android"),
                UserProperty("appVersion", versionName),
                UserProperty("systemVersion", Build.VERSION.RELEASE)
            )
        )
    }

    private fun initPropertyAndOpenChat(activity: FragmentActivity?) {
        // Opens the chat only when a network is available. Offline, it shows the no-internet
        // error; choosing repeat calls this method again with the same activity, so the check runs
        // as long as the user keeps retrying.
        if (Helper.isNetworkAvailable(application)) {

            initProperty()
            // Saves the current epoch milliseconds as the last time the chat was used.
            preferences.setSaveLongField(
                "LAST_USED_CHAT",
                Calendar.getInstance().timeInMillis
            )
            analyticsService.send("help", "chat", "open")

            // Set before openChat so that the next onResume call sends the matching close event.
            isWasOpenedChat = true

            CarrotSDK.openChat(activity)
        } else {
            Helper.handleResponseError(Constants.ERROR_CODE_NO_INTERNET, object : Helper.RepeatListener() {
                override fun repeat() {
                    this@ChatManager.initPropertyAndOpenChat(activity)
                }
            })
        }
    }

    /**
     * Notifies the help event service each time the host resumes. Does nothing until
     * ensureInitialized has run.
     */
    fun onActivityResume() {
        helpEventService?.onAdded()
    }

    /**
     * Pairs with the open event sent in initPropertyAndOpenChat: only the first onResume after an
     * open sends close, and then the flag is cleared.
     */
    fun onResume() {
        if (isWasOpenedChat) {
            analyticsService.send("help", "chat", "close")
            isWasOpenedChat = false
        }
    }

    /**
     * Posts a fines question through sendDataToServer while a wait dialog is shown. A blank ticket
     * number becomes null, so "  " is dropped while "123" is sent. On success, the toast and the
     * caller's onComplete run only if some activity is still current. On error, the message goes
     * to Crashlytics, and choosing repeat restarts the whole method, wait dialog included.
     */
    fun sendQuestionFines(
        fragment: Fragment?,
        email: String,
        number: String,
        message: String,
        onComplete: () -> Unit
    ) {
        WaitDialogFragment.show(
            R.string.send_question,
            BaseApplicationContext.getCurrentActivity()?.supportFragmentManager
        )
        sendDataToServer(
            title = null,
            email = email,
            ticketNumber = number.takeIf { !it.isBlank() },
            message = message,
            rating = null,
            onComplete = {
                BaseApplicationContext.app.analyticsService.send("help", "question")
                WaitDialogFragment.hide()

                if (BaseApplicationContext.getCurrentActivity() != null) {
                    Helper.showToast(R.string.send_question_complete_message)
                    onComplete()
                }
            },
            onError = { errorMessage ->
                WaitDialogFragment.hide()
                FirebaseCrashlytics.getInstance().recordException(Throwable(errorMessage))
                Helper.handleResponseError(errorMessage, object : Helper.RepeatListener() {
                    override fun repeat() {
                        sendQuestionFines(fragment, email, number, message, onComplete)
                    }
                })
            }
        )
    }

    /**
     * Same flow as sendQuestionFines, except that analytics goes through the injected service and
     * repeat restarts this method.
     */
    fun sendQuestionNalogi(
        fragment: Fragment?,
        email: String,
        number: String,
        message: String,
        onComplete: () -> Unit
    ) {
        WaitDialogFragment.show(
            R.string.send_question,
            BaseApplicationContext.getCurrentActivity()?.supportFragmentManager
        )
        sendDataToServer(
            title = null,
            email = email,
            ticketNumber = number.takeIf { !it.isBlank() },
            message = message,
            rating = null,
            onComplete = {
                analyticsService.send("help", "question")
                WaitDialogFragment.hide()

                if (BaseApplicationContext.getCurrentActivity() != null) {
                    Helper.showToast(R.string.send_question_complete_message)
                    onComplete()
                }
            },
            onError = { errorMessage ->
                WaitDialogFragment.hide()
                FirebaseCrashlytics.getInstance().recordException(Throwable(errorMessage))
                Helper.handleResponseError(errorMessage, object : Helper.RepeatListener() {
                    override fun repeat() {
                        sendQuestionNalogi(fragment, email, number, message, onComplete)
                    }
                })
            }
        )
    }

    /**
     * Reached from the broadcast receiver through client(). Passes a new incoming chat message on
     * to the help event service.
     */
    private fun onMessageIncome() {
        helpEventService?.onAdded()
    }

    // Метод для отправки данных на сервер
    private fun sendDataToServer(
        title: String?,
        email: String?,
        ticketNumber: String?,
        message: String?,
        rating: Int?,
        onComplete: () -> Unit,
        onError: (String) -> Unit
    ) {
        // Builds the request parameters from the stored user. A null access token is sent as an
        // empty string, and rating is sent as text: 4 becomes "4", while questions pass null.
        val userData = getUserData()
        val access_token = userData.access_token
        val uid = userData.uid
        val data = Params(
            getAppVersion(),
            uid,
            access_token ?: "",
            "android",
            rating?.toString(),
            Build.MODEL,
            Build.VERSION.RELEASE
        )
        
        // A null email becomes an empty string, and the fifth field is always null here. The
        // callback is bound to whichever activity is current at call time.
        val question = ServerQuestion(email ?: "", message, ticketNumber, title, null, data)
        val currentActivity = BaseApplicationContext.getCurrentActivity()
        
        serviceWrapper.sendQuestion(
            question,
            object : ActivityServiceCallback<Any>(currentActivity) {
                override fun success(data: Any?) {
                    onComplete()
                }

                override fun error(message: String) {
                    onError(message)
                }
            }
        )
    }

    /**
     * Sends the user properties, including the rating as text, through the app's ServiceWrapper,
     * and judges success by comparing meta.status with the configured success code. Any other
     * status, or a missing one, counts as failure. A no-internet error shows the retry prompt,
     * where repeat resends and cancel reports failure. Any other error fails at once.
     */
    private fun sendPropertyWithRate(rate: String, onComplete: () -> Unit, onError: () -> Unit) {
        val versionName = try {
            application.packageManager.getPackageInfo(application.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
            ""
        }

        val userData = getUserData()
        // A null uid is sent as an empty string here and in sendRateToCarrot.
        val userId = userData.uid ?: ""

        val property = listOf(
            UserProperty("email", BaseApplicationContext.getLastEmail()),
            UserProperty("name", userId),
            UserProperty("uid", userId),
            UserProperty("app", "shtrafy"),
            UserProperty("platform", "android"),
            UserProperty("rate", rate),
            UserProperty("appVersion", versionName),
            UserProperty("systemVersion", Build.VERSION.RELEASE),
            UserProperty("model", Build.MODEL)
        )

        val currentActivity = BaseApplicationContext.getCurrentActivity()
        serviceWrapper.sendPropertyToCarrot(
            userId,
            config.authToken,
            property,
            object : ActivityServiceCallback<CarrotResponse>(currentActivity) {
                override fun success(data: CarrotResponse?) {
                    if (data?.meta?.status == config.carrotResponseSuccessCode) {
                        onComplete()
                    } else {
                        onError()
                    }
                }

                override fun error(message: String) {
                    if (message == Constants.ERROR_CODE_NO_INTERNET) {
                        Helper.handleResponseError(message, object : Helper.RepeatListener() {
                            override fun repeat() {
                                sendPropertyWithRate(rate, onComplete, onError)
                            }

                            override fun cancel() {
                                onError()
                            }
                        })
                    } else {
                        onError()
                    }
                }
            }
        )
    }

    /**
     * Entry point for a rating. With the chat enabled by preference and build flag, properties are
     * sent first and then the rating message, with setup and auth in front when needed. Otherwise
     * the rating goes to the server. The three inner branches match showChat: not logged in,
     * logged in but not set up in this process, and fully ready.
     */
    fun sendRate(
        email: String,
        rating: Int,
        questionMessage: String,
        onComplete: () -> Unit,
        onError: () -> Unit
    ) {
        if (preferences.getSaveBooleanField("IS_CARROT_QUEST_ENABLED", false) && BuildConfig.NEED_USE_CHAT) {
            ensureInitialized()
            val userData = getUserData()
            val userId = userData.uid
            // First use: run setup, mark the user as logged in before auth answers, and
            // authenticate with a callback. Both auth outcomes go on to the property send, so a
            // failed auth still tries to deliver the rating.
            if (!preferences.getSaveBooleanField("IS_CHAT_USER_LOGGED", false)) {
                setupCarrot {
                    CarrotSDK.setNotificationIcon(R.drawable.ic_notification_small)
                    preferences.setSaveBooleanField("IS_CHAT_USER_LOGGED", true)
                    Log.d("ChatManager", "Carrot.auth: calling - userId=$userId")
                    CarrotSDK.auth(userId, config.userAuthKey, object : Carrot.Callback<String> {
                        override fun onResponse(result: String?) {
                            Log.d("ChatManager", "Carrot.auth: onResponse - userId=$userId, result=$result")
                            sendPropertyWithRate(
                                rate = rating.toString(),
                                onComplete = {
                                    sendRateToCarrot(email, rating, questionMessage, onComplete, onError)
                                },
                                onError = onError
                            )
                        }

                        override fun onFailure(throwable: Throwable?) {
                            Log.e("ChatManager", "Carrot.auth: onFailure - userId=$userId", throwable)
                            sendPropertyWithRate(
                                rate = rating.toString(),
                                onComplete = {
                                    sendRateToCarrot(email, rating, questionMessage, onComplete, onError)
                                },
                                onError = onError
                            )
                        }
                    })
                }
            } else if (!isSetupCompleted.get()) {
                // The logged flag persists in preferences while isSetupCompleted is only in
                // memory, so in a new process the SDK is set up again. Auth is then called without
                // a callback, the uid is read again, and the send goes ahead without waiting for
                // auth.
                setupCarrot {
                    CarrotSDK.setNotificationIcon(R.drawable.ic_notification_small)
                    val userData = getUserData()
                    val userId = userData.uid
                    if (userId != null) {
                        Log.d("ChatManager", "Carrot.auth: calling for already logged user")
                        CarrotSDK.auth(userId, config.userAuthKey)
                        Log.d("ChatManager", "Carrot.auth: called successfully - userId=$userId")
                    } else {
                        Log.w("ChatManager", "Carrot.auth: userId is null, skipping auth")
                    }
                    sendPropertyWithRate(
                        rate = rating.toString(),
                        onComplete = {
                            sendRateToCarrot(email, rating, questionMessage, onComplete, onError)
                        },
                        onError = onError
                    )
                }
            } else {
                // Setup has already succeeded in this process, so the property send starts
                // directly.
                sendPropertyWithRate(
                    rate = rating.toString(),
                    onComplete = {
                        sendRateToCarrot(email, rating, questionMessage, onComplete, onError)
                    },
                    onError = onError
                )
            }
        } else {
            // With the chat off, the rating goes straight to the server as a titled question.
            sendRateToServer(email, rating, questionMessage, onComplete, onError)
        }
    }

    /**
     * Posts the rating as a chat message built by filling the rate_carrot_message string with the
     * rating and the question text. A non-success status, or any error other than no internet,
     * falls back to sendRateToServer, so the rating still reaches the server. No internet shows
     * the retry prompt instead.
     */
    private fun sendRateToCarrot(
        email: String,
        rating: Int,
        questionMessage: String,
        onComplete: () -> Unit,
        onError: () -> Unit
    ) {
        val userData = getUserData()
        val userId = userData.uid ?: ""
        val message = application.getString(R.string.rate_carrot_message, rating, questionMessage)
        
        val currentActivity = BaseApplicationContext.getCurrentActivity()
        serviceWrapper.sendRateToCarrot(
            userId,
            config.authToken,
            message,
            object : ActivityServiceCallback<CarrotResponse>(currentActivity) {
                override fun success(data: CarrotResponse?) {
                    if (data?.meta?.status == config.carrotResponseSuccessCode) {
                        onComplete()
                    } else {
                        // Если Carrot вернул не успешный статус, отправляем на сервер
                        sendRateToServer(email, rating, questionMessage, onComplete, onError)
                    }
                }

                override fun error(message: String) {
                    if (message == Constants.ERROR_CODE_NO_INTERNET) {
                        Helper.handleResponseError(message, object : Helper.RepeatListener() {
                            override fun repeat() {
                                sendRateToCarrot(email, rating, questionMessage, onComplete, onError)
                            }

                            override fun cancel() {
                                onError()
                            }
                        })
                    } else {
                        // Если ошибка не связана с сетью, отправляем на сервер
                        sendRateToServer(email, rating, questionMessage, onComplete, onError)
                    }
                }
            }
        )
    }

    /**
     * Final delivery of a rating, as a server question titled rate_from_fines. On success it
     * records the time of the rating and sets the three rating flags before calling onComplete.
     */
    private fun sendRateToServer(
        email: String,
        rating: Int,
        message: String,
        onComplete: () -> Unit,
        onError: () -> Unit
    ) {
        val currentActivity = BaseApplicationContext.getCurrentActivity()
        WaitDialogFragment.show(R.string.sending_rate, currentActivity?.supportFragmentManager)
        sendDataToServer(
            title = application.getString(R.string.rate_from_fines),
            email = email,
            ticketNumber = null,
            message = message,
            rating = rating,
            onComplete = {
                WaitDialogFragment.hide()
                Helper.showToast(R.string.rate_sended)
                preferences.setSaveLongField(Constants.ABSOLUTE_LAST_RATED, Calendar.getInstance().timeInMillis)
                preferences.setSaveBooleanField(Constants.IS_CURRENT_VERSION_RATED, true)
                preferences.setSaveBooleanField(Constants.IS_RATE_SHOWN, true)
                onComplete()
            },
            onError = { errorMessage ->
                WaitDialogFragment.hide()
                if (errorMessage == Constants.ERROR_CODE_NO_INTERNET) {
                    // Only a no-internet failure reports an error to the caller. Any other server
                    // error still calls onComplete and shows the unknown-error toast.
                    Helper.showToast(R.string.rate_error_internet)
                    onError()
                } else {
                    onComplete()
                    Helper.showToast(R.string.rate_error_unknown)
                }
            }
        )
    }

    /**
     * Runs CarrotSDK.setup with at most one call pending. A call made while another is pending
     * returns at once, and its complete block never runs. The first successful setup sends the
     * stored FCM token, sets SplashActivity as the parent activity class name, and registers an
     * unread-conversations callback that notifies the help event service; then complete runs. If
     * setup had already succeeded, only complete runs.
     */
    private fun setupCarrot(complete: () -> Unit) {
        if (!isSetupInProgress.compareAndSet(false, true)) {
            return
        }

        Log.d("ChatManager", "Carrot.setup: start")
        CarrotSDK.setup(application, config.apiKey, config.appId, object : Carrot.Callback<Boolean> {
            override fun onResponse(result: Boolean?) {
                if (result == true) {
                    // compareAndSet returns false when an earlier setup already succeeded. In that
                    // case the one-time wiring below is skipped and only complete runs.
                    if (!isSetupCompleted.compareAndSet(false, true)) {
                        complete()
                        isSetupInProgress.set(false)
                        return
                    }
                    Log.d("ChatManager", "Carrot.setup: onResponse - result=$result")
                    val localToken = fcmToken
                    if (localToken != null) {
                        CarrotSDK.sendFcmToken(localToken)
                    }
                    CarrotSDK.setParentActivityClassName(SplashActivity::class.java.name)
                    CarrotSDK.setUnreadConversationsCallback(object : Carrot.Callback<List<String>> {
                        override fun onResponse(result: List<String>?) {
                            helpEventService?.onAdded()
                        }

                        override fun onFailure(throwable: Throwable?) {
                        }
                    })
                    complete()
                }
                // Reached for both a true and a false or null result, so an unsuccessful result
                // does not block the next attempt; in that case complete is not run.
                isSetupInProgress.set(false)
            }

            // Clears both flags, so the next showChat or sendRate runs setup again.
            override fun onFailure(throwable: Throwable?) {
                Log.e("ChatManager", "Carrot.setup: setup failed", throwable)
                isSetupInProgress.set(false)
                isSetupCompleted.set(false)
            }
        })
    }

    /**
     * Stores the token and tries to send it now. Any exception from that send is swallowed; the
     * stored copy is sent again when setup first succeeds.
     */
    fun updateToken(token: String) {
        fcmToken = token
        try {
            CarrotSDK.sendFcmToken(token)
        } catch (_: Exception) {
        }
    }

    /**
     * Returns 0 if the SDK throws, so callers treat that case as having no unread conversations.
     */
    fun getUnreadConversationCount(): Int {
        return try {
            CarrotSDK.getUnreadConversations().size
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Returns true, and hands the message to the SDK, only when the SDK recognizes it as its own
     * push. Other messages are left to the caller.
     */
    fun handlePush(application: Application, remoteMessage: RemoteMessage): Boolean {
        var isCarrotPush = false

        if (CarrotSDK.isCarrotPush(remoteMessage)) {
            isCarrotPush = true
            CarrotSDK.sendFirebasePushNotification(remoteMessage, application)
        }

        return isCarrotPush
    }

    /**
     * Same check for a push that arrives as intent extras, wrapped into a RemoteMessage. Uses the
     * constructor's application instead of a parameter.
     */
    fun handlePushMessage(extras: Bundle): Boolean {
        val remoteMessage = RemoteMessage(extras)
        var isCarrotPush = false
        if (CarrotSDK.isCarrotPush(remoteMessage)) {
            isCarrotPush = true
            CarrotSDK.sendFirebasePushNotification(remoteMessage, application)
        }
        return isCarrotPush
    }

    /**
     * Sends yes or no to analytics depending on whether any unread conversation exists, and
     * returns the same answer.
     */
    fun handleUnreadConversationOnStart(activity: FragmentActivity?): Boolean {
        val unreadCount = getUnreadConversationCount()
        return if (unreadCount > 0) {
            analyticsService.send("help", "is_unread_support", "yes")
            true
        } else {
            analyticsService.send("help", "is_unread_support", "no")
            false
        }
    }

    /**
     * Clears only the logged flag, so the next chat or rating call takes the first branch again:
     * setup, then auth with a callback. isSetupCompleted keeps its value.
     */
    fun logout() {
        helpEventService?.onAdded()
        preferences.setSaveBooleanField("IS_CHAT_USER_LOGGED", false)
    }

    /**
     * The three show methods differ only in which question form appears when the chat is off. With
     * the chat on, all three open the same chat.
     */
    fun showNalogyChat(activity: FragmentActivity?) {
        showChat(activity, SupportType.TAXES)
    }

    fun showShtrafyChat(activity: FragmentActivity?) {
        showChat(activity, SupportType.FINES)
    }

    fun showRoadsChat(activity: FragmentActivity?) {
        showChat(activity, SupportType.ROADS)
    }

    /**
     * Registered by build(). Acts only on intents that carry a non-null NEW_MESSAGE_ARG extra cast
     * to IncomingMessage, and reaches the manager through client(), which throws if Koin cannot
     * supply one.
     */
    private class MyNewMessageBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if (intent.hasExtra("NEW_MESSAGE_ARG")) {
                val message = intent.getSerializableExtra("NEW_MESSAGE_ARG") as IncomingMessage?
                if (message != null) {
                    client().onMessageIncome()
                }
            }
        }
    }

    /**
     * Opens the support chat when the SDK is enabled, or else shows the question form for the
     * given type. The chat path uses the same three setup and auth branches as sendRate and ends
     * in initPropertyAndOpenChat.
     */
    private fun showChat(activity: FragmentActivity?, supportType: SupportType) {
        if (preferences.getSaveBooleanField("IS_CARROT_QUEST_ENABLED", false) && BuildConfig.NEED_USE_CHAT) {
            if (!isWasOpenedChat) {
                ensureInitialized()
                val userData = getUserData()
                val userId = userData.uid
                
                // Not logged in yet. The uid is read before setup, and the logged flag is set once
                // auth answers, whether it succeeds or fails; the chat opens either way. With a
                // null uid, only a warning is logged and no chat opens.
                if (!preferences.getSaveBooleanField("IS_CHAT_USER_LOGGED", false)) {
                    setupCarrot {
                        CarrotSDK.setNotificationIcon(R.drawable.ic_notification_small)
                        if (userId != null) {
                            Log.d("ChatManager", "Carrot.auth: calling")
                            CarrotSDK.auth(userId, config.userAuthKey, object : Carrot.Callback<String> {
                                override fun onResponse(result: String?) {
                                    Log.d("ChatManager", "Carrot.auth: onResponse - userId=$userId, result=$result")
                                    preferences.setSaveBooleanField("IS_CHAT_USER_LOGGED", true)
                                    initPropertyAndOpenChat(activity)
                                }

                                override fun onFailure(throwable: Throwable?) {
                                    Log.e("ChatManager", "Carrot.auth: onFailure - userId=$userId", throwable)
                                    preferences.setSaveBooleanField("IS_CHAT_USER_LOGGED", true)
                                    initPropertyAndOpenChat(activity)
                                }
                            })
                        } else {
                            Log.w("ChatManager", "Carrot.auth: userId is null, skipping auth")
                        }
                    }
                } else if (!isSetupCompleted.get()) {
                    // Logged in from an earlier process but not set up in this one. Auth is called
                    // without a callback, and the chat opens without waiting for it.
                    setupCarrot {
                        CarrotSDK.setNotificationIcon(R.drawable.ic_notification_small)
                        val userData = getUserData()
                        val userId = userData.uid
                        if (userId != null) {
                            Log.d("ChatManager", "Carrot.auth: calling for already logged user")
                            CarrotSDK.auth(userId, config.userAuthKey)
                            Log.d("ChatManager", "Carrot.auth: called successfully - userId=$userId")
                        } else {
                            Log.w("ChatManager", "Carrot.auth: userId is null, skipping auth")
                        }
                        initPropertyAndOpenChat(activity)
                    }
                } else {
                    initPropertyAndOpenChat(activity)
                }
            }
        } else {
            // Maps each support type to its form. The when covers every SupportType value, so no
            // else branch is needed.
            val fragment: SendQuestionFragment = when(supportType) {
                SupportType.FINES ->
                    SendQuestionFragment.newInstanceForShtrafy()
                SupportType.TAXES ->
                    SendQuestionFragment.newInstanceForNalogy()
                SupportType.ROADS ->
                    SendQuestionFragment.newInstanceForRoads()
            }
            // The form is shown only when the activity is a MainActivity. For any other activity,
            // or null, nothing is shown.
            if (activity is MainActivity) {
                activity.showFragment(fragment, true)
            }
        }
    }

    /**
     * Tells showChat which question form to build when the chat is off.
     */
    private enum class SupportType(val typeName: String) {
        FINES("fines"),
        TAXES("taxes"),
        ROADS("roads")
    }
}
