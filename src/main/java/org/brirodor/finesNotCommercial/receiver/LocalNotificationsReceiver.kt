/*
 * Schedules the app's local reminder notifications as AlarmManager broadcasts aimed back at this
 * receiver, and builds each notification through PushIntentService when the broadcast arrives.
 * Each reminder has a name string. The name is both the intent extra and the preferences key that
 * holds the reminder's trigger time in millis, so setRemindful and removePush keep the alarm and
 * the stored time in step. After a reboot, updateRemindful rebuilds alarms from those stored
 * times. Reminders for a single fine or a single vehicle put their ids into the name as
 * "<id>/<type>", and getIntentId turns each name into the PendingIntent request code that keeps
 * their alarms apart.
 */
package org.brirodor.finesNotCommercial.receiver

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.brirodor.finesNotCommercial.data.database.entities.AppDatabaseV3
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.model.GooglePlaySubscription
import org.brirodor.finesNotCommercial.push.PushIntentService
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper
import org.brirodor.finesNotCommercial.utils.HelperDate
import org.brirodor.finesNotCommercial.utils.ThreadSafePreferences

/**
 * The receiver keeps no instance state. Everything it reads and writes goes through the companion
 * object and preferences, so the fresh instance created for each broadcast sees the same schedule.
 */
class LocalNotificationsReceiver : BroadcastReceiver() {

    /**
     * Разбирает сохранённый JSON со строками вида "reqsId:fineId" и оставляет
     * только неархивные штрафы из кэша
     */
    private fun getAbandonOrderPushData(source: String): Pair<List<String>, List<String>> {
        // The input is a JSON array of strings. The add* methods below write it, one entry per
        // FineData, built from reqs_id and fine_id.
        val reqsFines: List<String> =
            Services.gson.fromJson(source, object : TypeToken<List<String>>() {}.type)
        val reqsIds: MutableList<String> = ArrayList()
        val fineIds: MutableList<String> = ArrayList()
        for (reqsFine in reqsFines) {
            // For "r1:f2" the result is ["r1","f2"]. An entry with no colon has no parts[1] and
            // throws; the catch in onReceive records that exception.
            val parts = reqsFine.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
            // A fine missing from the cache is treated like an archived one and dropped. Its reqs
            // id is dropped with it unless another live fine brings that id in.
            val cashed = FineData.getCashed(parts[1])
            if (cashed != null && !cashed.is_archived) {
                // The contains checks keep first-seen order and drop duplicates. For example,
                // ["r1:f1","r1:f2"] with both fines live yields (["r1"], ["f1","f2"]).
                if (!reqsIds.contains(parts[0])) {
                    reqsIds.add(parts[0])
                }
                if (!fineIds.contains(parts[1])) {
                    fineIds.add(parts[1])
                }
            }
        }
        // Both lists come back empty when every fine is archived or uncached. The callers in
        // onReceive still pass them on to PushIntentService.
        return Pair(reqsIds, fineIds)
    }

