/*
 * Sets up the process-wide services when the process starts and keeps the app-wide state that
 * screens read statically. onCreate sets `app` and `preferences` first, then initialises both
 * ORMs, analytics and remote config, starts the lifecycle callbacks that track the foreground
 * activity, and rebuilds the Koin graph. The companion's lateinit `app` and `preferences` are only
 * set in onCreate, so reading any companion accessor before then throws
 * UninitializedPropertyAccessException. Most companion properties pass straight through to
 * ApplicationPreferences or a database entity, and each has an extra @JvmStatic getX/setX for Java
 * callers. clearUserData resets the user scope, the user's tables and three of the event services
 * together.
 */
package org.brirodor.finesNotCommercial.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.work.Configuration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.reactiveandroid.ReActiveAndroid
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.brirodor.finesNotCommercial.BuildConfig
import org.brirodor.finesNotCommercial.analytics.AnalyticsService
import org.brirodor.finesNotCommercial.analytics.CompetitorsAnalytics
import org.brirodor.finesNotCommercial.data.database.AppDatabase
import org.brirodor.finesNotCommercial.data.database.entities.AutopayData
import org.brirodor.finesNotCommercial.data.database.entities.CardData
import org.brirodor.finesNotCommercial.data.database.entities.EndpointData
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.database.entities.SubscriptionData
import org.brirodor.finesNotCommercial.data.database.entities.UserData
import org.brirodor.finesNotCommercial.data.database.entities.VariablesData
import org.brirodor.finesNotCommercial.data.network.RequestManager
import org.brirodor.finesNotCommercial.data.network.model.GooglePlaySubscription
import org.brirodor.finesNotCommercial.data.network.model.Tax
import org.brirodor.finesNotCommercial.data.network.model.TaxCheck
import org.brirodor.finesNotCommercial.data.prefs.ApplicationPreferences
import org.brirodor.finesNotCommercial.data.repository.FineRepository
import org.brirodor.finesNotCommercial.data.repository.OsagoRepository
import org.brirodor.finesNotCommercial.data.repository.ReqsRepository
import org.brirodor.finesNotCommercial.di.appModule
import org.brirodor.finesNotCommercial.di.dataSourceModule
import org.brirodor.finesNotCommercial.di.repositoryModule
import org.brirodor.finesNotCommercial.di.useCaseModule
import org.brirodor.finesNotCommercial.di.viewModelModule
import org.brirodor.finesNotCommercial.ui.tabAccount.help.ChatManager
import org.brirodor.finesNotCommercial.ui.tabOsago.AutoWithOsagoData
import org.brirodor.finesNotCommercial.ui.tabNewOsago.data.models.local.LocalDataSource
import org.brirodor.finesNotCommercial.receiver.LocalNotificationsReceiver
import com.activeandroid.ActiveAndroid
import org.brirodor.finesNotCommercial.utils.premium.PremiumManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * The Application class. Its companion holds the app-wide state that screens read statically
 * (`BaseApplicationContext.app`, `.preferences`, `.userData`...); the older `ApplicationContext`
 * name is a typealias of this class.
 */
open class BaseApplicationContext : Application(), Configuration.Provider {

    /** Library initialisers don't run here, so WorkManager starts on demand with this configuration. */
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()


    /**
     * Set once in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var analyticsService: AnalyticsService
        private set

    /**
     * Each service is created on first use and reads the companion's `preferences`, so none may be
     * touched before onCreate. Each prefix keeps its saved error flags apart from the others in
     * the one preferences file.
     */
    val fineReqsesEventService by lazy { EventService<Long, FineData>("FINES_", preferences) }
    val archiveReqsesEventService by lazy { EventService<Long, FineData>("ARCHIVE_", preferences) }
    val taxReqsesEventService by lazy { EventService<String, Tax>("TAXES_", preferences) }
    val osagoAutosEventService by lazy { EventService<Long, AutoWithOsagoData>("OSAGO_", preferences) }
    val subsEventService by lazy { EventService<String, Boolean>("SUBS_", preferences) }
    val cardsEventService by lazy { EventService<String, CardData>("CARDS_", preferences) }
    val helpEventService by lazy { EventService<String, Int>("HELP_", preferences) }
    val userDataEventService by lazy { EventService<String, Boolean>("USER_", preferences) }
    val roadsEventService by lazy { EventService<Long, FineData>("ROADS_", preferences) }

