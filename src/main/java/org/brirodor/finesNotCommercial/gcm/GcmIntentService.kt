/*
 * Turns push payloads into user notifications, whether they come from GCM or are built inside the
 * app. The companion helpers build intents shaped like a GCM receive message, carrying a
 * notification type, title, text and optional fine, requisite or link extras, and start this
 * service with them. Since Android O that start is a foreground start, and onCreate answers it by
 * creating the channel and calling startForeground. onHandleIntent then sorts the message by its
 * GCM type. onMessage maps the notification_type extra to a NotificationType and drops
 * subscription-gated types. sendNotification passes the bundle to NotificationHelper.
 */
package org.brirodor.finesNotCommercial.gcm

import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.legacy.content.WakefulBroadcastReceiver
import com.google.android.gms.gcm.GoogleCloudMessaging
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.ui.billing.BillingController
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper
import org.brirodor.finesNotCommercial.utils.NotificationHelper

/**
 * As an IntentService it queues incoming intents and handles them one at a time on a single worker
 * thread named GcmIntentService, stopping itself once the queue is empty.
 */
class GcmIntentService : IntentService("GcmIntentService") {

    /**
     * Each constant carries a numeric code that is kept only as its decimal string in id, because
     * the type arrives as a string extra. The codes are not sequential: FIRST_START is 100, TAX is
     * 107 and FSSP_OLD_PUSH is 3224. No two constants share a code, so a lookup finds at most one
     * match.
     */
    enum class NotificationType(id: Int) {
        /**
         * The type put on the intent built by firstStartIntent.
         */
        FIRST_START(100),
        // Новые штрафы
        NEW_FINES(1),
        // Истекает срок оплаты
        FINE_WILL_OUTSTAND(2),
        // Оплата штрафа просрочена
        FINE_OUTSTAND(3),
        // Не оплачены штрафы
        FINES_OUTSTAND_REMINDER(4),
        /**
         * generateFineCompletePush also sends this type, with a "fine paid" title.
         */
        FINE_DISCOUNT(5),
        // Заканчивается скидка
        GRACE_PERIOD_EXPIRES(6),
        // Различные информационные сообщения
        INFO(7),
        // Сообщения про подписку
        SUBSCRIPTION(8),
        /**
         * Sent by generateAnswerPush, which carries only a title and a text with no fine or
         * requisite ids.
         */
        ANSWER(9),
        // Информация со ссылкой на подробности
        LINK(10),
        // Сообщения про налоги
        TAX(107),
        /**
         * Sent by generateSubscriptionByEmailPush, with title and text read from string resources.
         */
        SUBSCRIPTIONS_BY_EMAIL(101),
        /**
         * Two helpers send this type: one with no fine id and one that also attaches the caller's
         * fine id.
         */
        CHECK_FINES_BY_DRIVER(102),
        // Напоминание об отложенном штрафе
        REMIND_DEFER_FINE(103),
        /**
         * generateRemindFinesCancelPayPush attaches comma-joined lists of fine and requisite ids
         * to this type.
         */
        REMIND_FINES_CANCEL_PAY(104),
        // Напоминание о просмотре месячной аналитики
        REMIND_MONTH_ANALYTICS(105),
        // Напоминание об истечении срока расширенных уведомлений
        EXT_NOTIFICATIONS_EXPIRE(106),
        /**
         * Codes 11 to 13 are the types set by generateAutopaySuccessTryPush,
         * generateAutopayFailFirstTryPush and generateAutopayFailLastTryPush, each carrying the
         * caller's requisite and fine ids.
         */
        AUTOPAY_ORDER_RECEIPT(11),
        AUTOPAY_FAILED_FIRST(12),
        AUTOPAY_FAILED_LAST(13),
        AUTOPAY_APPROVE(14),
        // Обновление статуса исполнительного производства
        FSSP_PUSH(322),
        /**
         * This code is in mExtNotificationsBlockedList together with FSSP_PUSH, so both are
         * dropped under the same subscription condition.
         */
        FSSP_OLD_PUSH(3224);

