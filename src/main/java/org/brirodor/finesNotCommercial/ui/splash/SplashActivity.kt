/*
 * Shows the splash screen and decides where the app opens. onCreate records launch data and widget
 * analytics. Each onStart runs a chain: the update check, then a remote-config fetch that is
 * copied into preferences, then deep-link handling. A first-time user with no access token is
 * authorized through InitializeTask, and a returning user is refreshed through UpdateTask. Both
 * tasks pass their result to handleResponse, which either offers a retry dialog or calls startApp.
 * startApp forwards the intent to onboarding or the main screen, finishes the splash and queues
 * background loading.
 */
package org.brirodor.finesNotCommercial.ui.splash

import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.ResourcesCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone
import org.brirodor.finesNotCommercial.BuildConfig
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.analytics.AnalyticsService
import org.brirodor.finesNotCommercial.data.database.entities.AutopayData
import org.brirodor.finesNotCommercial.data.database.entities.CardData
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.database.entities.SubscriptionData
import org.brirodor.finesNotCommercial.data.database.entities.UserData
import org.brirodor.finesNotCommercial.data.network.BaseResponse
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.model.TimezoneData
import org.brirodor.finesNotCommercial.data.network.model.TimezoneValue
import org.brirodor.finesNotCommercial.data.other.PremiumSubsConfig
import org.brirodor.finesNotCommercial.push.PushManager
import org.brirodor.finesNotCommercial.receiver.LocalNotificationsReceiver
import org.brirodor.finesNotCommercial.ui.dialogs.TwoButtonDialogFragment
import org.brirodor.finesNotCommercial.ui.onboarding.OnboardingActivity
import org.brirodor.finesNotCommercial.update.handlers.ImmediateUpdateHandler
import org.brirodor.finesNotCommercial.update.handlers.UpdateHandler
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.GooglePay
import org.brirodor.finesNotCommercial.utils.Helper
import org.brirodor.finesNotCommercial.utils.SplashLoaderService
import org.brirodor.finesNotCommercial.utils.deeplinks.DeepHandler
import org.brirodor.finesNotCommercial.widgets.FinesStateLargeWidget
import org.brirodor.finesNotCommercial.widgets.FinesStateWidget
import org.brirodor.finesNotCommercial.managers.AccountManager.AccountManager
import org.koin.android.ext.android.get

/**
 * Entry activity whose lifecycle callbacks are also forwarded to the update handler. The companion
 * flag isStart is shared across instances, so a splash opened again in the same process skips
 * authorization and goes straight to startApp.
 */
@Suppress("DEPRECATION")
class SplashActivity : StatedActivity() {
    /**
     * Built from the application context rather than the activity. It is used only once per start,
     * in startAfterDeepLink.
     */
    private val deepHandler = DeepHandler(BaseApplicationContext.app)
    /**
     * Lazy, so the handler is created with this activity on its first use in onStart or onResume
     * and not during construction. onResume, onActivityResult and onDestroy forward to it.
     */
    private val updHandler: UpdateHandler by lazy { ImmediateUpdateHandler(this) }

    /**
     * Intent whose extras and data startApp forwards. onCreate sets it and onNewIntent replaces
     * it. startAfterDeepLink may add the reqs extras to it before launching.
     */
    private var currentIntent: Intent? = null
    /**
     * Stamped with wall-clock milliseconds in the onPreExecute of each task.
     */
    private var startTime: Long = 0
    private var startTimeTest: Long = 0