    /**
     * Resolved from Koin on every read, never cached, so after onCreate restarts Koin these come
     * from the new graph. Reading one before startKoin throws.
     */
    val reqsRepository: ReqsRepository get() = GlobalContext.get().get()
    val fineRepository: FineRepository get() = GlobalContext.get().get()
    val osagoRepository: OsagoRepository get() = GlobalContext.get().get()

    val premiumManager by lazy { PremiumManager(this) }
    /**
     * Null until onCreate; readers use a safe call, so a missing config counts as off.
     */
    var remoteConfig: FirebaseRemoteConfig? = null

    /** Work that belongs to the signed-in user; cancelled by [clearUserData]. */
    var userCoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        /**
         * Only clearUserData swaps in a fresh scope, after cancelling the old one.
         */
        private set

    // Session flags: they live as long as the process.
    var isAutoReloadFines = false
    var wasOpenedChat = false
    /**
     * Without this name the setter would compile to setWasOpenedChat and clash on the JVM with the
     * setter of `wasOpenedChat`.
     */
    @set:JvmName("setIsWasOpenedChat")
    var isWasOpenedChat = false
    var isLaunchMetricSended = false
    var isFinesMetricSended = false
    var isFirstOpenMyFinesBySession = true
    var isDeferNotifications = false
    /**
     * Atomic so a check-and-reset can be done in one step when it is used from more than one
     * thread.
     */
    val isNeedChangeToFinesAfterCreateAuto = AtomicBoolean(false)

    /** Fines the user put off paying during this session. */
    val deferredFines: MutableList<String>? = mutableListOf()

    /**
     * Duplicates are kept, so the same id added twice needs two removals.
     */
    fun addDeferredFine(fineId: String) {
        deferredFines?.add(fineId)
    }

    fun removeDeferredFine(fineId: String) {
        // Removes only the first match; for the list [a, a], removing a leaves [a].
        deferredFines?.remove(fineId)
    }

    /**
     * The property's getter already compiles to getAnalyticsService, so this explicit function
     * needs another JVM name. Kotlin callers can use either one.
     */
    @JvmName("getAnalyticsServiceCompat")
    fun getAnalyticsService() = analyticsService

    @JvmName("getFineReqsesEventServiceCompat")
    fun getFineReqsesEventService() = fineReqsesEventService

    @JvmName("getArchiveReqsesEventServiceCompat")
    fun getArchiveReqsesEventService() = archiveReqsesEventService

    @JvmName("getTaxReqsesEventServiceCompat")
    fun getTaxReqsesEventService() = taxReqsesEventService

    /** Name of the region with the given code, from the string array `regions` ("code name" lines). */
    fun getRegion(code: String?): String? {
        // Null or empty codes return early, so they never match a line.
        if (code.isNullOrEmpty()) return null
        // Looked up by name; getIdentifier returns 0 when the array does not exist.
        val id = resources.getIdentifier("regions", "array", packageName)
        if (id == 0) return null
        // The space after the code stops a short code matching a longer one. With code "7", the
        // line "77 X" does not match but "7 Y" does, giving "Y".
        return resources.getStringArray(id).firstOrNull { it.startsWith("$code ") }?.substringAfter(' ')
    }

    /** Schedules the local reminders again (after the user's documents or account changed). */
    fun createSchedule() {
        LocalNotificationsReceiver.updateRemindfulAll()
    }