        /**
         * The constructor parameter is turned into its string form once, so lookups compare
         * strings and never parse numbers. For example, FSSP_PUSH gets "322".
         */
        val id: String = id.toString()

        companion object {
            // Scans every constant in declaration order and returns the first one whose id equals
            // the argument exactly, or null when none does. The match is a plain string
            // comparison, so "322" gives FSSP_PUSH, but "0322" or " 322" gives null.
            fun getValueById(id: String): NotificationType? {
                for (type in NotificationType.values()) {
                    if (type.id == id) {
                        return type
                    }
                }

                return null
            }
        }
    }

    companion object {
        /**
         * These are the extra keys that carry the payload fields. onMessage reads only
         * KEY_NOTIFICATION_TYPE and passes the whole bundle on to NotificationHelper.
         */
        const val KEY_TITLE = "title"
        const val KEY_TEXT = "text"
        const val KEY_REQS = "reqs_id"
        const val KEY_FINE = "fine_id"
        const val KEY_NOTIFICATION_TYPE = "notification_type"
        const val KEY_LINK = "link"
        const val KEY_BADGE = "badge"

        const val KEY_IS_PUSH = "KEY_IS_PUSH"

        /**
         * The same id names the channel created in onCreate and the channel of the foreground
         * notification built there.
         */
        const val CHANNEL_ID = "shtrafy"

        /**
         * firstStartIntent is a computed getter, so each call gets a new intent whose title and
         * text are read from resources at that moment.
         */
        fun generateFirstPush() {
            startPushService(firstStartIntent)
        }

        /**
         * Like the helpers below, this builds an intent with the GCM receive action and
         * message_type "gcm". gcm.getMessageType in onHandleIntent reports that as a regular
         * message, so the intent takes the same path as a real push.
         */
        fun generateNewFinePush() {
            val intent = Intent(ApplicationContext.currentContext, GcmIntentService::class.java)
            intent.action = "com.google.android.c2dm.intent.RECEIVE"
            intent.addCategory("app.shtrafy_gibdd.ru")

            intent.putExtra("message_type", "gcm")
            intent.putExtra(KEY_NOTIFICATION_TYPE, GcmIntentService.NotificationType.NEW_FINES.id)
            intent.putExtra(KEY_TITLE, "Уведомление о новых штрафах ГИБДД")
            intent.putExtra(KEY_TEXT, "Найден новый штраф от 30.09.2017 на 500 руб, который можно оплатить со скидкой 50%, сэкономив 250 руб")

            intent.putExtra(KEY_FINE, "66710051")
            intent.putExtra(KEY_REQS, "15656706")

            // FineData.delete runs before the service starts, so whatever it removes is already
            // gone when the notification is handled.
            FineData.delete("30816750")

            startPushService(intent)
        }

        fun generateNewFinesPush() {
            val intent = Intent(ApplicationContext.currentContext, GcmIntentService::class.java)
            intent.action = "com.google.android.c2dm.intent.RECEIVE"
            intent.addCategory("app.shtrafy_gibdd.ru")

            intent.putExtra("message_type", "gcm")
            intent.putExtra(KEY_NOTIFICATION_TYPE, GcmIntentService.NotificationType.NEW_FINES.id)
            intent.putExtra(KEY_TITLE, "Найдены новые штрафы")
            intent.putExtra(KEY_TEXT, "Найдено 10 новых штрафов на общую сумму 10000 руб, которые можно оплатить со скидкой 50%, сэкономив 5000 руб")

            // Several ids travel as one comma-separated string. Some are separated by ", " with a
            // space and some by "," alone.
            intent.putExtra(KEY_REQS, "14795998, 142678911")
            intent.putExtra(KEY_FINE, "30816750,41737579, 417375791")

            // Three deletes run before the service is started, one for each id that appears in the
            // fine extra.
            FineData.delete("30816750")
            FineData.delete("41737579")
            FineData.delete("417375791")

            startPushService(intent)
        }

        fun generateFineWillOutstandingPush() {
            val intent = Intent(ApplicationContext.currentContext, GcmIntentService::class.java)
            intent.action = "com.google.android.c2dm.intent.RECEIVE"
            intent.addCategory("app.shtrafy_gibdd.ru")

            intent.putExtra("message_type", "gcm")
            intent.putExtra(KEY_NOTIFICATION_TYPE, GcmIntentService.NotificationType.FINE_WILL_OUTSTAND.id)
            intent.putExtra(KEY_TITLE, "Истекает срок оплаты")
            intent.putExtra(KEY_TEXT, "Через 5 дней истекает срок оплаты штрафа от 09.09.2017 на 1000 руб")

            intent.putExtra(KEY_FINE, "41737579")
            intent.putExtra(KEY_REQS, "14267891")

            startPushService(intent)
        }

        fun generateFineOutstandingPush() {
            val intent = Intent(ApplicationContext.currentContext, GcmIntentService::class.java)
            intent.action = "com.google.android.c2dm.intent.RECEIVE"
            intent.addCategory("app.shtrafy_gibdd.ru")

            intent.putExtra("message_type", "gcm")
            intent.putExtra(KEY_NOTIFICATION_TYPE, GcmIntentService.NotificationType.FINE_OUTSTAND.id)
            intent.putExtra(KEY_TITLE, "Оплата штрафа просрочена")
            intent.putExtra(KEY_TEXT, "Истёк срок оплаты штрафа от 09.09.2017 на 1000 руб")

            intent.putExtra(KEY_FINE, "41737575")
            intent.putExtra(KEY_REQS, "14267891")

            startPushService(intent)
        }

        fun generateFSSPPush() {
            val intent = Intent(ApplicationContext.currentContext, GcmIntentService::class.java)
            intent.action = "com.google.android.c2dm.intent.RECEIVE"
            intent.addCategory("app.shtrafy_gibdd.ru")

            intent.putExtra("message_type", "gcm")
            intent.putExtra(KEY_NOTIFICATION_TYPE, GcmIntentService.NotificationType.FSSP_PUSH.id)
            intent.putExtra(KEY_TITLE, "ФССП")
            intent.putExtra(KEY_TEXT, "Ваш штраф ГИБДД от 22.01.2018 на 500 руб передан судебным приставам для взыскания")

            intent.putExtra(KEY_FINE, "41737575")
            intent.putExtra(KEY_REQS, "14267891")

            startPushService(intent)
        }

        fun generateFineCompletePush() {
            val intent = Intent(ApplicationContext.currentContext, GcmIntentService::class.java)
            intent.action = "com.google.android.c2dm.intent.RECEIVE"
            intent.addCategory("app.shtrafy_gibdd.ru")

            intent.putExtra("message_type", "gcm")
            intent.putExtra(KEY_NOTIFICATION_TYPE, GcmIntentService.NotificationType.FINE_DISCOUNT.id)
            intent.putExtra(KEY_TITLE, "Штраф погашен")
            intent.putExtra(KEY_TEXT, "Штраф на 2500 руб. от 29.08.2014 погашен.")

            intent.putExtra(KEY_FINE, "41737579")
            intent.putExtra(KEY_REQS, "14267891")

            startPushService(intent)
        }

        fun generateGracePeriodExpiresPush() {
            val intent = Intent(ApplicationContext.currentContext, GcmIntentService::class.java)
            intent.action = "com.google.android.c2dm.intent.RECEIVE"
            intent.addCategory("app.shtrafy_gibdd.ru")

            intent.putExtra("message_type", "gcm")
            intent.putExtra(KEY_NOTIFICATION_TYPE, GcmIntentService.NotificationType.GRACE_PERIOD_EXPIRES.id)
            intent.putExtra(KEY_TITLE, "Заканчивается скидка")
            intent.putExtra(KEY_TEXT, "Истекает срок действия скидки на оплату штрафа.\nСэкономьте 500 руб, оплатив штраф от 27.09.2017 года.")

            intent.putExtra(KEY_FINE, "41737579")
            intent.putExtra(KEY_REQS, "14267891")

            startPushService(intent)
        }

        fun generateInfoPush() {
            val intent = Intent(ApplicationContext.currentContext, GcmIntentService::class.java)
            intent.action = "com.google.android.c2dm.intent.RECEIVE"
            intent.addCategory("app.shtrafy_gibdd.ru")

            intent.putExtra("message_type", "gcm")
            intent.putExtra(KEY_NOTIFICATION_TYPE, GcmIntentService.NotificationType.INFO.id)
            intent.putExtra(KEY_TITLE, "Тестовый заголовок")
            intent.putExtra(KEY_TEXT, "Тестовое сообщение любого содержания http://www.google.com")

            startPushService(intent)
        }

        fun generateNotUseSubscriptionPush() {
            val intent = Intent(ApplicationContext.currentContext, GcmIntentService::class.java)
            intent.action = "com.google.android.c2dm.intent.RECEIVE"
            intent.addCategory("app.shtrafy_gibdd.ru")

            intent.putExtra("message_type", "gcm")
            intent.putExtra(KEY_NOTIFICATION_TYPE, GcmIntentService.NotificationType.SUBSCRIPTION.id)
            intent.putExtra(KEY_TITLE, "Тестовый заголовок")
            intent.putExtra(KEY_TEXT, "Какой то текст")
            intent.putExtra(KEY_REQS, "1")

            startPushService(intent)
        }

        fun generateAnswerPush() {
            val intent = Intent(ApplicationContext.currentContext, GcmIntentService::class.java)
            intent.action = "com.google.android.c2dm.intent.RECEIVE"
            intent.addCategory("app.shtrafy_gibdd.ru")

            intent.putExtra("message_type", "gcm")
            intent.putExtra(KEY_NOTIFICATION_TYPE, GcmIntentService.NotificationType.ANSWER.id)
            intent.putExtra(KEY_TITLE, "Тестовый заголовок")
            intent.putExtra(KEY_TEXT, "Какой то текст")

            startPushService(intent)
        }

        fun generateReminderOutstandingFinesPush() {
            val intent = Intent(ApplicationContext.currentContext, GcmIntentService::class.java)
            intent.action = "com.google.android.c2dm.intent.RECEIVE"
            intent.addCategory("app.shtrafy_gibdd.ru")

            // This intent has no message_type extra. What onHandleIntent does with it therefore
            // rests on what getMessageType returns when that extra is absent.
            intent.putExtra(KEY_NOTIFICATION_TYPE, GcmIntentService.NotificationType.FINES_OUTSTAND_REMINDER.id)
            intent.putExtra(KEY_TITLE, "Тестовый заголовок")
            intent.putExtra(KEY_TEXT, "Какой то текст")

            intent.putExtra(KEY_FINE, "41737579,41737578")

            startPushService(intent)
        }

        fun generateSubscriptionByEmailPush() {
            val intent = Intent(ApplicationContext.currentContext, GcmIntentService::class.java)
            intent.action = "com.google.android.c2dm.intent.RECEIVE"
            intent.addCategory("app.shtrafy_gibdd.ru")

            intent.putExtra("message_type", "gcm")
            intent.putExtra(KEY_NOTIFICATION_TYPE, GcmIntentService.NotificationType.SUBSCRIPTIONS_BY_EMAIL.id)
            intent.putExtra(KEY_TITLE, ApplicationContext.app.getString(R.string.push_title_subscriptions_by_email))
            intent.putExtra(KEY_TEXT, ApplicationContext.app.getString(R.string.push_message_subscriptions_by_email))

            startPushService(intent)
        }

        fun generateInnRecheckPush() {
            val intent = Intent(ApplicationContext.currentContext, GcmIntentService::class.java)
            intent.action = "com.google.android.c2dm.intent.RECEIVE"
            intent.addCategory("app.shtrafy_gibdd.ru")

            intent.putExtra("message_type", "gcm")
            intent.putExtra(KEY_NOTIFICATION_TYPE, GcmIntentService.NotificationType.TAX.id)
            intent.putExtra(KEY_TITLE, ApplicationContext.app.getString(R.string.attention))
            intent.putExtra(KEY_TEXT, ApplicationContext.app.getString(R.string.push_message_inn))

            startPushService(intent)
        }

        fun generateCheckFinesByDriverPush() {
            val intent = Intent(ApplicationContext.currentContext, GcmIntentService::class.java)
            intent.action = "com.google.android.c2dm.intent.RECEIVE"
            intent.addCategory("app.shtrafy_gibdd.ru")

            intent.putExtra("message_type", "gcm")
            intent.putExtra(KEY_NOTIFICATION_TYPE, GcmIntentService.NotificationType.CHECK_FINES_BY_DRIVER.id)
            intent.putExtra(KEY_TITLE, ApplicationContext.app.getString(R.string.push_title_check_fines_by_driver))
            intent.putExtra(KEY_TEXT, ApplicationContext.app.getString(R.string.push_message_check_fines_by_driver))

            startPushService(intent)
        }

        /**
         * This overload differs from the one above only by adding the given fine id under
         * KEY_FINE.
         */
        fun generateCheckFinesByDriverPush(fineId: String) {
            val intent = Intent(ApplicationContext.currentContext, GcmIntentService::class.java)
            intent.action = "com.google.android.c2dm.intent.RECEIVE"
            intent.addCategory("app.shtrafy_gibdd.ru")

            intent.putExtra("message_type", "gcm")
            intent.putExtra(KEY_NOTIFICATION_TYPE, GcmIntentService.NotificationType.CHECK_FINES_BY_DRIVER.id)
            intent.putExtra(KEY_TITLE, ApplicationContext.app.getString(R.string.push_title_check_fines_by_driver))
            intent.putExtra(KEY_TEXT, ApplicationContext.app.getString(R.string.push_message_check_fines_by_driver))
            intent.putExtra(KEY_FINE, fineId)

            startPushService(intent)
        }

        /**
         * Autopay helpers take the requisite and fine ids from the caller, so the notification can
         * refer to that specific fine.
         */
        fun generateAutopaySuccessTryPush(reqsId: String, fineId: String) {
            val intent = Intent(ApplicationContext.currentContext, GcmIntentService::class.java)
            intent.action = "com.google.android.c2dm.intent.RECEIVE"
            intent.addCategory("app.shtrafy_gibdd.ru")

            intent.putExtra("message_type", "gcm")
            intent.putExtra(KEY_NOTIFICATION_TYPE, GcmIntentService.NotificationType.AUTOPAY_ORDER_RECEIPT.id)
            intent.putExtra(KEY_TITLE, "Штраф погашен")
            intent.putExtra(KEY_TEXT, "Автопогашение")
            intent.putExtra(KEY_FINE, fineId)
            intent.putExtra(KEY_REQS, reqsId)

            startPushService(intent)
        }

        fun generateAutopayFailFirstTryPush(reqsId: String, fineId: String) {
            val intent = Intent(ApplicationContext.currentContext, GcmIntentService::class.java)
            intent.action = "com.google.android.c2dm.intent.RECEIVE"
            intent.addCategory("app.shtrafy_gibdd.ru")

            intent.putExtra("message_type", "gcm")
            intent.putExtra(KEY_NOTIFICATION_TYPE, GcmIntentService.NotificationType.AUTOPAY_FAILED_FIRST.id)
            intent.putExtra(KEY_TITLE, "Автопогашение")
            intent.putExtra(KEY_TEXT, "Не удалось погасить с помощью АП(первая попытка)")
            intent.putExtra(KEY_FINE, fineId)
            intent.putExtra(KEY_REQS, reqsId)

            startPushService(intent)
        }

        fun generateAutopayFailLastTryPush(reqsId: String, fineId: String) {
            val intent = Intent(ApplicationContext.currentContext, GcmIntentService::class.java)
            intent.action = "com.google.android.c2dm.intent.RECEIVE"
            intent.addCategory("app.shtrafy_gibdd.ru")

            intent.putExtra("message_type", "gcm")
            intent.putExtra(KEY_NOTIFICATION_TYPE, GcmIntentService.NotificationType.AUTOPAY_FAILED_LAST.id)
            intent.putExtra(KEY_TITLE, "Автопогашение")
            intent.putExtra(KEY_TEXT, "Не удалось погасить с помощью АП(последняя попытка)")
            intent.putExtra(KEY_FINE, fineId)
            intent.putExtra(KEY_REQS, reqsId)

            startPushService(intent)
        }

        fun generateRemindDeferFinePush(reqsId: String, fineId: String) {
            // If getCashed returns null, no intent is built and nothing is started.
            val fine = FineData.getCashed(fineId) ?: return

            val intent = Intent(ApplicationContext.currentContext, GcmIntentService::class.java)
            intent.action = "com.google.android.c2dm.intent.RECEIVE"
            intent.addCategory("app.shtrafy_gibdd.ru")

            intent.putExtra("message_type", "gcm")
            intent.putExtra(KEY_NOTIFICATION_TYPE, GcmIntentService.NotificationType.REMIND_DEFER_FINE.id)
            intent.putExtra(KEY_TITLE, "Напоминание о штрафе ГИБДД")
            // The amount is discount_sum when hasDiscount() is true and sum otherwise, and a null
            // amount becomes 0F. For example, a fine with sum 1000 and a discount_sum of 500 that
            // has a discount shows 500. The date is parsed with a !! assertion, so a fine.date
            // that parseDate cannot read throws a NullPointerException here, before any intent is
            // started.
            intent.putExtra(KEY_TEXT, String.format("Не забудьте оплатить штраф на %s руб. от %s.",
                    Helper.formatFloatSum(if (fine.hasDiscount()) fine.discount_sum ?: 0F else fine.sum ?: 0F),
                    Helper.dateToStringByFormat(Helper.parseDate(fine.date)!!, "dd MMMM yyyy")))

            intent.putExtra(KEY_FINE, fineId)
            intent.putExtra(KEY_REQS, reqsId)

            startPushService(intent)
        }

        /**
         * Only this helper sets KEY_LINK, using the URL the caller passes in, alongside the LINK
         * type.
         */
        fun generateLinkPush(url: String) {
            val intent = Intent(ApplicationContext.currentContext, GcmIntentService::class.java)
            intent.action = "com.google.android.c2dm.intent.RECEIVE"
            intent.addCategory("app.shtrafy_gibdd.ru")

            intent.putExtra("message_type", "gcm")
            intent.putExtra(KEY_NOTIFICATION_TYPE, GcmIntentService.NotificationType.LINK.id)
            intent.putExtra(KEY_TITLE, "Обновление")
            intent.putExtra(KEY_TEXT, "Мы обновили наше приложение и теперь оно работает стабильнее, быстрее и появились новые ")

            intent.putExtra(KEY_LINK, url)

            startPushService(intent)
        }

        /**
         * Both lists are joined with "," into single extras. An empty list gives whatever
         * Helper.join returns for no elements.
         */
        fun generateRemindFinesCancelPayPush(reqs: List<String>, fines: List<String>) {
            val intent = Intent(ApplicationContext.currentContext, GcmIntentService::class.java)
            intent.action = "com.google.android.c2dm.intent.RECEIVE"
            intent.addCategory("app.shtrafy_gibdd.ru")

            intent.putExtra("message_type", "gcm")
            intent.putExtra(KEY_NOTIFICATION_TYPE, GcmIntentService.NotificationType.REMIND_FINES_CANCEL_PAY.id)
            intent.putExtra(KEY_TITLE, ApplicationContext.app.getString(R.string.push_title_fines_cancel_pay))
            intent.putExtra(KEY_TEXT, ApplicationContext.app.getString(R.string.push_message_fines_cancel_pay))
            intent.putExtra(KEY_FINE, Helper.join(fines, ","))
            intent.putExtra(KEY_REQS, Helper.join(reqs, ","))

            startPushService(intent)
        }

        fun generateExtNotificationsExpirePush() {
            val intent = Intent(ApplicationContext.currentContext, GcmIntentService::class.java)
            intent.action = "com.google.android.c2dm.intent.RECEIVE"
            intent.addCategory("app.shtrafy_gibdd.ru")

            intent.putExtra("message_type", "gcm")
            intent.putExtra(KEY_NOTIFICATION_TYPE, GcmIntentService.NotificationType.EXT_NOTIFICATIONS_EXPIRE.id)
            intent.putExtra(KEY_TITLE, ApplicationContext.app.getString(R.string.push_title_ext_notifications_expire))
            intent.putExtra(KEY_TEXT, ApplicationContext.app.getString(R.string.push_message_ext_notifications_expire))

            startPushService(intent)
        }

        fun generateRemindMonthAnalyticsPush() {
            val intent = Intent(ApplicationContext.currentContext, GcmIntentService::class.java)
            intent.action = "com.google.android.c2dm.intent.RECEIVE"
            intent.addCategory("app.shtrafy_gibdd.ru")

            intent.putExtra("message_type", "gcm")
            intent.putExtra(KEY_NOTIFICATION_TYPE, GcmIntentService.NotificationType.REMIND_MONTH_ANALYTICS.id)
            intent.putExtra(KEY_TITLE, ApplicationContext.app.getString(R.string.push_title_month_analytics))
            intent.putExtra(KEY_TEXT, ApplicationContext.app.getString(R.string.push_message_month_analytics))

            startPushService(intent)
        }

        /**
         * On Android O and later, startForegroundService obliges the service to call
         * startForeground soon after it starts. onCreate does that under the same version check.
         * Below O, a plain startService is used and no foreground notification is posted.
         */
        private fun startPushService(intent: Intent) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ApplicationContext.currentContext.startForegroundService(intent)
            } else {
                ApplicationContext.currentContext.startService(intent)
            }
        }

        /**
         * A new intent is built on every access, so callers never share or change one instance.
         */
        val firstStartIntent: Intent
            get() {
                val intent = Intent(ApplicationContext.currentContext, GcmIntentService::class.java)
                intent.action = "com.google.android.c2dm.intent.RECEIVE"
                intent.addCategory("app.shtrafy_gibdd.ru")

                intent.putExtra("message_type", "gcm")
                intent.putExtra(KEY_NOTIFICATION_TYPE, GcmIntentService.NotificationType.FIRST_START.id)
                intent.putExtra(KEY_TITLE, ApplicationContext.app.getString(R.string.push_title_first_start))
                intent.putExtra(KEY_TEXT, ApplicationContext.app.getString(R.string.push_message_first_start))

                return intent
            }
    }

    /**
     * onMessage drops these types when paid-subscription mode is on and a subscription is needed.
     * Every other type still reaches sendNotification under that condition.
     */
    private val mExtNotificationsBlockedList = listOf(
            NotificationType.FINE_WILL_OUTSTAND,
            NotificationType.FINE_OUTSTAND,
            NotificationType.FINES_OUTSTAND_REMINDER,
            NotificationType.FSSP_PUSH,
            NotificationType.FSSP_OLD_PUSH
    )

    /**
     * onCreate runs before the first onHandleIntent, so the foreground state is in place before
     * any message is processed.
     */
    override fun onCreate() {
        super.onCreate()

        // The foreground notification id comes from the last four digits of the clock plus one. It
        // always lies in 1..10000; for example, a millisecond count ending in 12345 gives 2346.
        val requestId = (System.currentTimeMillis() % 10000).toInt() + 1

        // The channel and startForeground are needed only on Android O and later, which matches
        // the version in which startPushService uses startForegroundService.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // createNotificationChannel with an id that already exists adds no second channel, so
            // repeating this on every service creation is harmless.
            val channel = NotificationChannel(
                    CHANNEL_ID,
                    "Сообщения о штрафах",
                    NotificationManager.IMPORTANCE_DEFAULT)
            channel.setShowBadge(true)
            manager.createNotificationChannel(channel)

            //noinspection NewApi
            val notification = Notification.Builder(this, CHANNEL_ID)
                    .build()

            // Calling startForeground here meets the deadline set by startForegroundService. The
            // random id keeps this notification apart from one posted earlier, unless two
            // creations land on the same id.
            startForeground(requestId, notification)
        }
    }

    /**
     * A null intent returns at once and skips completeWakefulIntent. Every non-null intent reaches
     * that call, whichever branch runs.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) return

        val extras = intent.extras

        // When extras are null or empty, nothing is classified or shown, and only the wakeful
        // completion runs.
        if (extras != null && !extras.isEmpty) {
            val gcm = GoogleCloudMessaging.getInstance(this)
            val messageType = gcm.getMessageType(intent)

            // Send errors and server-side deletions are only logged. Any other message type
            // matches no branch, so nothing happens for it.
            if (messageType != null) {
                when (messageType) {
                    GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR ->
                        Log.w("MESSAGE_TYPE_SEND_ERROR", "Send error: " + extras.toString())
                    GoogleCloudMessaging.MESSAGE_TYPE_DELETED ->
                        Log.w("MESSAGE_TYPE_DELETED", "Deleted messages on server: " + extras.toString())
                    GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE ->
                        onMessage(extras)
                }
            }
        }

        // This releases the wake lock that a WakefulBroadcastReceiver may have taken for this
        // intent. Intents built by the companion helpers were started directly, so they carry no
        // such lock.
        WakefulBroadcastReceiver.completeWakefulIntent(intent)
    }

    /**
     * Before any check, the raw bundle is logged and sent to analytics under the label "raw_" plus
     * the user uid, so even rejected payloads are recorded.
     */
    private fun onMessage(extras: Bundle) {
        Log.d("onMessage", "onMessage: " + extras.toString())

        ApplicationContext.app.analyticsService.send("push", "raw_" + ApplicationContext.userData.uid, extras.toString())

        val eventIdSerialized = extras.getString(GcmIntentService.KEY_NOTIFICATION_TYPE)
        // TextUtils.isDigitsOnly returns true for an empty string. An empty type therefore gets
        // past this check, finds no match in getValueById, and is logged as an unknown event id.
        if (eventIdSerialized != null && TextUtils.isDigitsOnly(eventIdSerialized)) {
            val eventId = NotificationType.getValueById(eventIdSerialized)
            if (eventId != null) {

                // All three conditions must hold for a message to be dropped. For example, with
                // paid mode on and a subscription needed, FSSP_PUSH returns here with no
                // notification, while NEW_FINES still goes on to sendNotification.
                if (BillingController.paySubsciptionsModeEnabled()
                        && BillingController.needSubscription() && mExtNotificationsBlockedList.contains(eventId)) {
                    return
                }

                sendNotification(eventId, extras)
            } else {
                Log.w("onMessage", "Unknown event id: " + eventIdSerialized)
            }
        } else {
            Log.w("onMessage", "Invalid event id: " + eventIdSerialized)
        }
    }

    /**
     * Passes the type's string id rather than the enum, together with this service as the context
     * and the unchanged bundle.
     */
    private fun sendNotification(notificationId: NotificationType, extras: Bundle) {
        NotificationHelper.notifyUser(this, notificationId.id, extras)
    }
}