    /**
     * Handles two kinds of broadcast: the system boot broadcast and the alarms that setRemindful
     * arms. The whole body sits inside one try, so a failing branch is logged to Crashlytics and
     * the receiver returns normally instead of crashing.
     */
    override fun onReceive(context: Context, intent: Intent) {
        try {
            // Alarms set with AlarmManager are lost on reboot. On boot, every stored trigger time
            // is therefore turned back into an alarm.
            if (Intent.ACTION_BOOT_COMPLETED == intent.action) {
                updateRemindfulAll()
                // Onboarding steps other than the ten-minute one are not in updateRemindfulAll's
                // list. This call re-arms them, but only while the onboarding flag is 1.
                updateOnboardingPush()
                
                // Однократная миграция и пересоздание OSAGO уведомлений
                CoroutineScope(Dispatchers.IO).launch {
                    // The migration reads the database, so it runs on the IO dispatcher. The scope
                    // is created ad hoc and is not tied to the receiver, so onReceive returns
                    // before the coroutine ends.
                    migrateAndRecreateOsagoPushes()
                }
            } else {
                // Every alarm intent built by getIntentByName carries its reminder name under
                // KEY_PUSH. A missing extra yields an empty name, and no branch below acts on an
                // empty name.
                val pushName: String = intent.getExtras()?.getString(KEY_PUSH, "") ?: ""
                
                // This when matches fixed reminder names exactly. Names that carry ids (deferred
                // fines, policy expiry) never equal a constant, so they fall through to the suffix
                // checks after the when.
                when (pushName) {
                VALUE_REMIND_SUBSCRIPTION_PUSH -> {
                    // The subscription-by-email push is built only while the user has no email. In
                    // either case setRemindful with 0 cancels the alarm and stores "0", so this
                    // reminder fires once per scheduling.
                    val email: String? = BaseApplicationContext.getUserData().email
                    if (email == null || email.length == 0) {
                        PushIntentService.generateSubscriptionByEmailPush()
                    }
                    setRemindful(0L, VALUE_REMIND_SUBSCRIPTION_PUSH)
                }

                VALUE_REMIND_MONTH_ANALYTICS_PUSH -> {
                    Log.e("MonthAnalytics", "VALUE_REMIND_MONTH_ANALYTICS_PUSH_NEW")
                    
                    // Проверяем настройки уведомления о ежемесячной аналитике
                    val preferences = BaseApplicationContext.getPreferences()
                    // Both flags must allow the report: ANDROID_NEED_SHOW_MONTH_REPORT must be
                    // true and NOT_SHOW_MONTH_ANALYTICS must be false. With the defaults (false,
                    // false) nothing is shown, but the next month is still scheduled below.
                    val needShowMonthReport = preferences.getSaveBooleanField("ANDROID_NEED_SHOW_MONTH_REPORT", false)
                    val notShowMonthAnalytics = preferences.getSaveBooleanField("NOT_SHOW_MONTH_ANALYTICS", false)
                    
                    if (needShowMonthReport && !notShowMonthAnalytics) {
                        // With SHOW_MONTH_ANALYTICS_ONLY_HAS_FINES set, the report goes only to
                        // users with at least one outstanding fine.
                        val showOnlyHasFines = preferences.getSaveBooleanField("SHOW_MONTH_ANALYTICS_ONLY_HAS_FINES", false)
                        
                        // Проверяем наличие активных штрафов (позиций)
                        if (showOnlyHasFines && FineData.getAllOutstanding().isEmpty()) {
                            // This return, like the one for zero vehicles below, leaves onReceive
                            // entirely. On that path addRemindMonthAnalyticsPush further down is
                            // not reached, so no alarm is set for the following month.
                            return
                        }
                        // Проверяем наличие ТС
                        if (ReqsData.getCount() == 0) {
                            return
                        }
                        
                        // Copies the trigger time that just fired into MONTH_ANALYTICS_PUSH_TIME
                        // as a long. That time is still stored as a string under the reminder's
                        // own name. The copy must happen before addRemindMonthAnalyticsPush
                        // overwrites that stored time.
                        preferences.setSaveLongField(
                            "MONTH_ANALYTICS_PUSH_TIME",
                            preferences.getSaveStringField(
                                VALUE_REMIND_MONTH_ANALYTICS_PUSH,
                                "0",
                            ).toLong(),
                        )
                        PushIntentService.generateRemindMonthAnalyticsPush()
                    }
                    // Reached whether or not a report was shown. With the settings turned off, the
                    // monthly alarm still moves forward one month at a time.
                    addRemindMonthAnalyticsPush()
                }

                VALUE_REMIND_INN_PUSH -> {
                    // A one-shot reminder: the push is shown unconditionally, then both the alarm
                    // and the stored time are removed.
                    PushIntentService.generateInnRecheckPush()
                    removePush(VALUE_REMIND_INN_PUSH)
                }

                VALUE_REMIND_ADD_DRIVER_PUSH -> {
                    // The add-driver push is built only when no driver requisites are stored.
                    // setRemindful with 0 then clears the alarm and leaves "0" under the name.
                    if (ReqsData.getDriversCount() == 0) {
                        PushIntentService.generateCheckFinesByDriverPush()
                    }
                    setRemindful(0L, VALUE_REMIND_ADD_DRIVER_PUSH)
                }

                VALUE_REMIND_EXT_NOTIFICATIONS_EXPIRE_PUSH -> {
                    val extendNotificationSubscription: GooglePlaySubscription? =
                        BaseApplicationContext.getExtendNotificationSubscription()
                    // The expiry push is built only for a known subscription that will not renew.
                    // A null or auto-renewing subscription is skipped, and the reminder is removed
                    // in every case.
                    if (extendNotificationSubscription != null && !extendNotificationSubscription.autoRenewing) {
                        PushIntentService.generateExtNotificationsExpirePush()
                    }
                    removePush(VALUE_REMIND_EXT_NOTIFICATIONS_EXPIRE_PUSH)
                }

                VALUE_ABANDON_ORDER_10MIN_PUSH -> {
                    var strJson: String =
                        BaseApplicationContext.getPreferences()
                            .getSaveStringField(VALUE_ABANDON_ORDER_10MIN_PUSH_VALUES)
                    // The fine list stored by addAbandonOrder10MinPush goes through
                    // getAbandonOrderPushData, so fines archived or dropped from the cache in the
                    // meantime are left out. A blank value means no list was stored, and no push
                    // is built.
                    if (!strJson.isBlank()) {
                        val res: Pair<List<String>, List<String>> =
                            getAbandonOrderPushData(strJson)
                        // The notification type tells PushIntentService which of the three
                        // abandoned-order variants to build. The same list format is used by all
                        // three.
                        PushIntentService.generateAbandonOrderPush(
                            res.first,
                            res.second,
                            PushIntentService.NotificationType.ABANDONED_ORDER_10MIN,
                        )
                    }
                    // The reminder is removed even when the list was blank or every fine was
                    // filtered out.
                    removePush(VALUE_ABANDON_ORDER_10MIN_PUSH)
                }

                // Follows the same flow as the ten-minute branch. It uses the list that
                // addAbandonOrderLaterPush stored when it picked the evening slot.
                VALUE_ABANDON_ORDER_EVENING_PUSH -> {
                    val strJson: String =
                        BaseApplicationContext.getPreferences()
                            .getSaveStringField(VALUE_ABANDON_ORDER_EVENING_PUSH_VALUES)
                    if (!strJson.isBlank()) {
                        val res: Pair<List<String>, List<String>> =
                            getAbandonOrderPushData(strJson)
                        PushIntentService.generateAbandonOrderPush(
                            res.first,
                            res.second,
                            PushIntentService.NotificationType.ABANDONED_ORDER_EVENING,
                        )
                    }
                    removePush(VALUE_ABANDON_ORDER_EVENING_PUSH)
                }

                // Follows the same flow, for the list stored when addAbandonOrderLaterPush picked
                // the next-morning slot.
                VALUE_ABANDON_ORDER_MORNING_PUSH -> {
                    val strJson: String =
                        BaseApplicationContext.getPreferences()
                            .getSaveStringField(VALUE_ABANDON_ORDER_MORNING_PUSH_VALUES)
                    if (!strJson.isBlank()) {
                        val res: Pair<List<String>, List<String>> =
                            getAbandonOrderPushData(strJson)
                        PushIntentService.generateAbandonOrderPush(
                            res.first,
                            res.second,
                            PushIntentService.NotificationType.ABANDONED_ORDER_MORNING,
                        )
                    }
                    removePush(VALUE_ABANDON_ORDER_MORNING_PUSH)
                }

                VALUE_REMIND_FINES_CANCEL_PAY_PUSH -> {
                    val strJson: String =
                        BaseApplicationContext.getPreferences()
                            .getSaveStringField(VALUE_REMIND_FINES_CANCEL_PAY_PUSH_VALUES)
                    // Uses the same "reqsId:fineId" list format and the same filter as the
                    // abandoned-order branches. The list is stored by addRemindFinesCancelPayPush.
                    if (!strJson.isBlank()) {
                        val res: Pair<List<String>, List<String>> =
                            getAbandonOrderPushData(strJson)
                        PushIntentService.generateRemindFinesCancelPayPush(res.first, res.second)
                    }
                    removePush(VALUE_REMIND_FINES_CANCEL_PAY_PUSH)
                }

                VALUE_ONBOARDING_EMAIL_SKIP_PUSH -> {
                    PushIntentService.generateOnboardingSkipEmailPush()
                    // After showing the push, this branch records that the reminder was delivered
                    // by setting ONBOARDING_NEED_EMAIL_SKIP to true.
                    BaseApplicationContext.getPreferences()
                        .setSaveBooleanField("ONBOARDING_NEED_EMAIL_SKIP", true)
                    removePush(VALUE_ONBOARDING_EMAIL_SKIP_PUSH)
                }

                VALUE_ONBOARDING_10MIN_PUSH -> {
                    PushIntentService.generateOnboardingResumePush()
                    removePush(VALUE_ONBOARDING_10MIN_PUSH)
                }

                VALUE_ONBOARDING_FIRST_PUSH -> {
                    // The argument is the day offset of the onboarding step: 0 for the
                    // same-evening push, then 1, 3 and 7 in the branches below. These match the
                    // schedule built by initOnboardingPush.
                    PushIntentService.generateOnboardingPush(0)
                    removePush(VALUE_ONBOARDING_FIRST_PUSH)
                }

                VALUE_ONBOARDING_1D_PUSH -> {
                    PushIntentService.generateOnboardingPush(1)
                    removePush(VALUE_ONBOARDING_1D_PUSH)
                }

                VALUE_ONBOARDING_3D_PUSH -> {
                    PushIntentService.generateOnboardingPush(3)
                    removePush(VALUE_ONBOARDING_3D_PUSH)
                }

                VALUE_ONBOARDING_7D_PUSH -> {
                    PushIntentService.generateOnboardingPush(7)
                    removePush(VALUE_ONBOARDING_7D_PUSH)
                    // After the last step the flag goes back to 0, not -1. updateOnboardingPush
                    // then stops re-arming the series, and a later initOnboardingPush call would
                    // schedule the whole series again.
                    BaseApplicationContext.getPreferences()
                        .setSaveLongField(VALUE_ONBOARDING_PUSH, 0L) //завершено, сброс на 0
                }
            }

            // This check and the policy check below run after the when, so they see names the when
            // did not match. The leading slash in the suffix keeps a bare constant from matching.
            if (pushName.endsWith("/$VALUE_REMIND_DEFER_FINE_PUSH")) {
                // The name carries "<reqsId>:<fineId>" before the slash.
                val ids = pushName.substringBeforeLast('/').split(":")
                // For "r7:f9/VALUE_REMIND_DEFER_FINE_PUSH", ids is ["r7","f9"]. The reminder is
                // one-shot, so it is removed right after the push is built.
                PushIntentService.generateRemindDeferFinePush(ids[0], ids[1])
                removePush(pushName)
            }
            // Checked for every non-empty name, including names the when already handled. None of
            // the fixed names contains a policy type, so they pass through without effect.
            if (pushName.isNotEmpty()) {
                // Policy names have the form "<car>/<type>", as built by initOsagoPush. The
                // contains tests cannot confuse 45 days with 4 days, because "_45_DAYS" does not
                // contain "_4_DAYS".
                if (pushName.contains(VALUE_POLICY_ENDS_IN_45_DAYS) ||
                    pushName.contains(VALUE_POLICY_ENDS_IN_7_DAYS) ||
                    pushName.contains(VALUE_POLICY_ENDS_IN_4_DAYS) ||
                    pushName.contains(VALUE_POLICY_ENDS_IN_1_DAY)) {
                    
                    // Используем безопасное извлечение данных
                    val lastSlashIndex = pushName.lastIndexOf('/')
                    // A slash at index 0 would leave an empty car number, so only index 1 and up
                    // is handled. A name that fails this test is left without a push and without
                    // removal.
                    if (lastSlashIndex > 0) {
                        val carNumber = pushName.substring(0, lastSlashIndex)
                        val notificationType = pushName.substring(lastSlashIndex + 1)
                        
                        // The expiry date and UTM are read from threadSafePrefs under keys
                        // prefixed with the car number. initOsagoPush writes the expiry date
                        // there. A missing value gives 0 or an empty string.
                        val policyExpiryDate = threadSafePrefs.getSafeLongField("${carNumber}_POLICY_EXPIRY_DATE", 0L)
                        val utm = threadSafePrefs.getSafeStringField("${carNumber}_UTM", "")
                        
                        // The tail after the slash must equal a constant exactly. A name that only
                        // contains a type somewhere else hits the else branch, which returns from
                        // onReceive without a push or removal.
                        val daysUntilExpiry = when (notificationType) {
                            VALUE_POLICY_ENDS_IN_45_DAYS -> 45
                            VALUE_POLICY_ENDS_IN_7_DAYS -> 7
                            VALUE_POLICY_ENDS_IN_4_DAYS -> 4
                            VALUE_POLICY_ENDS_IN_1_DAY -> 1
                            else -> return
                        }
                        
                        PushIntentService.generatePolicyExpirationPush(
                            carNumber,
                            daysUntilExpiry,
                            policyExpiryDate,
                            utm,
                        )
                        // Each policy reminder fires once. Removing this one leaves the other
                        // types for the same car scheduled.
                        removePush(pushName)
                    }
                }
            }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e(
                LocalNotificationsReceiver::class.java.simpleName,
                "Ошибка обработки напоминаний",
                e
            )
        }
    }

    /**
     * Holds every scheduling entry point the rest of the app calls, plus the private helpers
     * shared with onReceive. All of them use the application context from BaseApplicationContext,
     * so no caller passes a Context.
     */
    companion object {
        private const val TAG: String = "LocalNotificationsRcv"
        private const val KEY_PUSH: String = "KEY_PUSH"
        private const val VALUE_FIRST_START_PUSH: String = "KEY_FIRST_START_PUSH"
        private const val VALUE_REMIND_SUBSCRIPTION_PUSH: String = "VALUE_REMIND_SUBSCRIPTION_PUSH"
        private const val VALUE_REMIND_INN_PUSH: String = "VALUE_REMIND_INN_PUSH"
        private const val VALUE_REMIND_ADD_DRIVER_PUSH: String = "VALUE_REMIND_ADD_DRIVER_PUSH"
        private const val VALUE_REMIND_MONTH_ANALYTICS_PUSH: String =
            "VALUE_REMIND_MONTH_ANALYTICS_PUSH_NEW"
        private const val VALUE_REMIND_EXT_NOTIFICATIONS_EXPIRE_PUSH: String =
            "VALUE_REMIND_EXT_NOTIFICATIONS_EXPIRE_PUSH"

        private const val VALUE_REMIND_DEFER_FINE_PUSH: String = "VALUE_REMIND_DEFER_FINE_PUSH"
        private const val VALUE_REMIND_FINES_CANCEL_PAY_PUSH: String =
            "VALUE_REMIND_FINES_CANCEL_PAY_PUSH"
        private const val VALUE_REMIND_FINES_CANCEL_PAY_PUSH_VALUES: String =
            "VALUE_REMIND_FINES_CANCEL_PAY_PUSH_VALUES"

        private const val VALUE_POLICY_ENDS_IN_45_DAYS: String = "VALUE_POLICY_ENDS_IN_45_DAYS"
        private const val VALUE_POLICY_ENDS_IN_7_DAYS: String = "VALUE_POLICY_ENDS_IN_7_DAYS"
        private const val VALUE_POLICY_ENDS_IN_4_DAYS: String = "VALUE_POLICY_ENDS_IN_4_DAYS"
        private const val VALUE_POLICY_ENDS_IN_1_DAY: String = "VALUE_POLICY_ENDS_IN_1_DAY"


        private const val VALUE_ABANDON_ORDER_10MIN_PUSH = "VALUE_ABANDON_ORDER_10MIN_PUSH"
        private const val VALUE_ABANDON_ORDER_10MIN_PUSH_VALUES =
            "VALUE_ABANDON_ORDER_10MIN_PUSH_VALUES"

        private const val VALUE_ABANDON_ORDER_EVENING_PUSH = "VALUE_ABANDON_ORDER_EVENING_PUSH"
        private const val VALUE_ABANDON_ORDER_EVENING_PUSH_VALUES =
            "VALUE_ABANDON_ORDER_EVENING_PUSH_VALUES"

        private const val VALUE_ABANDON_ORDER_MORNING_PUSH = "VALUE_ABANDON_ORDER_MORNING_PUSH"
        private const val VALUE_ABANDON_ORDER_MORNING_PUSH_VALUES =
            "VALUE_ABANDON_ORDER_MORNING_PUSH_VALUES"

        private const val VALUE_ONBOARDING_EMAIL_SKIP_PUSH = "VALUE_ONBOARDING_EMAIL_SKIP_PUSH"

        private const val VALUE_ONBOARDING_PUSH = "ONBOARDING_PUSH" // 0 - выкл, 1 - вкл
        private const val VALUE_ONBOARDING_10MIN_PUSH = "FIRST_START_10MIN"
        private const val VALUE_ONBOARDING_FIRST_PUSH = "FIRST_START_TODAY"
        private const val VALUE_ONBOARDING_1D_PUSH = "FIRST_START_1D"
        private const val VALUE_ONBOARDING_3D_PUSH = "FIRST_START_3D"
        private const val VALUE_ONBOARDING_7D_PUSH = "FIRST_START_7D"

        // Singleton для ThreadSafePreferences
        private val threadSafePrefs: ThreadSafePreferences by lazy {
            // Built once on first use from the app's private "shtrafy_prefs" file, then shared by
            // every caller in this object. The policy fields and the debug cleanup go through it;
            // reminder times go through BaseApplicationContext.getPreferences().
            val sharedPreferences = BaseApplicationContext.getApp().getSharedPreferences("shtrafy_prefs", Context.MODE_PRIVATE)
            ThreadSafePreferences(sharedPreferences)
        }
        
        /**
         * Builds the intent used as the alarm target. Its component and action are the same as in
         * removePush, which lets removePush rebuild a matching PendingIntent later.
         */
        private fun getIntentByName(pushName: String): Intent {
            val intent = Intent(
                BaseApplicationContext.getApp(),
                LocalNotificationsReceiver::class.java,
            )
            intent.setAction("org.brirodor.notification")
            intent.putExtra(KEY_PUSH, pushName)
            return intent
        }

        /**
         * Request codes keep reminders apart, because PendingIntent matching compares the action,
         * the component and the request code but not extras. Names with the same code share one
         * alarm slot. Fixed names get fixed codes, names that carry ids get codes derived from
         * their prefix, and unknown names get 0.
         */
        private fun getIntentId(pushName: String): Int {
            return when (pushName) {
                VALUE_FIRST_START_PUSH -> 1
                VALUE_REMIND_SUBSCRIPTION_PUSH -> 2
                VALUE_REMIND_INN_PUSH -> 3
                VALUE_REMIND_ADD_DRIVER_PUSH -> 4
                VALUE_REMIND_MONTH_ANALYTICS_PUSH -> 5
                VALUE_REMIND_EXT_NOTIFICATIONS_EXPIRE_PUSH -> 6
                VALUE_ONBOARDING_10MIN_PUSH -> 7
                VALUE_ONBOARDING_FIRST_PUSH -> 110
                VALUE_ONBOARDING_1D_PUSH -> 111
                VALUE_ONBOARDING_3D_PUSH -> 112
                VALUE_ONBOARDING_7D_PUSH -> 113
                VALUE_REMIND_FINES_CANCEL_PAY_PUSH -> 104
                VALUE_ONBOARDING_EMAIL_SKIP_PUSH -> 120

                VALUE_ABANDON_ORDER_10MIN_PUSH -> 1041
                VALUE_ABANDON_ORDER_EVENING_PUSH -> 1042
                VALUE_ABANDON_ORDER_MORNING_PUSH -> 1043
                
                else -> {
                // Для OSAGO уведомлений генерируем уникальные ID на основе номера машины
                when {
                    // Multiplying by 10000 keeps the ranges of the bases apart. For example, 701
                    // maps into 7010000..7019999 and 103 into 1030000..1039999. Both lie far above
                    // the fixed codes 1 to 1043.
                    pushName.contains(VALUE_POLICY_ENDS_IN_45_DAYS) -> 
                        generateUniqueOsagoIntentId(pushName, 701)
                    pushName.contains(VALUE_POLICY_ENDS_IN_7_DAYS) -> 
                        generateUniqueOsagoIntentId(pushName, 702)
                    pushName.contains(VALUE_POLICY_ENDS_IN_4_DAYS) -> 
                        generateUniqueOsagoIntentId(pushName, 703)
                    pushName.contains(VALUE_POLICY_ENDS_IN_1_DAY) -> 
                        generateUniqueOsagoIntentId(pushName, 704)
                    // Here the hashed prefix is "<reqsId>:<fineId>", so each deferred fine gets
                    // its own code under base 103.
                    pushName.endsWith(VALUE_REMIND_DEFER_FINE_PUSH) ->
                        generateUniqueOsagoIntentId(pushName, 103)
                    else -> 0
                }
                }
            }
        }

        /**
         * Cancels a reminder completely. It first drops the stored time from preferences. It then
         * rebuilds the PendingIntent with the same request code and action, and cancels both the
         * alarm and the PendingIntent. setRemindful calls it before every new schedule.
         */
        private fun removePush(pushName: String) {
            val alarmManager: AlarmManager =
                BaseApplicationContext.getApp().getSystemService(Context.ALARM_SERVICE) as AlarmManager

            BaseApplicationContext.getPreferences()
                .removeField(pushName)

            val intent = Intent(
                BaseApplicationContext.getApp(),
                LocalNotificationsReceiver::class.java,
            )
            intent.setAction("org.brirodor.notification")
            intent.putExtra(KEY_PUSH, pushName)

            // Helper.getPendingIntentFlags is called here with no extra flag, unlike in
            // setRemindful, which adds FLAG_UPDATE_CURRENT.
            val pendingIntent = PendingIntent.getBroadcast(
                BaseApplicationContext.getApp(),
                getIntentId(pushName),
                intent,
                Helper.getPendingIntentFlags(),
            )
            // Cancelling through AlarmManager stops the pending alarm. Cancelling the
            // PendingIntent itself also invalidates it, so a later getBroadcast creates a fresh
            // one.
            if (pendingIntent != null) {
                alarmManager.cancel(pendingIntent)
                pendingIntent.cancel()
            }
            Log.d(LocalNotificationsReceiver::class.java.simpleName, "$pushName remindful deleted")
        }

        /**
         * remindTime is wall-clock millis, and 0 means clear. The old alarm is always cancelled
         * first. The time is then stored as a string, "0" included, and only a non-zero time arms
         * a new alarm. Example: setRemindful(now + 600000, VALUE_REMIND_INN_PUSH) arms a broadcast
         * ten minutes later with request code 3.
         */
        private fun setRemindful(remindTime: Long, pushName: String) {
            removePush(pushName)
            // The stored time lets updateRemindful re-arm this alarm after a reboot. It also lets
            // hasRemindfulMonthAnalyticsPush answer without asking AlarmManager.
            BaseApplicationContext.getPreferences()
                .setSaveStringField(pushName, remindTime.toString())

            val context = BaseApplicationContext.getApp()
            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager

            // If the AlarmManager is missing, the time is still stored, and the next boot pass in
            // updateRemindfulAll tries again.
            if (remindTime != 0L && alarmManager != null) {
                // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the
                // same code, so the KEY_PUSH name it carries is the current one.
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    getIntentId(pushName),
                    getIntentByName(pushName),
                    Helper.getPendingIntentFlags(PendingIntent.FLAG_UPDATE_CURRENT),
                )

                Log.d("push_osago", "pushname = $pushName")
                
                // Безопасное планирование с проверкой разрешений (Android 12+)
                scheduleAlarmSafely(alarmManager, remindTime, pendingIntent!!, pushName)
            }
        }
        
        /**
         * Безопасное планирование AlarmManager с проверкой разрешений
         */
        private fun scheduleAlarmSafely(
            alarmManager: AlarmManager,
            remindTime: Long,
            pendingIntent: PendingIntent,
            pushName: String
        ) {
            // All three paths use RTC_WAKEUP, so remindTime is measured in wall-clock time and the
            // alarm wakes the device. Exact alarms are used whenever the platform allows them.
            // Otherwise an inexact alarm is set, which may fire after remindTime.
            Log.d("push_osago", "pushname = $pushName")
            try {
                // canScheduleExactAlarms exists from API 31. Below that level, the exact call is
                // made without a runtime check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Android 12+ (API 31)
                    if (alarmManager.canScheduleExactAlarms()) {
                        // Разрешение есть - используем точные будильники
                        alarmManager.setExactAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            remindTime,
                            pendingIntent,
                        )
                    } else {
                        // Разрешения нет - используем обычные будильники
                        alarmManager.setAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            remindTime,
                            pendingIntent,
                        )
                        
                        // Логируем отсутствие разрешения для аналитики
                        FirebaseCrashlytics.getInstance().log("Missing SCHEDULE_EXACT_ALARM permission for push: $pushName")
                    }
                } else {
                    // До Android 12 - стандартный точный будильник
                    alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        remindTime,
                        pendingIntent,
                    )
                }
            } catch (e: SecurityException) {
                // Fallback для случаев когда разрешение отозвали во время выполнения
                FirebaseCrashlytics.getInstance().recordException(e)
                // Retries with plain set, which is inexact and may be deferred while the device is
                // idle. If that also fails, the reminder stays unscheduled, but its time remains
                // in preferences for the next boot pass.
                try {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, remindTime, pendingIntent)
                } catch (fallbackException: Exception) {
                    // Последний fallback - логируем ошибку
                    FirebaseCrashlytics.getInstance().recordException(fallbackException)
                }
            } catch (e: Exception) {
                // Любые другие ошибки
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        /**
         * Re-arms one reminder from its stored time. Example at 12:00:00: a stored 11:30 gives a
         * trigger at 12:00:05, a stored 15:00 keeps 15:00, and a stored 0 or missing value cancels
         * the alarm.
         */
        private fun updateRemindful(name: String) {
            // The stored value is parsed with toLong, so a non-numeric value throws to the caller.
            val prePushTime: Long =
                BaseApplicationContext.getPreferences().getSaveStringField(name, "0")
                    .toLong()

            if (prePushTime != 0L) {
                if (prePushTime <= Calendar.getInstance().getTimeInMillis()) {
                    setRemindful(Calendar.getInstance().getTimeInMillis() + 5000L, name)
                } else {
                    setRemindful(prePushTime, name)
                }
            } else {
                removePush(name)
            }
        }

        /**
         * Runs at boot. The fixed names cover reminders that exist at most once. The key scan then
         * finds every deferred-fine and policy reminder by its "/<type>" suffix, because their
         * full names contain ids that are known only from preferences.
         */
        fun updateRemindfulAll() {
            updateRemindful(VALUE_REMIND_SUBSCRIPTION_PUSH)
            updateRemindful(VALUE_REMIND_ADD_DRIVER_PUSH)
            updateRemindful(VALUE_REMIND_MONTH_ANALYTICS_PUSH)
            updateRemindful(VALUE_REMIND_EXT_NOTIFICATIONS_EXPIRE_PUSH)
            updateRemindful(VALUE_REMIND_INN_PUSH)
            updateRemindful(VALUE_ONBOARDING_EMAIL_SKIP_PUSH)

            updateRemindful(VALUE_REMIND_FINES_CANCEL_PAY_PUSH)
            updateRemindful(VALUE_ABANDON_ORDER_10MIN_PUSH)
            updateRemindful(VALUE_ABANDON_ORDER_EVENING_PUSH)
            updateRemindful(VALUE_ABANDON_ORDER_MORNING_PUSH)
            updateRemindful(VALUE_ONBOARDING_10MIN_PUSH)

            // The scan also returns keys whose stored time was cleared to "0". For those,
            // updateRemindful just removes the entry.
            BaseApplicationContext.getPreferences().getAllKeys().filter { key ->
                key.endsWith("/$VALUE_REMIND_DEFER_FINE_PUSH") ||
                key.endsWith("/$VALUE_POLICY_ENDS_IN_45_DAYS") ||
                key.endsWith("/$VALUE_POLICY_ENDS_IN_7_DAYS") ||
                key.endsWith("/$VALUE_POLICY_ENDS_IN_4_DAYS") ||
                key.endsWith("/$VALUE_POLICY_ENDS_IN_1_DAY")
            }.forEach { key -> updateRemindful(key) }
        }

        fun clearSubscriptionRemindPush() {
            // Clears the reminder by scheduling time 0, which cancels the alarm and stores "0".
            setRemindful(0L, VALUE_REMIND_SUBSCRIPTION_PUSH)
        }

        fun addInnRemindPushInit() {
            // 600000 ms is ten minutes from now.
            setRemindful(
                Calendar.getInstance().getTimeInMillis() + 600000L,
                VALUE_REMIND_INN_PUSH,
            )
        }

        fun addDriverRemindPushInit() {
            setRemindful(
                Calendar.getInstance().getTimeInMillis() + Constants.DAY,
                VALUE_REMIND_ADD_DRIVER_PUSH,
            )
        }

        /** Reminds a day before a month-long subscription bought now runs out. */
        fun addExtNotificationsExpirePush() {
            // Calendar arithmetic keeps the local time of day. Bought on 10 March at 14:00, the
            // reminder fires on 9 April at 14:00. From 31 January, adding a month clamps to the
            // last day of February before the extra day is taken off.
            val date = Calendar.getInstance()
            date.add(Calendar.MONTH, 1)
            date.add(Calendar.DAY_OF_MONTH, -1)
            setRemindful(date.getTimeInMillis(), VALUE_REMIND_EXT_NOTIFICATIONS_EXPIRE_PUSH)
        }

        /** Reminds of a fine the user put off paying, a day later. */
        fun addDeferFineRemindPush(reqsId: String, fineId: String) {
            // The name embeds both ids, so each deferred fine has its own preference entry,
            // request code and alarm. Deferring the same fine again replaces its previous alarm.
            setRemindful(Calendar.getInstance().getTimeInMillis() + Constants.DAY, "$reqsId:$fineId/$VALUE_REMIND_DEFER_FINE_PUSH")
        }

        /**
         * Example on 15 March with MONTH_REPORT_DAY 1 and MONTH_REPORT_HOUR 9: the calendar moves
         * to 15 April, then to 1 April 09:00:00.000. Calendar is lenient by default, so a day of
         * 31 in a 30-day month rolls over to the 1st of the month after.
         */
        fun addRemindMonthAnalyticsPush() {
            // Получаем следующую дату и время на основе настроек пользователя
            val calendar = Calendar.getInstance()
            
            // Добавляем один месяц к текущей дате
            calendar.add(Calendar.MONTH, 1)
            
            // Получаем сохраненные настройки дня и времени
            val preferences = BaseApplicationContext.getPreferences()
            // Both settings are stored as longs and narrowed to Int. The defaults are the 1st of
            // the month at 09:00.
            val day = preferences.getSaveLongField("MONTH_REPORT_DAY", 1L).toInt()
            val hour = preferences.getSaveLongField("MONTH_REPORT_HOUR", 9L).toInt()
            
            // Устанавливаем день и время
            calendar.set(Calendar.DAY_OF_MONTH, day)
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            
            val triggerTime = calendar.timeInMillis
            setRemindful(triggerTime, VALUE_REMIND_MONTH_ANALYTICS_PUSH)
        }

        /**
         * Returns true only while a non-zero stored time lies in the future. A time that has
         * passed, or the "0" written when the reminder was cleared, gives false.
         */
        fun hasRemindfulMonthAnalyticsPush(): Boolean {
            val prePushTime: Long =
                BaseApplicationContext.getPreferences()
                    .getSaveStringField(VALUE_REMIND_MONTH_ANALYTICS_PUSH, "0").toLong()
            return prePushTime != 0L && prePushTime > Calendar.getInstance().getTimeInMillis()
        }

        /**
         * The fines are stored as "reqsId:fineId" strings under the _VALUES key before the alarm
         * is armed, because the broadcast itself carries only the reminder name. onReceive reads
         * the list back and filters it.
         */
        fun addRemindFinesCancelPayPush(fines: List<FineData>) {
            val remindTime: Long =
                Calendar.getInstance().getTimeInMillis() + Constants.DAY

            val listString: MutableList<String?> = ArrayList<String?>()
            for (f in fines) {
                listString.add("${f.reqs_id}:${f.fine_id}")
            }

            BaseApplicationContext.getPreferences().setSaveStringField(
                VALUE_REMIND_FINES_CANCEL_PAY_PUSH_VALUES,
                Helper.toJson(listString),
            )
            // Fires one Constants.DAY later. A second call replaces both the stored list and the
            // alarm, because the name and request code stay the same.
            setRemindful(remindTime, VALUE_REMIND_FINES_CANCEL_PAY_PUSH)
        }

        /**
         * Follows the same pattern as addRemindFinesCancelPayPush, with a ten-minute delay and its
         * own _VALUES key.
         */
        fun addAbandonOrder10MinPush(fines: List<FineData>) {
            val remindTime: Long =
                Calendar.getInstance().getTimeInMillis() + 600000L

            val listString: MutableList<String?> = ArrayList<String?>()
            for (f in fines) {
                listString.add("${f.reqs_id}:${f.fine_id}")
            }

            BaseApplicationContext.getPreferences().setSaveStringField(
                VALUE_ABANDON_ORDER_10MIN_PUSH_VALUES,
                Helper.toJson(listString),
            )
            setRemindful(remindTime, VALUE_ABANDON_ORDER_10MIN_PUSH)
        }

        /**
         * Picks the evening slot or the next-morning slot. At 19:00 or later (HOUR_OF_DAY above
         * 18) the reminder fires at 09:00 the next day under the morning name. Otherwise it fires
         * at 20:00 today under the evening name; for example, a call at 18:30 fires at 20:00. Each
         * call writes the name and list of one slot only.
         */
        fun addAbandonOrderLaterPush(fines: List<FineData>) {
            val c = Calendar.getInstance()

            val keyValue: String
            val keyValues: String

            val remindTime: Long
            if (c.get(Calendar.HOUR_OF_DAY) > 18) {
                // Adding one to DAY_OF_YEAR relies on the lenient Calendar to carry 31 December
                // over into the next year.
                c[Calendar.DAY_OF_YEAR] = c[Calendar.DAY_OF_YEAR] + 1
                c[Calendar.HOUR_OF_DAY] = 9
                c[Calendar.MINUTE] = 0
                c[Calendar.SECOND] = 0
                remindTime = c.getTimeInMillis()
                keyValue = VALUE_ABANDON_ORDER_MORNING_PUSH
                keyValues = VALUE_ABANDON_ORDER_MORNING_PUSH_VALUES
            } else {
                c[Calendar.HOUR_OF_DAY] = 20
                c[Calendar.MINUTE] = 0
                c[Calendar.SECOND] = 0
                remindTime = c.getTimeInMillis()
                keyValue = VALUE_ABANDON_ORDER_EVENING_PUSH
                keyValues = VALUE_ABANDON_ORDER_EVENING_PUSH_VALUES
            }

            val listString: MutableList<String?> = ArrayList<String?>()
            for (f in fines) {
                listString.add("${f.reqs_id}:${f.fine_id}")
            }

            BaseApplicationContext.getPreferences()
                .setSaveStringField(keyValues, Helper.toJson(listString))
            setRemindful(remindTime, keyValue)
        }

        /**
         * Fires ten minutes from now. The name is one that updateRemindfulAll re-arms after a
         * reboot.
         */
        fun initOnboardingResumePush() {
            val date = Calendar.getInstance()
            date.add(Calendar.MINUTE, 10)
            setRemindful(date.getTimeInMillis(), VALUE_ONBOARDING_10MIN_PUSH)
        }

        /**
         * Fires five seconds after the call. cancelOnboardingSkipEmailPush removes it if called
         * before then.
         */
        fun addOnboardingSkipEmailPushInit() {
            setRemindful(
                Calendar.getInstance().getTimeInMillis() + 5000L,
                VALUE_ONBOARDING_EMAIL_SKIP_PUSH,
            )
        }

        fun cancelOnboardingSkipEmailPush() {
            removePush(VALUE_ONBOARDING_EMAIL_SKIP_PUSH)
        }

        /**
         * The flag stored under VALUE_ONBOARDING_PUSH drives the series: 0 means not scheduled
         * yet, 1 means scheduled, and -1 means removed by removeOnboardingPush. With -1 this
         * method does nothing.
         */
        fun initOnboardingPush() {
            val onboardingPush = BaseApplicationContext.getPreferences()
                .getSaveLongField(VALUE_ONBOARDING_PUSH, 0L)
            val date = Calendar.getInstance()

            if (onboardingPush == 0L) {
                // The same-day push is added only before 18:00. From 18:00 on, the series starts
                // with the next-day step.
                if (date.get(Calendar.HOUR_OF_DAY) < 18) {
                    val firstPushDate = Calendar.getInstance()
                    firstPushDate.set(Calendar.HOUR_OF_DAY, 20)
                    firstPushDate.set(Calendar.MINUTE, 0)
                    setRemindful(firstPushDate.getTimeInMillis(), VALUE_ONBOARDING_FIRST_PUSH)
                }

                // date advances cumulatively: +1, +2 and +4 days land on days 1, 3 and 7 at 20:00.
                // Started on a Monday at 10:00, the pushes fire on Monday, Tuesday, Thursday and
                // the following Monday, each at 20:00. Seconds and milliseconds keep the values of
                // the moment of the call.
                date.set(Calendar.HOUR_OF_DAY, 20)
                date.set(Calendar.MINUTE, 0)
                date.add(Calendar.DAY_OF_YEAR, 1)
                setRemindful(date.getTimeInMillis(), VALUE_ONBOARDING_1D_PUSH)
                date.add(Calendar.DAY_OF_YEAR, 2)
                setRemindful(date.getTimeInMillis(), VALUE_ONBOARDING_3D_PUSH)
                date.add(Calendar.DAY_OF_YEAR, 4)
                setRemindful(date.getTimeInMillis(), VALUE_ONBOARDING_7D_PUSH)
                // The flag is set after scheduling. A second call finds 1 and only re-arms the
                // stored times.
                BaseApplicationContext.getPreferences().setSaveLongField(VALUE_ONBOARDING_PUSH, 1)
            }

            if (onboardingPush == 1L) {
                updateOnboardingPush()
            }
        }

        fun removeOnboardingPush() {
            // Setting -1 stops both initOnboardingPush and updateOnboardingPush from scheduling
            // the series again.
            BaseApplicationContext.getPreferences().setSaveLongField(VALUE_ONBOARDING_PUSH, -1)
            removePush(VALUE_ONBOARDING_FIRST_PUSH)
            removePush(VALUE_ONBOARDING_1D_PUSH)
            removePush(VALUE_ONBOARDING_3D_PUSH)
            removePush(VALUE_ONBOARDING_7D_PUSH)
        }

        /**
         * Each step is re-armed only if its stored time is positive. Steps that already fired and
         * were removed, or that were never added (the same-day step after 18:00), stay off.
         * Past-due steps fire five seconds later through updateRemindful.
         */
        fun updateOnboardingPush() {
            val preferences = BaseApplicationContext.getPreferences()
            val onboardingPush = preferences.getSaveLongField(VALUE_ONBOARDING_PUSH, 0L)

            if (onboardingPush == 1L) {
                val prePushTodayTime =
                    preferences.getSaveStringField(VALUE_ONBOARDING_FIRST_PUSH, "0").toLong()
                val prePush1DTime =
                    preferences.getSaveStringField(VALUE_ONBOARDING_1D_PUSH, "0").toLong()
                val prePush3DTime =
                    preferences.getSaveStringField(VALUE_ONBOARDING_3D_PUSH, "0").toLong()
                val prePush7DTime =
                    preferences.getSaveStringField(VALUE_ONBOARDING_7D_PUSH, "0").toLong()

                if (prePushTodayTime > 0L) {
                    updateRemindful(VALUE_ONBOARDING_FIRST_PUSH)
                }
                if (prePush1DTime > 0L) {
                    updateRemindful(VALUE_ONBOARDING_1D_PUSH)
                }
                if (prePush3DTime > 0L) {
                    updateRemindful(VALUE_ONBOARDING_3D_PUSH)
                }
                if (prePush7DTime > 0L) {
                    updateRemindful(VALUE_ONBOARDING_7D_PUSH)
                }
            }
        }

        /**
         * Cancels all four list-based reminders, then clears their stored fine lists as well.
         */
        fun removeAllAbandonOrderPush() {
            removePush(VALUE_REMIND_FINES_CANCEL_PAY_PUSH)
            removePush(VALUE_ABANDON_ORDER_10MIN_PUSH)
            removePush(VALUE_ABANDON_ORDER_EVENING_PUSH)
            removePush(VALUE_ABANDON_ORDER_MORNING_PUSH)

            val preferences = BaseApplicationContext.getPreferences()
            preferences.setSaveStringField(VALUE_REMIND_FINES_CANCEL_PAY_PUSH_VALUES, null)

            preferences.setSaveStringField(VALUE_ABANDON_ORDER_10MIN_PUSH_VALUES, null)
            preferences.setSaveStringField(VALUE_ABANDON_ORDER_EVENING_PUSH_VALUES, null)
            preferences.setSaveStringField(VALUE_ABANDON_ORDER_MORNING_PUSH_VALUES, null)
        }

        /**
         * Инициализация уведомлений об истечении страховки ОСАГО
         * @param autoNumber номер автомобиля
         * @param expireDaysCount количество дней до истечения (для справки)
         * @param expiryDate дата истечения страхового полиса ОСАГО
         * @param isTestMode тестовый режим для разработки/тестирования (уведомления через 10-40 секунд)
         */
        fun initOsagoPush(autoNumber: String, expireDaysCount: Int, expiryDate: OffsetDateTime, isTestMode: Boolean = false) {
            // The whole method sits inside one try. A failure is recorded and never reaches the
            // caller, so alarms set before the failure stay in place.
            try {
                // Normalising drops spaces and upper-cases the number, so "a 123 bc" and "A123BC"
                // share one set of keys, request codes and alarms.
                val normalizedAutoNumber = autoNumber.replace(" ", "").uppercase()

                // Логирование для отладки
                android.util.Log.d("LocalNotificationsRcv", "=== initOsagoPush called ===")
                android.util.Log.d("LocalNotificationsRcv", "autoNumber: $autoNumber (normalized: $normalizedAutoNumber)")
                android.util.Log.d("LocalNotificationsRcv", "expireDaysCount: $expireDaysCount")
                android.util.Log.d("LocalNotificationsRcv", "expiryDate: $expiryDate")
                
                // ОЧИСТКА СТАРЫХ УВЕДОМЛЕНИЙ ПЕРЕД СОЗДАНИЕМ НОВЫХ
                cleanupOsagoNotifications(normalizedAutoNumber)
                
                // Сохранение данных полиса
                val expiryMillis = expiryDate.toInstant().toEpochMilli()
                // The cleanup call above nulls this same key, so this write must come after it.
                // The expiry date is stored even when the policy has already expired and no alarm
                // follows.
                threadSafePrefs.setSafeLongField("${normalizedAutoNumber}_POLICY_EXPIRY_DATE", expiryMillis)
                // Stored next to the expiry date; clearAllOsagoDebugData collects keys with this
                // _IS_TEST_MODE suffix.
                threadSafePrefs.setSafeBooleanField("${normalizedAutoNumber}_IS_TEST_MODE", isTestMode)
                
                // Проверяем, что не слишком поздно для уведомлений
                if (expiryMillis < System.currentTimeMillis() && !isTestMode) {
                    return // Полис уже истёк и это не тестовый режим
                }
                
                if (isTestMode) {
                    // Тестовые уведомления через каждые 10 секунд
                    val now = System.currentTimeMillis()
                    // Test mode ignores expiryDate and fires the four types 10, 20, 30 and 40
                    // seconds from now.
                    setRemindful(now + 10 * 1000L, "$normalizedAutoNumber/$VALUE_POLICY_ENDS_IN_45_DAYS")  // 45 дней -> 10 сек
                    setRemindful(now + 20 * 1000L, "$normalizedAutoNumber/$VALUE_POLICY_ENDS_IN_7_DAYS")   // 7 дней -> 20 сек
                    setRemindful(now + 30 * 1000L, "$normalizedAutoNumber/$VALUE_POLICY_ENDS_IN_4_DAYS")   // 4 дня -> 30 сек
                    setRemindful(now + 40 * 1000L, "$normalizedAutoNumber/$VALUE_POLICY_ENDS_IN_1_DAY")    // 1 день -> 40 сек
                } else {
                    // Вычисляем время от текущего момента до даты истечения
                    val now = System.currentTimeMillis()
                    // Each reminder is set at expiry minus its lead time, written as now +
                    // (millisUntilExpiry - lead). With expiry 50 days away, the 45-day push fires
                    // in 5 days and the 4-day push in 46 days. A type whose lead is not smaller
                    // than the time left is skipped. With 5 days left, the 45-day push is skipped
                    // and the 4-day push fires in 1 day.
                    val millisUntilExpiry = expiryDate.toInstant().toEpochMilli() - now
                    
                    // Логирование для отладки
                    android.util.Log.d("push_osago", "normalizedAutoNumber = $normalizedAutoNumber")
                    android.util.Log.d("push_osago", "expiryDate = $expiryDate")
                    // Integer division, so the logged day count is rounded down.
                    android.util.Log.d("push_osago", "millisUntilExpiry = ${millisUntilExpiry / (1000 * 60 * 60 * 24)} days")
                    
                    // Обычные уведомления с реальными интервалами
                    // Напоминание за 45 дней (45 * 24 * 60 * 60 * 1000 = 3888000000 мс)
                    if (millisUntilExpiry > 3888000000L) {
                        val remindTime45 = now + (millisUntilExpiry - 3888000000L)
                        setRemindful(remindTime45, "$normalizedAutoNumber/$VALUE_POLICY_ENDS_IN_45_DAYS")
                        android.util.Log.d("push_osago", "✅ Scheduled 45 days push")
                    } else {
                        android.util.Log.d("push_osago", "⏭️ Skipped 45 days push (too close)")
                    }
                    
                    // Напоминание за 7 дней (7 * 24 * 60 * 60 * 1000 = 604800000 мс)
                    if (millisUntilExpiry > Constants.WEEK) {
                        val remindTime7 = now + (millisUntilExpiry - Constants.WEEK)
                        setRemindful(remindTime7, "$normalizedAutoNumber/$VALUE_POLICY_ENDS_IN_7_DAYS")
                        android.util.Log.d("push_osago", "✅ Scheduled 7 days push")
                    } else {
                        android.util.Log.d("push_osago", "⏭️ Skipped 7 days push (too close)")
                    }
                    
                    // Напоминание за 4 дня (4 * 24 * 60 * 60 * 1000 = 345600000 мс)
                    if (millisUntilExpiry > 345600000L) {
                        val remindTime4 = now + (millisUntilExpiry - 345600000L)
                        setRemindful(remindTime4, "$normalizedAutoNumber/$VALUE_POLICY_ENDS_IN_4_DAYS")
                        android.util.Log.d("push_osago", "✅ Scheduled 4 days push")
                    } else {
                        android.util.Log.d("push_osago", "⏭️ Skipped 4 days push (too close)")
                    }
                    
                    // Напоминание за 1 день (24 * 60 * 60 * 1000 = 86400000 мс)
                    if (millisUntilExpiry > Constants.DAY) {
                        val remindTime1 = now + (millisUntilExpiry - Constants.DAY)
                        setRemindful(remindTime1, "$normalizedAutoNumber/$VALUE_POLICY_ENDS_IN_1_DAY")
                        android.util.Log.d("push_osago", "✅ Scheduled 1 day push")
                    } else {
                        android.util.Log.d("push_osago", "⏭️ Skipped 1 day push (too close)")
                    }
                }
                
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                Log.e(
                    LocalNotificationsReceiver::class.java.simpleName,
                    "Error scheduling policy notifications for vehicle $autoNumber",
                    e
                )
            }
        }

        // ==================== ДИАГНОСТИКА УВЕДОМЛЕНИЙ OSAGO ====================
        
        /**
         * Получает ThreadSafePreferences экземпляр для отладки
         */
        fun getOsagoThreadSafePreferences(): ThreadSafePreferences {
            // Returns the same lazily created instance the policy code uses.
            return threadSafePrefs
        }
        

        
        /**
         * Очищает все отладочные данные OSAGO
         */
        fun clearAllOsagoDebugData() {
            try {
                // АТОМАРНЫЙ СБРОС ОТЛАДОЧНЫХ ДАННЫХ
                val allKeys = threadSafePrefs.getAllKeys()
                // The filter also catches the expiry dates of real cars, because they use the same
                // _POLICY_EXPIRY_DATE suffix.
                val osagoDebugKeys = allKeys.filter { key ->
                    key.endsWith("_POLICY_EXPIRY_DATE") ||
                    key.endsWith("_IS_TEST_MODE") ||
                    key.endsWith("_LAST_SCHEDULED") ||
                    key.contains("OSAGO", ignoreCase = true)
                }
                
                if (osagoDebugKeys.isNotEmpty()) {
                    // Every matched key maps to null. This is the same form
                    // cleanupOsagoNotifications uses to clear a car's fields in one atomicUpdate
                    // call.
                    val updates = osagoDebugKeys.associateWith { null }
                    threadSafePrefs.atomicUpdate(updates)
                }
                
                // Очищаем все известные тестовые номера
                val testCarNumbers = listOf("ТЕСТ001", "ТЕСТ002", "ТЕСТ003", "РЕАЛ3Д", "РЕАЛ7Д", "РЕАЛ14Д", "РЕАЛ30Д")
                // Each fixed test number is cleaned on its own and its errors are ignored, so one
                // failure does not stop the rest.
                testCarNumbers.forEach { carNumber ->
                    try {
                        cleanupOsagoNotifications(carNumber)
                    } catch (e: Exception) {

                    }
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        
        /**
         * МИГРАЦИЯ: Очищает старые уведомления ОСАГО и пересоздаёт их по данным из базы.
         * Выполняется однократно (флаг OSAGO_PUSH_MIGRATION_V2_COMPLETED)
         */
        suspend fun migrateAndRecreateOsagoPushes() {
            // Runs once per install. The completed flag is checked first and written at the end.
            // Stage 1 cancels every stored policy reminder car by car. Stage 2 rebuilds the
            // reminders from the OSAGO table, so the resulting alarms follow the database rather
            // than the reminder keys that happened to be stored.
            try {
                val preferences = BaseApplicationContext.getPreferences()
                val completedKey = "OSAGO_PUSH_MIGRATION_V2_COMPLETED"
                
                // Проверяем, не выполнена ли уже миграция
                if (preferences.getSaveBooleanField(completedKey, false)) {
                    android.util.Log.d("LocalNotificationsRcv", "OSAGO push migration already completed, skipping")
                    return
                }
                
                android.util.Log.d("LocalNotificationsRcv", "=== Starting OSAGO push migration with recreation ===")
                
                // ЭТАП 1: Очищаем все старые уведомления ОСАГО
                val allKeys = preferences.getAllKeys()
                val osagoKeys = allKeys.filter { key ->
                    key.contains("VALUE_POLICY_ENDS_IN_45_DAYS") ||
                    key.contains("VALUE_POLICY_ENDS_IN_7_DAYS") ||
                    key.contains("VALUE_POLICY_ENDS_IN_4_DAYS") ||
                    key.contains("VALUE_POLICY_ENDS_IN_1_DAY")
                }
                
                // Группируем ключи по номерам автомобилей для пакетной очистки
                val carNumbers = osagoKeys.mapNotNull { key ->
                    val parts = key.substringBefore("/")
                    // substringBefore returns the whole key when it has no slash, so such a key is
                    // treated as a car number. toSet merges the four types of one car into a
                    // single cleanup.
                    if (parts.isNotEmpty()) parts else null
                }.toSet()
                
                android.util.Log.d("LocalNotificationsRcv", "Found ${carNumbers.size} cars with old OSAGO pushes, cleaning them...")
                
                carNumbers.forEach { carNumber ->
                    try {
                        android.util.Log.d("LocalNotificationsRcv", "Cleaning old pushes for: $carNumber")
                        // Errors are caught per car, so one bad entry does not stop the others.
                        cleanupOsagoNotifications(carNumber)
                    } catch (e: Exception) {
                        android.util.Log.e("LocalNotificationsRcv", "Error cleaning pushes for $carNumber", e)
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
                
                // ЭТАП 2: Пересоздаём все уведомления по данным из базы
                try {
                    val osagoDao = AppDatabaseV3.getDatabase(BaseApplicationContext.getApp()).osagoDaoV3()
                    val allOsagoData = osagoDao.getAllOsagoData()
                    android.util.Log.d("LocalNotificationsRcv", "Found ${allOsagoData.size} OSAGO records in database, recreating pushes...")
                    
                    allOsagoData.forEach { osago ->
                        try {
                            val autoNumber = osago.licenseNumber
                            val endDate = osago.endDate
                            val expireDays = osago.expireDaysCount
                            
                            // Records missing a number, an end date or a day count are skipped
                            // without a log. expireDays only reaches initOsagoPush, which just
                            // logs it.
                            if (!autoNumber.isNullOrBlank() && !endDate.isNullOrBlank() && expireDays != null) {
                                val normalizedAutoNumber = autoNumber.replace(" ", "").uppercase()
                    // The policy is treated as expiring at local midnight at the start of its end
                    // date, in the device's current time zone.
                    val expiryDate = HelperDate.parseDate(endDate).atStartOfDay(ZoneId.systemDefault()).toOffsetDateTime()
                    
                    // initOsagoPush runs its own cleanup for the car first, so a car that appears
                    // twice has its alarms replaced, not doubled.
                    initOsagoPush(normalizedAutoNumber, expireDays.toInt(), expiryDate, isTestMode = false)
                    
                                android.util.Log.d("LocalNotificationsRcv", "✅ Recreated pushes for: $normalizedAutoNumber (expires in $expireDays days)")
                            }
                        } catch (e: Exception) {
                            android.util.Log.e("LocalNotificationsRcv", "Error recreating pushes for ${osago.licenseNumber}", e)
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                    
                    android.util.Log.d("LocalNotificationsRcv", "✅ Successfully recreated pushes for ${allOsagoData.size} OSAGO records")
                } catch (e: Exception) {
                    // Database errors are caught here. Execution therefore still reaches the
                    // completed flag below, and the migration does not run again on the next boot.
                    android.util.Log.e("LocalNotificationsRcv", "Error accessing database", e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                
                // Помечаем миграцию как выполненную
                BaseApplicationContext.getPreferences().setSaveBooleanField(completedKey, true)
                android.util.Log.d("LocalNotificationsRcv", "=== OSAGO push migration with recreation completed ===")
            } catch (e: Exception) {
                android.util.Log.e("LocalNotificationsRcv", "Error in migrateAndRecreateOsagoPushes", e)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        
        /**
         * Безопасная очистка уведомлений для конкретного автомобиля с АТОМАРНЫМ сбросом данных
         */
        fun cleanupOsagoNotifications(autoNumber: String) {
            // The number is normalised the same way as in initOsagoPush, so callers may pass it
            // with spaces or lower-case letters.
            try {
                val normalizedAutoNumber = autoNumber.replace(" ", "").uppercase()
                android.util.Log.d("LocalNotificationsRcv", "cleanupOsagoNotifications: original='$autoNumber', normalized='$normalizedAutoNumber'")
                
                // БЕЗОПАСНОЕ отключение уведомлений
                val alarmManager = BaseApplicationContext.getApp().getSystemService(Context.ALARM_SERVICE) as? AlarmManager
                // Without an AlarmManager the method returns before doing anything, so the car's
                // stored fields stay in place as well.
                alarmManager ?: return
                
                val keysToClean = listOf(
                    VALUE_POLICY_ENDS_IN_45_DAYS,
                    VALUE_POLICY_ENDS_IN_7_DAYS,
                    VALUE_POLICY_ENDS_IN_4_DAYS,
                    VALUE_POLICY_ENDS_IN_1_DAY
                )
                
                var cleanedCount = 0
                keysToClean.forEach { notificationType ->
                    try {
                        
                        val pushKey = "$normalizedAutoNumber/$notificationType"
                        // removePush derives the request code from the same name. The alarm
                        // cancelled is therefore the one setRemindful armed for this car and type.
                        removePush(pushKey)
                        // Counts names processed without an exception; the count is only logged.
                        cleanedCount++
                        
                        android.util.Log.d("LocalNotificationsRcv", "Cleaned push: $pushKey")
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        android.util.Log.e("LocalNotificationsRcv", "Error cleaning push: $normalizedAutoNumber/$notificationType", e)
                    }
                }
                
                // АТОМАРНОЕ удаление всех данных автомобиля одним вызовом
                val updates = mapOf(
                    "${normalizedAutoNumber}_POLICY_EXPIRY_DATE" to null,
                    "${normalizedAutoNumber}_LAST_SCHEDULED" to null,
                    "${normalizedAutoNumber}_IS_TEST_MODE" to null,
                    "${normalizedAutoNumber}_UTM" to null
                )
                // Clears all four fields in one atomicUpdate call, with null as the value for each
                // key.
                threadSafePrefs.atomicUpdate(updates)
                
                android.util.Log.d("LocalNotificationsRcv", "Cleaned $cleanedCount OSAGO notifications for $normalizedAutoNumber")
                
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                android.util.Log.e("LocalNotificationsRcv", "Error in cleanupOsagoNotifications for $autoNumber", e)
            }
        }
        
        /**
         * Генерирует уникальный intent ID для OSAGO уведомлений на основе номера машины
         */
        private fun generateUniqueOsagoIntentId(pushName: String, baseId: Int): Int {
            // Builds a request code from the text before the last slash. For
            // "A123BC/VALUE_POLICY_ENDS_IN_7_DAYS", the prefix "A123BC" is hashed. The mask clears
            // the sign bit and the three bits below it, so the value is non-negative. % 10000 then
            // gives an offset of 0..9999, which is added to 702 * 10000. String.hashCode is fixed
            // by the language, so the code stays the same across restarts, which removePush relies
            // on.
            return try {
                val carNumberEndIndex = pushName.lastIndexOf('/') 
                // A name without a slash, or one that starts with a slash, gets the bare base as
                // its code.
                if (carNumberEndIndex <= 0) {
                    android.util.Log.w("OSAGO_INTENT_ID", "Invalid pushName format: $pushName, using baseId: $baseId")
                    return baseId
                }
                
                val carNumber = pushName.substring(0, carNumberEndIndex)
                val carNumberHash = carNumber.hashCode()
                val uniqueOffset = (carNumberHash and 0x0FFFFFFF) % 10000
                
                // The largest possible value is 704 * 10000 + 9999 = 7049999, well within Int.
                baseId * 10000 + uniqueOffset
            } catch (e: Exception) {

                FirebaseCrashlytics.getInstance().recordException(e)
                baseId // fallback на базовый ID
            }
        }
    }
}