    override fun onCreate() {
        super.onCreate()
        // Set first because the later calls, such as ChatManager.build(app), may read the
        // companion.
        app = this
        // A host that creates the Application again (Robolectric, per test) keeps the statics: the
        // user and the reqs lists are read anew from this Application's database.
        cachedUser = null
        ReqsRepository.autos = null
        ReqsRepository.drivers = null
        // Must come before anything that reads `preferences`, including the lazy event services.
        preferences = ApplicationPreferences(getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE))
        ReActiveAndroid.init(this, AppDatabase::class.java)
        ActiveAndroid.initialize(this)
        analyticsService = AnalyticsService(this)
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // The callbacks object is built by the constructor, so it is already non-null here even
        // though it is declared below.
        registerActivityLifecycleCallbacks(lifecycleCallbacks)
        // One graph per Application: a host that creates the Application again (Robolectric does, per
        // test) gets definitions on the new context, not the old one's singles.
        if (GlobalContext.getOrNull() != null) stopKoin()
        startKoin {
            androidContext(this@BaseApplicationContext)
            modules(appModule, dataSourceModule, repositoryModule, useCaseModule, viewModelModule)
        }
        ChatManager.build(app)
        ShortcutsManager.initShortcuts(this)
        CompetitorsAnalytics.checkCompetitors(this)
    }

    private val lifecycleCallbacks = object : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = track(activity)
        override fun onActivityStarted(activity: Activity) = track(activity)
        // When one activity replaces another, the old one pauses before the new one resumes, so
        // the flag ends up true.
        override fun onActivityResumed(activity: Activity) {
            track(activity)
            isActive = true
        }

        override fun onActivityPaused(activity: Activity) {
            isActive = false
        }

        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        // Clears the reference only when the destroyed activity is the tracked one. If an older
        // activity is destroyed after a newer one was tracked, the newer reference is kept.
        override fun onActivityDestroyed(activity: Activity) {
            if (currentActivity === activity) currentActivity = null
        }

        private fun track(activity: Activity) {
            // Activities that are not AppCompatActivity are ignored, and the previous reference
            // stays.
            if (activity is AppCompatActivity) currentActivity = activity
        }
    }

    companion object {
        const val PREFERENCES_FILE = "shtrafy_gibdd_pref"
        private const val KEY_EXTEND_NOTIFICATION = "EXTEND_NOTIFICATION_SUBSCRIPTION"

        /**
         * The getter is renamed to app() for Java because the explicit getApp() below would
         * otherwise clash with it.
         */
        @JvmStatic
        @get:JvmName("app")
        lateinit var app: BaseApplicationContext

        @JvmStatic
        @get:JvmName("preferences")
        lateinit var preferences: ApplicationPreferences

        @JvmStatic
        fun getApp(): BaseApplicationContext = app

        @JvmStatic
        fun getPreferences(): ApplicationPreferences = preferences

        /**
         * Fetched again on every read. It is the same file that `preferences` wraps, so both see
         * the same values.
         */
        @JvmStatic
        val sharedPreferences: SharedPreferences
            get() = app.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)

        /**
         * Created when the companion is initialised on first access to the class, not in onCreate.
         */
        @JvmStatic
        @get:JvmName("requestManagerValue")
        val requestManager = RequestManager()

        @JvmStatic
        fun getRequestManager() = requestManager

        /** True while an activity of the app is in the foreground. */
        @JvmStatic
        var isActive = false

        @JvmStatic
        @get:JvmName("currentActivityValue")
        @set:JvmName("currentActivityValue")
        var currentActivity: AppCompatActivity? = null

        @JvmStatic
        fun getCurrentActivity() = currentActivity

        /** The foreground activity, else the application. */
        @JvmStatic
        @get:JvmName("currentContextValue")
        val currentContext: Context
            get() = currentActivity ?: app

        @JvmStatic
        fun getCurrentContext() = currentContext

        /** Simple name of the fragment shown last (kept by the screens for analytics and deep links). */
        @JvmStatic
        @get:JvmName("currentFragmentValue")
        @set:JvmName("currentFragmentValue")
        var currentFragment: String? = null

        @JvmStatic
        fun setCurrentFragment(name: String?) {
            currentFragment = name
        }

        @JvmStatic
        @get:JvmName("currentTabValue")
        @set:JvmName("currentTabValue")
        var currentTab: Int = 0

        @JvmStatic
        fun setCurrentTab(tab: Int) {
            currentTab = tab
        }

        private var cachedUser: UserData? = null

        /** The signed-in user; a new empty user when none is stored. */
        @JvmStatic
        @get:JvmName("userDataValue")
        @set:JvmName("userDataValue")
        var userData: UserData
            get() = cachedUser ?: (UserData.get() ?: UserData()).also { cachedUser = it }
            set(value) {
                // Save, then cache, then notify, so listeners of userDidChange read the new user
                // through the getter.
                value.save()
                cachedUser = value
                UserData.userDidChange()
            }

        @JvmStatic
        fun getUserData() = userData

        @JvmStatic
        fun setUserData(value: UserData) {
            userData = value
        }

        @JvmStatic
        @get:JvmName("variablesDataValue")
        @set:JvmName("variablesDataValue")
        var variablesData: VariablesData
            get() = VariablesData.get()
            set(value) {
                value.save()
            }

        @JvmStatic
        fun getVariablesData() = variablesData

        @JvmStatic
        @get:JvmName("lastEmailValue")
        @set:JvmName("lastEmailValue")
        var lastEmail: String
            get() = preferences.getLastEmail()
            set(value) = preferences.setLastEmail(value)

        @JvmStatic
        fun getLastEmail() = lastEmail

        @JvmStatic
        fun setLastEmail(value: String?) {
            // Null is stored as "", so the getter returns "" and not null.
            lastEmail = value ?: ""
        }

        @JvmStatic
        @get:JvmName("lastFIOValue")
        @set:JvmName("lastFIOValue")
        var lastFIO: String
            get() = preferences.getLastFIO()
            set(value) = preferences.setLastFIO(value)

        @JvmStatic
        fun getLastFIO() = lastFIO

        @JvmStatic
        fun setLastFIO(value: String?) {
            lastFIO = value ?: ""
        }

        @JvmStatic
        @get:JvmName("lastInnValue")
        @set:JvmName("lastInnValue")
        var lastInn: TaxCheck
            get() = preferences.getLastInn()
            set(value) = preferences.setLastInn(value)

        @JvmStatic
        fun getLastInn() = lastInn

        @JvmStatic
        fun setLastInn(value: TaxCheck) {
            lastInn = value
        }

        @JvmStatic
        @get:JvmName("lastUinValue")
        @set:JvmName("lastUinValue")
        var lastUin: TaxCheck
            get() = preferences.getLastUin()
            set(value) = preferences.setLastUin(value)

        @JvmStatic
        fun getLastUin() = lastUin

        @JvmStatic
        fun setLastUin(value: TaxCheck) {
            lastUin = value
        }

        @JvmStatic
        @get:JvmName("phoneValue")
        @set:JvmName("phoneValue")
        var phone: String
            get() = preferences.getPhone()
            set(value) = preferences.setPhone(value)

        @JvmStatic
        fun getPhone() = phone

        @JvmStatic
        @get:JvmName("deviceTokenValue")
        @set:JvmName("deviceTokenValue")
        var deviceToken: String?
            get() = preferences.getDeviceToken()?.ifEmpty { null }
            set(value) = preferences.setDeviceToken(value)

        @JvmStatic
        fun getDeviceToken() = deviceToken

        @JvmStatic
        @get:JvmName("extendNotificationSubscriptionValue")
        @set:JvmName("extendNotificationSubscriptionValue")
        var extendNotificationSubscription: GooglePlaySubscription?
            get() = Helper.fromJson(preferences.getSaveStringField(KEY_EXTEND_NOTIFICATION, "").ifEmpty { null }, GooglePlaySubscription::class.java)
            set(value) = preferences.setSaveStringField(KEY_EXTEND_NOTIFICATION, value?.let { Helper.toJson(it) })

        @JvmStatic
        fun getExtendNotificationSubscription() = extendNotificationSubscription

        @JvmStatic
        fun setExtendNotificationSubscription(value: GooglePlaySubscription?) {
            extendNotificationSubscription = value
        }

        @JvmStatic
        var innChecked = false

        @JvmStatic
        var needRemindfulInn = false

        @JvmStatic
        var pushAlertShown = false

        @JvmStatic
        @get:JvmName("driverLicenseExistenceValue")
        val driverLicenseExistence: Boolean
            get() = preferences.isDriverLicenseExist()

        @JvmStatic
        fun setDriverLicenseExistence(value: Boolean) = preferences.setDriverLicenseExist(value)

        @JvmStatic
        @get:JvmName("autoExistenceValue")
        val autoExistence: Boolean
            get() = preferences.isAutoExist()

        @JvmStatic
        fun setAutoExistence(value: Boolean) = preferences.setAutoExist(value)

        /**
         * True only in debug builds.
         */
        @JvmStatic
        fun isBetaMode() = BuildConfig.DEBUG

        /** Forgets the failed requests, so screens stop showing their errors. */
        @JvmStatic
        fun clearError() {
            preferences.clearErrorReqsId()
        }

        /** Signs the user out locally: drops the user's data and the work started for them. */
        @JvmStatic
        @JvmOverloads
        fun clearUserData(needClearPush: Boolean = true) {
            // Cancels the old scope first so running user work stops before the tables are
            // cleared. A new scope is then created so later calls such as updatePushEndpoint still
            // have a live scope.
            app.userCoroutineScope.cancelScope()
            app.userCoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
            UserData.clear()
            // Cleared after UserData.clear so the next read of userData loads afresh and gets an
            // empty user.
            cachedUser = null
            ReqsData.clear()
            FineData.clear()
            SubscriptionData.clear()
            EndpointData.clear(needClearPush)
            CardData.clear()
            AutopayData.clear()
            // Only these three services lose their saved error flags; the others keep theirs.
            app.fineReqsesEventService.clear()
            app.archiveReqsesEventService.clear()
            app.taxReqsesEventService.clear()
            preferences.clearErrorReqsId()
            // Notified last, so listeners see the data already cleared.
            UserData.userDidChange()
        }

        /** Adds the push endpoint of this device to the autopay subscription, off the main thread. */
        @JvmStatic
        fun updatePushEndpoint() {
            // Runs on the user scope, so clearUserData cancels it. The catch logs the failure
            // instead of letting it reach the scope's handler.
            app.userCoroutineScope.launch {
                try {
                    AutopayData.updatePushEndpoint()
                } catch (e: Exception) {
                    Log.e("BaseApplicationContext", "updatePushEndpoint", e)
                }
            }
        }

        /** Drops the stored endpoints that are no longer among [endpointIds]. */
        @JvmStatic
        fun updateEnpoints(endpointIds: List<String>?) {
            // Keeps only the endpoints listed. With stored a, b, c and endpointIds [a], b and c
            // are deleted. A null list makes every comparison not true, so every stored endpoint
            // is deleted.
            EndpointData.getAll().filter { endpointIds?.contains(it.endpointId) != true }.forEach { it.deleteIsntUse() }
        }

        /** Notes the OSAGO request of [licenseNumber] through LocalDataSource's pair, where the OSAGO load notes it too. */
        @JvmStatic
        fun recordOsagoApiRequest(licenseNumber: String) {
            GlobalContext.get().get<LocalDataSource>().setOsagoApiRequest(licenseNumber)
        }

        /** True when the OSAGO report of [licenseNumber] was last asked for more than [days] days ago. */
        @JvmStatic
        fun isLastOsagoRequestOlderThan(licenseNumber: String, days: Int): Boolean {
            val last = GlobalContext.get().get<LocalDataSource>().getOsagoApiRequest(licenseNumber)
            // The check is strictly greater than. With days = 3, it is true only once more than 3
            // * Constants.DAY milliseconds have passed since the recorded time.
            return System.currentTimeMillis() - last > days * Constants.DAY
        }

        private fun CoroutineScope.cancelScope() {
            // Cancelling the Job leaves the scope unable to start work, which is why clearUserData
            // replaces it right after.
            coroutineContext[kotlinx.coroutines.Job]?.cancel()
        }
    }
}