    /**
     * Only the field changes here. getIntent() still returns the launch intent, because setIntent
     * is not called.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        currentIntent = intent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Taken before super.onCreate so the value includes the framework's own creation work.
        startTimeTest = System.currentTimeMillis()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)

        currentIntent = intent
        // The email login's approve link carries its code: the login screen approves with it.
        intent?.data?.getQueryParameter("approve_code")?.let {
            BaseApplicationContext.preferences.setApproveCode(it)
            get<AccountManager>().approveCode = it
        }

        // Stores the current time in milliseconds only when at least one reqs record exists,
        // otherwise 0. startApp treats 0 as "nothing to time" and reports an elapsed time only for
        // a non-zero value.
        BaseApplicationContext.preferences.setSaveLongField("TIME_START_APP", if (ReqsData.hasReqs()) Calendar.getInstance().timeInMillis else 0)

        // Reminder notifications are refreshed on every cold start of this screen, before any
        // network work.
        LocalNotificationsReceiver.updateRemindfulAll()

        // letterSpacing exists from API 21 onward. Older devices get a horizontal text scale from
        // a separate dimension instead. The safe call skips both when the layout lacks the view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById<TextView>(R.id.splash_title2)?.letterSpacing = ResourcesCompat.getFloat(resources, R.dimen.letter_spacing)
        } else {
            findViewById<TextView>(R.id.splash_title2)?.textScaleX = ResourcesCompat.getFloat(resources, R.dimen.letter_spacing_19)
        }

        // Runs after currentIntent is set at the top of onCreate, because it reads the widget
        // extra from that intent.
        widgetsAnalytics()
    }

    /**
     * Sends up to two "launch" events. It sends "widget" only when the launch intent has
     * WIDGET_LAUNCH_KEY set to true. It always sends a widget-presence value.
     */
    private fun widgetsAnalytics() {
        currentIntent?.let {
            if (it.getBooleanExtra("WIDGET_LAUNCH_KEY", false)) {
                BaseApplicationContext.app.analyticsService.send("launch", "widget")
            }
        }
        val appWidgetManager = AppWidgetManager.getInstance(BaseApplicationContext.app)
        val defaultWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(BaseApplicationContext.app, FinesStateWidget::class.java))
        val largeWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(BaseApplicationContext.app, FinesStateLargeWidget::class.java))

        // The result is "has_widget" when either provider has any placed instance, and "no_widget"
        // only when both id arrays are empty. For example, 0 small and 2 large widgets gives
        // "has_widget".
        BaseApplicationContext.app.analyticsService.send("launch", if (defaultWidgetIds.isEmpty()) (if (largeWidgetIds.isEmpty()) "no_widget" else "has_widget") else "has_widget")
    }

    override fun onResume() {
        super.onResume()
        updHandler.onResume()
    }

    /**
     * The update handler sees the result before super, so it can act on its own request code.
     * Every result still reaches the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        updHandler.onResult(requestCode, resultCode)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Copies the reqs count and the current user's token, id and email into the *_ON_START
     * preferences. This happens before any task can replace BaseApplicationContext.userData.
     */
    private fun startAfterDeepLink() {
        BaseApplicationContext.preferences.setSaveLongField("COUNT_REQS_ON_START", ReqsData.getCount().toLong())
        BaseApplicationContext.preferences.setSaveStringField("ACCESS_TOKEN_ON_START", BaseApplicationContext.userData.access_token)
        BaseApplicationContext.preferences.setSaveStringField("USER_ID_ON_START", BaseApplicationContext.userData.uid)
        BaseApplicationContext.preferences.setSaveStringField("EMAIL_ON_START", BaseApplicationContext.userData.email)

        // Cancels the notification that opened the app, using the id in KEY_NOTIFICATION_ID. When
        // the extra is absent, -1 is passed. The manager lookup is a safe cast, so a null service
        // skips the cancel.
        currentIntent?.apply {
            if (extras != null) {
                val manager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                manager?.cancel(extras!!.getInt("KEY_NOTIFICATION_ID", -1))
            }
        }

        BaseApplicationContext.app.analyticsService.send("launch", "google_play")

        // Resolves the deep link from getIntent(), and the callback receives a reqs id string.
        // Once isStart is true, only that id matters: a non-empty id asks the next screen to open
        // that reqs, and an empty id launches normally.
        deepHandler.handleFromIntent(intent) {
            if (isStart) {
                if (it.isNotEmpty()) {
                    currentIntent?.putExtra("KEY_SHOW_FRAGMENT", "VALUE_SHOW_REQS")
                    currentIntent?.putExtra("VALUE_REQS_ID", it)
                }
                startApp(currentIntent)
            } else {
                // A stored token marks a returning user, who is refreshed by UpdateTask. Without
                // one this is a first start, which needs authorization through InitializeTask.
                // sendMetrics runs first either way, on its own thread.
                val accessToken = BaseApplicationContext.userData.access_token
                sendMetrics(accessToken)

                if (accessToken != null) {
                    UpdateTask().execute()
                } else {
                    // When push services are available, InitializeTask starts only from the
                    // registration callback, so push registration comes before authorization.
                    // Otherwise the task starts at once.
                    BaseApplicationContext.preferences.setSaveBooleanField("NEED_SHOW_FIRST_START_PUSH", true)
                    if (PushManager.checkServices(this@SplashActivity)) {
                        PushManager.register {
                            InitializeTask().execute()
                        }
                    } else {
                        InitializeTask().execute()
                    }
                }
            }
        }
    }

    /**
     * Collects launch analytics on a plain background thread so the database reads stay off the
     * main thread. Nothing waits for it, so these events may still be sending after startApp has
     * left the screen.
     */
    private fun sendMetrics(accessToken: String?) {
        Thread {
            if (accessToken != null) {
                BaseApplicationContext.app.analyticsService.send("launch", "launch")
            } else {
                BaseApplicationContext.app.analyticsService.send("launch", "launch", "first")
            }
            // The outstanding fines are read once and reused for the FSSP flag and the per-fine
            // title events below.
            val fines = FineData.allOutstanding
            BaseApplicationContext.app.analyticsService.send("launch", "receipt_count", FineData.countArchivedWithReceipt().toString())
            BaseApplicationContext.app.analyticsService.send("launch", "card", CardData.getCount() > 0)
            BaseApplicationContext.app.analyticsService.send("launch", "autopay", AutopayData.get() != null)
            BaseApplicationContext.app.analyticsService.send("launch", "gibdd_fines", FineData.hasOutstanding())
            BaseApplicationContext.app.analyticsService.send("launch", "fssp_fines", fines.count { it.isFSSP } > 0)
            // The two counters count reqs records with an active push or email subscription. Each
            // "hasAll" event compares its counter with the total. Example: 3 reqs with 2 active
            // push gives hasOne true and hasAll false. With 0 reqs both counts are 0, so hasOne is
            // false and hasAll is true.
            var hasAllPushSubscription = 0
            var hasAllEmailSubscription = 0
            val count = ReqsData.getCount()
            ReqsData.all.forEach {
                // Requires a non-null reqsId on every record, because the !! would throw on null
                // and end this thread before the later events.
                val emailSubscription = SubscriptionData.getEmailByReqsId(it.reqsId!!)
                val appSubscription = SubscriptionData.getAppByReqsId(it.reqsId!!)
                if (emailSubscription?.isActive == true) hasAllEmailSubscription++
                if (appSubscription?.isActive == true) hasAllPushSubscription++
            }

            BaseApplicationContext.app.analyticsService.send("launch", "push_subscription_hasOne", hasAllPushSubscription > 0)
            BaseApplicationContext.app.analyticsService.send("launch", "push_subscription_hasAll", hasAllPushSubscription == count)

            BaseApplicationContext.app.analyticsService.send("launch", "email_subscription_hasOne", hasAllEmailSubscription > 0)
            BaseApplicationContext.app.analyticsService.send("launch", "email_subscription_hasAll", hasAllEmailSubscription == count)

            // Reports true only when the last INN number is non-empty and is not the literal
            // marker "inn_removed".
            BaseApplicationContext.app.analyticsService.send("launch", "inn", BaseApplicationContext.lastInn.number?.isNotEmpty() == true && BaseApplicationContext.lastInn.number != "inn_removed")

            // Google Pay readiness is reported only when the build flag is on and a readiness
            // request can be built; every other path reports false. The check runs against the
            // production environment and completes asynchronously. An ApiException or a null
            // result also yields false.
            if (BuildConfig.NEED_INIT_GOOGLE_PAY) {
                GooglePay.getIsReadyToPayRequest()?.let { ready ->
                    val paymentsClient = Wallet.getPaymentsClient(this, Wallet.WalletOptions.Builder().setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION).build())
                    paymentsClient?.isReadyToPay(IsReadyToPayRequest.fromJson(ready.toString()))?.addOnCompleteListener {
                        var result = false
                        try {
                            result = it.getResult(ApiException::class.java) ?: false
                        } catch (_: ApiException) { }

                        BaseApplicationContext.app.analyticsService.send("launch", "android_pay", result)
                    }
                } ?: BaseApplicationContext.app.analyticsService.send("launch", "android_pay", false)
            } else {
                BaseApplicationContext.app.analyticsService.send("launch", "android_pay", false)
            }

            // Each outstanding fine title is mapped through Helper. Titles that map to null are
            // dropped, and each remaining one is sent as its own "koap" event.
            fines.map { Helper.getFineTitleForAnalytics(it.title) }.filterNotNull().forEach {
                BaseApplicationContext.app.analyticsService.send("launch", "koap", it)
            }

            // A non-blank stored phone counts as a successful phone subscription.
            if (BaseApplicationContext.phone.isNotBlank()) {
                BaseApplicationContext.app.analyticsService.send("launch", "phone_subscription_success")
            }
        }.start()
    }

    /**
     * Every onStart runs the same chain. The remote config loads only after checkUpdates calls
     * back, and deep-link handling runs only after the config step finishes. If the update check
     * never calls back, the splash stays on screen.
     */
    override fun onStart() {
        super.onStart()

        updHandler.checkUpdates {
            loadRemoteConfig(object : Helper.Command {
                override fun execute() {
                    handleDeeplink()
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        updHandler.onDestroy()
    }

    /**
     * The only non-private entry into the launch flow, reached from the remote-config callback in
     * onStart.
     */
    fun handleDeeplink() {
        startAfterDeepLink()
    }

    /**
     * Sets isStart first, so any later splash in this process skips authorization. It picks
     * onboarding or the main screen and copies the incoming extras and data onto that intent. It
     * starts the activity, finishes the splash even if the start failed, and then queues
     * SplashLoaderService as one-time work.
     */
    private fun startApp(intent: Intent?) {
        isStart = true

        // The share prompt flag mirrors IS_POSITIVE_RATED_FOR_430. The start counter reads 0 when
        // unset, so the first launch stores 1.
        BaseApplicationContext.preferences.setSaveBooleanField("NEED_SHOW_SHARE_APP", BaseApplicationContext.preferences.getSaveBooleanField("IS_POSITIVE_RATED_FOR_430"))
        BaseApplicationContext.preferences.setSaveLongField("IS_START_COUNT_430", BaseApplicationContext.preferences.getSaveLongField("IS_START_COUNT_430", 0) + 1)

        // Only one monthly analytics reminder is scheduled, and it is added only when none is
        // pending.
        if (!LocalNotificationsReceiver.hasRemindfulMonthAnalyticsPush()) {
            LocalNotificationsReceiver.addRemindMonthAnalyticsPush()
        }

        // With reqs present, ONBOARDING_COMPLETED is written as true when it is unset or already
        // true, because the read defaults to true. An explicitly stored false is left as it is.
        if (ReqsData.hasReqs() && BaseApplicationContext.preferences.getSaveBooleanField("ONBOARDING_COMPLETED", true)) {
            BaseApplicationContext.preferences.setSaveBooleanField("ONBOARDING_COMPLETED", true)
        }

        // Onboarding is chosen when the user has no reqs, no last INN and an inactive account, or
        // when the stored onboarding flag reads false. Otherwise the main screen opens and every
        // existing reqs is marked as already loaded.
        val startIntent = if ((!ReqsData.hasReqs() && BaseApplicationContext.lastInn.number == null && !BaseApplicationContext.userData.isActive) || !BaseApplicationContext.preferences.getSaveBooleanField("ONBOARDING_COMPLETED")) {
            Intent(this, OnboardingActivity::class.java)
        } else {
            ReqsData.all.forEach {
                BaseApplicationContext.preferences.setSaveBooleanField("REQS_DATA_WAS_LOADED_" + it.reqsId, true)
            }
            Intent(this, MainActivity::class.java)
        }

        // Copying the extras and data lets notification payloads and the reqs extras added in
        // startAfterDeepLink reach the next screen.
        intent?.extras?.let {
            startIntent.putExtras(it)
        }
        intent?.data?.let {
            startIntent.data = it
        }

        // The timing is reported once: the stored time is reset to 0 before sending. Seconds use
        // integer division, so a stored 1,000,000 ms and a current 1,004,500 ms report "4".
        val timeStartApp = BaseApplicationContext.preferences.getSaveLongField("TIME_START_APP", 0)
        if (timeStartApp != 0L) {
            BaseApplicationContext.preferences.setSaveLongField("TIME_START_APP", 0)
            val timeTotal = (Calendar.getInstance().timeInMillis - timeStartApp) / 1000
            BaseApplicationContext.app.analyticsService.send("launch", "time", timeTotal.toString())
        }

        startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // A failed start is reported, then retried once with CLEAR_TOP added to CLEAR_TASK. If the
        // second attempt also throws, it is only reported.
        try {
            startActivity(startIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            try {
                startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(startIntent)
            } catch (e1: Exception) {
                e1.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e1)
            }
        }
        // The splash finishes whether or not a start succeeded.
        finish()

        // The work request is built from the application context, because the activity is already
        // finishing.
        WorkManager.getInstance(applicationContext).enqueue(OneTimeWorkRequest.Builder(SplashLoaderService::class.java).build())
    }

    /**
     * With no remote config instance, the command runs at once. Otherwise the command runs inside
     * the fetch listener, after the values are copied on success or after the failure is logged.
     * Deep-link handling therefore always waits for the fetch to end.
     */
    private fun loadRemoteConfig(command: Helper.Command) {
        if (BaseApplicationContext.app.remoteConfig != null) {
            BaseApplicationContext.app.remoteConfig?.fetchAndActivate()?.addOnCompleteListener {
                if (it.isSuccessful) {
                    Log.d(TAG, "Fetch Succeeded")
                    BaseApplicationContext.app.remoteConfig?.let { remoteConfig ->
                        val experiments = ArrayList<String>()
                        val autopayShowInterval = remoteConfig.getLong("MYFINES_AUTOPAY_SHOW_INTERVAL")
                        BaseApplicationContext.preferences.setSaveLongField("MYFINES_AUTOPAY_SHOW_INTERVAL", autopayShowInterval)
                        BaseApplicationContext.preferences.setSaveBooleanField("ANDROID_FINE_LOAD_EXTEND_DATA", remoteConfig.getBoolean("ANDROID_FINE_LOAD_EXTEND_DATA"))
                        BaseApplicationContext.preferences.setSaveBooleanField("ANDROID_FINE_LOAD_PHOTOS", remoteConfig.getBoolean("ANDROID_FINE_LOAD_PHOTOS"))

                        val isCheckEmail = remoteConfig.getBoolean("ANDROID_EXPERIMENT_CHECK_EMAIL")
                        BaseApplicationContext.preferences.setSaveBooleanField("ANDROID_EXPERIMENT_CHECK_EMAIL", isCheckEmail)
                        experiments.add("ANDROID_EXPERIMENT_CHECK_EMAIL")

                        val hasDeeplinks = remoteConfig.getBoolean("ANDROID_DEEPLINK_ACTIVE")
                        BaseApplicationContext.preferences.setSaveBooleanField("ANDROID_DEEPLINK_ACTIVE", hasDeeplinks)

                        val isPhotoAdding = remoteConfig.getBoolean("ANDROID_NEED_PHOTO_ON_FINE_LOAD")
                        BaseApplicationContext.preferences.setSaveBooleanField("ANDROID_NEED_PHOTO_ON_FINE_LOAD", isPhotoAdding)
                        experiments.add("ANDROID_NEED_PHOTO_ON_FINE_LOAD")

                        val gPhoto = remoteConfig.getString("PHOTO_ON_FINES_URL")
                        BaseApplicationContext.preferences.setSaveStringField("PHOTO_ON_FINES_URL", gPhoto)

                        val shareText = remoteConfig.getString("SHARE_APP_LINK")
                        BaseApplicationContext.preferences.setSaveStringField("SHARE_APP_LINK", shareText)

                        BaseApplicationContext.preferences.setSaveLongField("MONTH_REPORT_DAY", remoteConfig.getLong("MONTH_REPORT_DAY"))
                        BaseApplicationContext.preferences.setSaveLongField("MONTH_REPORT_HOUR", remoteConfig.getLong("MONTH_REPORT_HOUR"))
                        BaseApplicationContext.preferences.setSaveBooleanField("ANDROID_NEED_SHOW_MONTH_REPORT", remoteConfig.getBoolean("ANDROID_NEED_SHOW_MONTH_REPORT"))
                        BaseApplicationContext.preferences.setSaveBooleanField("ANDROID_PAY_NOTIFICATIONS", remoteConfig.getBoolean("ANDROID_PAY_NOTIFICATIONS"))

                        // The value arrives as a string and is parsed to Long. "12" stores 12,
                        // while an unparseable value such as "" or "two" falls back to 2.
                        var autonalogCountShow: Long
                        try {
                            val autonalogRemote = remoteConfig.getString("ANDROID_AUTONALOG_COUNT_SHOW")
                            autonalogCountShow = autonalogRemote.toLong()
                        } catch (e: Exception) {
                            autonalogCountShow = 2L
                        }

                        BaseApplicationContext.preferences.setSaveLongField("ANDROID_AUTONALOG_COUNT_SHOW", autonalogCountShow)

                        BaseApplicationContext.preferences.setSaveBooleanField("AUTOTAX_NEED_SHOW_BANNER", remoteConfig.getBoolean("AUTOTAX_NEED_SHOW_BANNER"))

                        BaseApplicationContext.preferences.setSaveBooleanField("AUTOTAX_UIN_SCRIMER_NEED_SHOW", remoteConfig.getBoolean("AUTOTAX_UIN_SCRIMER_NEED_SHOW"))
                        BaseApplicationContext.preferences.setSaveBooleanField("AUTOTAX_INN_SCRIMER_NEED_SHOW", remoteConfig.getBoolean("AUTOTAX_INN_SCRIMER_NEED_SHOW"))
                        BaseApplicationContext.preferences.setSaveBooleanField("AUTOTAX_NONE_INN_SCRIMER_NEED_SHOW", remoteConfig.getBoolean("AUTOTAX_NONE_INN_SCRIMER_NEED_SHOW"))

                        val helpUinUrl = remoteConfig.getString("AUTOTAX_UIN_CHECK_HELP")
                        // An empty remote string is stored as null, so readers of the three
                        // AUTOTAX period and help keys see absence rather than "".
                        BaseApplicationContext.preferences.setSaveStringField("AUTOTAX_UIN_CHECK_HELP", if (helpUinUrl.isEmpty()) null else helpUinUrl)

                        val nextCheckRemote = remoteConfig.getString("AUTOTAX_CHECK_INN_PERIOD")
                        BaseApplicationContext.preferences.setSaveStringField("AUTOTAX_CHECK_INN_PERIOD", if (nextCheckRemote.isEmpty()) null else nextCheckRemote)

                        val nextInnCheckRemote = remoteConfig.getString("AUTOTAX_INN_PERIOD")
                        BaseApplicationContext.preferences.setSaveStringField("AUTOTAX_INN_PERIOD", if (nextInnCheckRemote.isEmpty()) null else nextInnCheckRemote)
                        BaseApplicationContext.preferences.setSaveLongField("AUTOTAX_RECHECK_INN_MODE", remoteConfig.getLong("AUTOTAX_RECHECK_INN_MODE"))

                        BaseApplicationContext.preferences.setSaveBooleanField("TAX_PAY_DUE_DATE_2019", remoteConfig.getBoolean("TAX_PAY_DUE_DATE_2019"))
                        BaseApplicationContext.preferences.setSaveBooleanField("SUPPORT_ANDROID_PAY", remoteConfig.getBoolean("SUPPORT_ANDROID_PAY"))

                        BaseApplicationContext.preferences.setSaveBooleanField("ANDROID_IS_INTERCOM_ENABLED", remoteConfig.getBoolean("ANDROID_IS_INTERCOM_ENABLED"))
                        BaseApplicationContext.preferences.setSaveBooleanField("IS_ONBORDING_LOGIN_ENABLED", remoteConfig.getBoolean("IS_ONBORDING_LOGIN_ENABLED"))
                        BaseApplicationContext.preferences.setSaveBooleanField("ANDROID_NEED_SHOW_SHARE_SCREENSHOT", remoteConfig.getBoolean("ANDROID_NEED_SHOW_SHARE_SCREENSHOT"))
                        BaseApplicationContext.preferences.setSaveBooleanField("ANDROID_NEED_USE_STANDART_REVIEW", remoteConfig.getBoolean("ANDROID_NEED_USE_STANDART_REVIEW"))
                        BaseApplicationContext.preferences.setSaveBooleanField("ANDROID_ABANDON_ORDER_PUSH", remoteConfig.getBoolean("ANDROID_ABANDON_ORDER_PUSH"))
                        BaseApplicationContext.preferences.setSaveStringField("ANDROID_COMMISSION_FLEX", remoteConfig.getString("ANDROID_COMMISSION_FLEX"))

                        BaseApplicationContext.preferences.setSaveBooleanField("IS_PHOTO_DISABLED_ANDROID", remoteConfig.getBoolean("IS_PHOTO_DISABLED_ANDROID"))

                        BaseApplicationContext.preferences.setSaveBooleanField("PREMIUM_SUBSCRIPTION_PREVIEW_STATE", remoteConfig.getBoolean("PREMIUM_SUBSCRIPTION_PREVIEW_STATE"))

                        // The preview data is JSON parsed with the shared Gson instance. Any parse
                        // exception is reported and replaced by the default config, so the fields
                        // below are still written.
                        val config: PremiumSubsConfig = remoteConfig.getString("PREMIUM_SUBSCRIPTION_PREVIEW_DATA").let {
                            var result: PremiumSubsConfig
                            try {
                                result = Services.gson.fromJson(it, PremiumSubsConfig::class.java)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                FirebaseCrashlytics.getInstance().recordException(e)
                                result = PremiumSubsConfig.getDefaultInstance()
                            }
                            result
                        }
                        BaseApplicationContext.preferences.setSaveLongField("PREMIUM_SUBSCRIPTION_REQUEST_TIMER", config.request_timer)
                        BaseApplicationContext.preferences.setSaveStringField("PREMIUM_SUBSCRIPTION_PRICE1_TITLE", config.price1_title)
                        BaseApplicationContext.preferences.setSaveStringField("PREMIUM_SUBSCRIPTION_PRICE2_TITLE", config.price2_title)
                        BaseApplicationContext.preferences.setSaveStringField("PREMIUM_SUBSCRIPTION_PRICE1_SUM", config.price1_sum)
                        BaseApplicationContext.preferences.setSaveStringField("PREMIUM_SUBSCRIPTION_PRICE2_SUM", config.price2_sum)
                        BaseApplicationContext.preferences.setSaveStringField("PREMIUM_SUBSCRIPTION_ERROR_MESSAGE", config.error_message)
                        BaseApplicationContext.preferences.setSaveBooleanField("PREMIUM_SUBSCRIPTION_DISCOUNT1", config.discount1)
                        BaseApplicationContext.preferences.setSaveBooleanField("PREMIUM_SUBSCRIPTION_DISCOUNT2", config.discount2)

                        // The remote Long is narrowed with toInt, so values outside the Int range
                        // lose their high bits.
                        BaseApplicationContext.preferences.setSaveIntField("ANDROID_PAY_BUTTON_EXPERIMENT", remoteConfig.getLong("ANDROID_PAY_BUTTON_EXPERIMENT").toInt())

                        BaseApplicationContext.app.analyticsService.send("launch", "experiments", experiments)
                    }
                } else {
                    Log.d(TAG, "Fetch Failed")
                }

                command.execute()
            }
        } else {
            command.execute()
        }
    }

    /**
     * A null response means the task succeeded and the app starts. The error code picks the path:
     * "102" reruns InitializeTask from either task. Request errors and "202" get a repeat/cancel
     * dialog, and no internet gets repeat/continue. Any other code shows the error, and
     * acknowledging it finishes the splash.
     */
    private fun handleResponse(errorResponse: BaseResponse<*>?, isInit: Boolean, isInitialTask: Boolean) {
        if (errorResponse != null) {
            when (errorResponse.error) {
                "102" -> InitializeTask().execute()
                Constants.ERROR_CODE_REQUEST_ERROR, "202" -> {
                    try {
                        val message = BaseApplicationContext.app.getString(R.string.error_network_data_not_loaded)
                        TwoButtonDialogFragment.show(this, message, R.string.repeat, R.string.cancel) { dialog, which ->
                            if (DialogInterface.BUTTON_POSITIVE == which) {
                                // Repeat reruns the same task that failed. Declining ends the
                                // splash during initialization, but during an update it continues
                                // into the app with the existing data. Both tasks pass the same
                                // value for the two flags.
                                if (isInitialTask) {
                                    InitializeTask().execute()
                                } else {
                                    UpdateTask().execute()
                                }
                            } else if (isInit) {
                                finish()
                            } else {
                                startApp(currentIntent)
                            }
                            dialog.dismiss()
                        }
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        finish()
                    }
                }
                Constants.ERROR_CODE_NO_INTERNET -> {
                    try {
                        val message = BaseApplicationContext.app.getString(R.string.network_not_available)
                        TwoButtonDialogFragment.show(this, message, R.string.repeat, R.string.continue_without_internet) { dialog, which ->
                            if (DialogInterface.BUTTON_POSITIVE == which) {
                                if (isInitialTask) {
                                    InitializeTask().execute()
                                } else {
                                    UpdateTask().execute()
                                }
                            } else if (isInit) {
                                finish()
                            } else {
                                startApp(currentIntent)
                            }
                            dialog.dismiss()
                        }
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        finish()
                    }
                }
                else -> {
                    try {
                        // The !! requires a non-null error code. A null code throws into the catch
                        // below, which finishes the activity.
                        Helper.showError(errorResponse.error!!, supportFragmentManager, DialogInterface.OnClickListener { _, _ -> run { finish() } })
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        finish()
                    }

                }
            }
        } else {
            startApp(currentIntent)
        }
    }


    /**
     * Refresh path for a user who already has a token. doInBackground returns null on success. On
     * a RequestErrorException it returns that exception's response, and on any other exception it
     * returns a synthetic request-error response. onPostExecute hands the result to
     * handleResponse.
     */
    private inner class UpdateTask : AsyncTask<Any, Any, BaseResponse<*>?>() {
        override fun onPreExecute() {
            startTime = Calendar.getInstance().timeInMillis
            // Runs on the main thread but only subscribes. The timezone upload itself runs on the
            // io scheduler.
            sendTimezone(Calendar.getInstance().timeZone)
        }

        override fun doInBackground(vararg objects: Any): BaseResponse<*>? {
            return try {
                FirebaseCrashlytics.getInstance().setUserId(BaseApplicationContext.userData.access_token ?: "none")

                // Despite its name, a true flag means the client id was already sent. A failed
                // send leaves it false, so the next launch tries again.
                val isSendClientId = BaseApplicationContext.preferences.getSaveBooleanField("FIELD_NEED_SEND_GA_CLIENT_ID", false)
                if (!isSendClientId) {
                    try {
                        Services.shtrafyService.sendGAClientId(BaseApplicationContext.preferences.getSaveStringField("FIELD_GA_CLIENT_ID"))
                        BaseApplicationContext.preferences.setSaveBooleanField("FIELD_NEED_SEND_GA_CLIENT_ID", true)
                    } catch (e: RequestErrorException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        Log.e(TAG, "sendGAClientId", e)
                    }

                }

                // Custom dimension 1 receives the stored client id on every refresh, even if the
                // upload above failed.
                BaseApplicationContext.app.analyticsService.sendCustomDimension(1, BaseApplicationContext.preferences.getSaveStringField("FIELD_GA_CLIENT_ID"))

                if (this@SplashActivity != null && PushManager.checkServices(this@SplashActivity)) {
                    // Only a non-null push token is passed on to refresh the stored subscriptions,
                    // and that happens asynchronously.
                    PushManager.register { token->
                        if (token != null) {
                            SubscriptionData.updateTokenAsync(token)
                        }
                    }
                }

                // The stored app id marks that re-authorization has already happened. After a
                // successful updateAuthorize it is set to "android3_3.6", so later refreshes skip
                // this step. On error "103" a fresh authorize replaces the user, but the marker is
                // not written. Other request errors are only reported.
                if ("android3_3.6" != BaseApplicationContext.preferences.getSaveStringField(PARAM_APP_ID)) {
                    try {
                        val responseAuth = Services.shtrafyService.updateAuthorize()
                        BaseApplicationContext.userData = UserData(responseAuth.data)
                        BaseApplicationContext.preferences.setSaveStringField(PARAM_APP_ID, "android3_3.6")
                        FirebaseCrashlytics.getInstance().setUserId(BaseApplicationContext.userData.access_token ?: "none")
                    } catch (e: RequestErrorException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        if ("103" == e.response.error) {
                            // An exception thrown here is not caught by the inner handler, so it
                            // ends the task through the outer catch.
                            BaseApplicationContext.userData = UserData(Services.shtrafyService.authorize().data)
                        }
                    }

                }
                // A missing app config is not fatal. The error is reported and the previously
                // stored config stays in place.
                try {
                    BaseApplicationContext.preferences.setAppConfig(Services.shtrafyService.getAppConfig("android3_3.6").data)
                } catch (e: RequestErrorException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Log.e(TAG, "InitializeTask", e)
                }

                null
            } catch (e: RequestErrorException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Log.e(TAG, "UpdateTask", e)
                e.response
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Log.e(TAG, "UpdateTask", e)
                val errorResponse = BaseResponse<Any>()
                errorResponse.error = Constants.ERROR_CODE_REQUEST_ERROR
                errorResponse
            } finally {
                // Fine syncing runs on every outcome, before onPostExecute delivers the result.
                FineData.syncInitFines()
            }

        }

        override fun onPostExecute(errorResponse: BaseResponse<*>?) {
            handleResponse(errorResponse, false, false)
        }
    }

    /**
     * First-start path. It authorizes when no token exists, otherwise it re-authorizes when the
     * stored app id is stale, with the same "103" fallback as UpdateTask. It then uploads the
     * timezone, loads the app config, updates the push endpoint and stores and sends the analytics
     * client id. The result reaches handleResponse marked as initialization.
     */
    private inner class InitializeTask : AsyncTask<Void, Void, BaseResponse<*>?>() {

        override fun onPreExecute() {
            startTime = Calendar.getInstance().timeInMillis
        }

        override fun doInBackground(vararg params: Void): BaseResponse<*>? {
            return try {
                if (BaseApplicationContext.userData.access_token == null) {
                    val userData = Services.shtrafyService.authorize().data
                    BaseApplicationContext.userData = UserData(userData)
                } else if ("android3_3.6" != BaseApplicationContext.preferences.getSaveStringField(PARAM_APP_ID)) {
                    try {
                        val userData = Services.shtrafyService.updateAuthorize().data
                        BaseApplicationContext.userData = UserData(userData)
                        BaseApplicationContext.preferences.setSaveStringField(PARAM_APP_ID, "android3_3.6")
                    } catch (e: RequestErrorException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        if ("103" == e.response.error) {
                            BaseApplicationContext.userData = UserData(Services.shtrafyService.authorize().data)
                        }
                    }

                }
                FirebaseCrashlytics.getInstance().setUserId(BaseApplicationContext.userData.access_token ?: "none")

                // Called only after authorization, because sendTimezone does nothing without an
                // access token.
                sendTimezone(Calendar.getInstance().timeZone)

                try {
                    BaseApplicationContext.preferences.setAppConfig(Services.shtrafyService.getAppConfig("android3_3.6").data)
                } catch (e: RequestErrorException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Log.e(TAG, "InitializeTask", e)
                }

                BaseApplicationContext.updatePushEndpoint()

                // The client id step is skipped when the GOOGLE module or its client id is null. A
                // successful upload sets the flag that UpdateTask checks before sending again.
                val module = BaseApplicationContext.app.analyticsService.getModule(AnalyticsService.ModuleName.GOOGLE)
                module?.clientId?.let {
                    BaseApplicationContext.preferences.setSaveStringField("FIELD_GA_CLIENT_ID", it)
                    BaseApplicationContext.app.analyticsService.sendCustomDimension(1, it)
                    try {
                        Services.shtrafyService.sendGAClientId(it)
                        BaseApplicationContext.preferences.setSaveBooleanField("FIELD_NEED_SEND_GA_CLIENT_ID", true)
                    } catch (e: RequestErrorException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        Log.e(TAG, "sendGAClientId", e)
                    }
                }

                null
            } catch (e: RequestErrorException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Log.e(TAG, "InitializeTask", e)
                e.response
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                // Any exception other than a request error is turned into a request-error
                // response, so handleResponse offers the retry dialog.
                val errorResponse = BaseResponse<Any>()
                errorResponse.error = Constants.ERROR_CODE_REQUEST_ERROR
                errorResponse
            }
        }

        override fun onPostExecute(errorResponse: BaseResponse<*>?) {
            handleResponse(errorResponse, true, true)
        }
    }

    /**
     * Does nothing without an access token. Otherwise it uploads the zone id, such as
     * "Europe/Berlin", on the io scheduler without waiting. A non-successful HTTP response becomes
     * an Error carrying its message. The error is reported through doOnError, and the empty error
     * consumer keeps RxJava from raising it as unhandled.
     */
    private fun sendTimezone(timeZone: TimeZone) {
        BaseApplicationContext.userData.access_token?.let { access_token ->
            Services.shtrafyService.service.storeTimezone(timeZone.id.let { timezoneValue ->
                TimezoneData(access_token, TimezoneValue(timezoneValue))
            })
                    .flatMapCompletable { response ->
                        if (response.isSuccessful) {
                            return@flatMapCompletable Completable.complete()
                        }

                        return@flatMapCompletable Completable.error(Error(response.message()))
                    }
                    .subscribeOn(Schedulers.io())
                    .doOnError { throwable ->
                        FirebaseCrashlytics.getInstance().recordException(throwable)
                    }
                    .doOnComplete {

                    }
                    .subscribe({
                    }, {
                    })
        }
    }

    companion object {
        const val TAG = "SplashActivity"
        /**
         * Lives in the companion, so it lasts for the process and is shared by every splash
         * instance. It is set only in startApp and is not reset anywhere in this class.
         */
        var isStart = false
        /**
         * Preference key for the stored app id that both tasks compare with "android3_3.6".
         */
        private const val PARAM_APP_ID = "PARAM_APP_ID"

        /**
         * Runs once when the class is first loaded, so vector resources are enabled before any
         * splash layout is inflated.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }
}
