/*
 * Firebase messaging service that also holds local push builders. An incoming message hands its
 * data map straight to NotificationHelper.notifyUser. Each generate* function in the companion
 * builds a Bundle under the same KEY_* names, with notification_type set to the type's numeric id
 * as a string. It then calls the bundle overload of notifyUser with the application context, so
 * local reminders and server pushes reach the helper in the same shape. onNewToken and
 * PushManager.register both write the device token to BaseApplicationContext.
 */
package org.brirodor.finesNotCommercial.push

import androidx.core.os.bundleOf
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper
import org.brirodor.finesNotCommercial.utils.NotificationHelper

/**
 * Receives push messages (the newer form of gcm/GcmIntentService) and hands their data to
 * NotificationHelper. The generate* helpers post the app's local reminders through the same path.
 */
class PushIntentService : FirebaseMessagingService() {

    /** The numeric id is what arrives in the notification_type field; ids are unique. */
    enum class NotificationType(id: Int) {
        FIRST_START(100),
        NEW_FINES(1),
        FINE_WILL_OUTSTAND(2),
        FINE_OUTSTAND(3),
        FINES_OUTSTAND_REMINDER(4),
        FINE_DISCOUNT(5),
        GRACE_PERIOD_EXPIRES(6),
        INFO(7),
        SUBSCRIPTION(8),
        ANSWER(9),
        LINK(10),
        TAX(107),
        SUBSCRIPTIONS_BY_EMAIL(101),
        CHECK_FINES_BY_DRIVER(102),
        REMIND_DEFER_FINE(103),
        REMIND_FINES_CANCEL_PAY(104),
        REMIND_MONTH_ANALYTICS(105),
        EXT_NOTIFICATIONS_EXPIRE(106),
        AUTOPAY_ORDER_RECEIPT(11),
        AUTOPAY_FAILED_FIRST(12),
        AUTOPAY_FAILED_LAST(13),
        AUTOPAY_APPROVE(14),
        FSSP_PUSH(322),
        /**
         * FSSP_OLD_PUSH and FSSP_PUSH differ only by a trailing digit; getValueById compares whole
         * strings, so neither id ever matches the other.
         */
        FSSP_OLD_PUSH(3224),
        OPEN_NALOGI(108),
        TAX_INFO(109),
        ACTION_PUSH(110),
        REDEMPTION_FINES(111),
        RECENT_FINE(112),
        UPDATE_PUSHES_FROM_FIREBASE(113),
        ABANDONED_ORDER_10MIN(114),
        ABANDONED_ORDER_EVENING(115),
        ABANDONED_ORDER_MORNING(116),
        EMAIL_SKIP(117),
        STATUS_OSAGO_VALID1(118),
        STATUS_OSAGO_VALID4(119),
        STATUS_OSAGO_VALID7(120),
        STATUS_OSAGO_VALID45(121),
        YANDEX_USER_DATA(122),
        YANDEX_OSAGO(123),
        YANDEX_TAXES(124),
        YANDEX_HOME(125),
        YANDEX_DOCUMENTS(126),
        YANDEX_NEW_AUTO(127),
        YANDEX_NEW_DRIVER(128);

        /**
         * The constructor's Int is kept only as its decimal string, because push data and bundles
         * carry the type as text; TAX, for example, becomes "107".
         */
        val id: String = id.toString()

        companion object {
            // Linear scan over every constant with exact string comparison; an unknown id, or one
            // written differently such as "07" or " 7", returns null.
            fun getValueById(id: String): NotificationType? = values().firstOrNull { it.id == id }
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // The raw data map is passed on unchanged, and no parsing or filtering happens here.
        NotificationHelper.notifyUser(this, message.data)
    }

    /** The push service's new token for this device replaces the one kept. */
    override fun onNewToken(token: String) {
        // Overwritten on every token refresh, with no comparison to the previous value.
        BaseApplicationContext.deviceToken = token
    }

    companion object {
        const val KEY_TITLE = "title"
        const val KEY_TEXT = "text"
        const val KEY_REQS = "reqs_id"
        const val KEY_FINE = "fine_id"
        const val KEY_NOTIFICATION_TYPE = "notification_type"
        const val KEY_IS_PUSH = "KEY_IS_PUSH"

        /**
         * Resolves a string resource through the application context, so the generators need no
         * activity.
         */
        private fun text(res: Int): String = BaseApplicationContext.app.getString(res)

        private fun post(type: NotificationType, title: String, text: String, vararg extras: Pair<String, String>) {
            // The type id and texts are put first and the extras are spread after them; bundleOf
            // puts entries in order, so an extra that reused KEY_TITLE, KEY_TEXT or
            // KEY_NOTIFICATION_TYPE would overwrite the earlier value.
            val bundle = bundleOf(KEY_NOTIFICATION_TYPE to type.id, KEY_TITLE to title, KEY_TEXT to text, *extras)
            NotificationHelper.notifyUser(BaseApplicationContext.app, type.id, bundle)
        }

        private fun postOnboarding(title: String, text: String) {
            // Every onboarding push goes out as EMAIL_SKIP through notifyUserOnboarding, and its
            // bundle has no notification_type entry, unlike the bundles built by post.
            NotificationHelper.notifyUserOnboarding(BaseApplicationContext.app, NotificationType.EMAIL_SKIP,
                bundleOf(KEY_TITLE to title, KEY_TEXT to text))
        }

        fun generateSubscriptionByEmailPush() = post(NotificationType.SUBSCRIPTIONS_BY_EMAIL,
            text(R.string.push_title_subscriptions_by_email), text(R.string.push_message_subscriptions_by_email))

        fun generateRemindMonthAnalyticsPush() = post(NotificationType.REMIND_MONTH_ANALYTICS,
            text(R.string.push_title_month_analytics), text(R.string.push_message_month_analytics))

        /**
         * The INN recheck reuses the TAX type and the generic attention title.
         */
        fun generateInnRecheckPush() = post(NotificationType.TAX, text(R.string.attention), text(R.string.push_message_inn))

        fun generateCheckFinesByDriverPush() = post(NotificationType.CHECK_FINES_BY_DRIVER,
            text(R.string.push_title_check_fines_by_driver), text(R.string.push_message_check_fines_by_driver))

        fun generateExtNotificationsExpirePush() = post(NotificationType.EXT_NOTIFICATIONS_EXPIRE,
            text(R.string.push_title_ext_notifications_expire), text(R.string.push_message_ext_notifications_expire))

        fun generateRemindDeferFinePush(reqsId: String, fineId: String) {
            // Without a cached fine there is no amount for the text, so no push is sent.
            val fine = FineData.getCashed(fineId) ?: return
            // A discounted fine uses discount_sum and any other fine uses sum; a missing value
            // becomes 0F, so the text would then show a zero amount.
            val sum = if (fine.hasDiscount()) fine.discount_sum ?: 0F else fine.sum ?: 0F
            // Title and body are fixed Russian strings rather than resources; the reqs and fine
            // ids go along so the notification can point at that fine.
            post(NotificationType.REMIND_DEFER_FINE, "Напоминание о штрафе ГИБДД",
                String.format("Не забудьте оплатить штраф на %s руб.", Helper.formatFloatSum(sum)), KEY_REQS to reqsId, KEY_FINE to fineId)
        }

        /** [reqs] and [fines] go out as comma-separated ids, as a server push carries them. */
        fun generateRemindFinesCancelPayPush(reqs: List<String>, fines: List<String>) = post(NotificationType.REMIND_FINES_CANCEL_PAY,
            text(R.string.push_title_fines_cancel_pay), text(R.string.push_message_fines_cancel_pay),
            KEY_REQS to reqs.joinToString(","), KEY_FINE to fines.joinToString(","))

        /**
         * type is used as given, so this builder serves whatever NotificationType the caller
         * passes.
         */
        fun generateAbandonOrderPush(reqs: List<String>, fines: List<String>, type: NotificationType) {
            // An empty list also counts as one, so zero or one fine gets the singular texts and
            // two or more get the plural texts.
            val one = fines.size <= 1
            post(type,
                text(if (one) R.string.push_title_abandon_order_fine else R.string.push_title_abandon_order_fines),
                text(if (one) R.string.push_message_abandon_order_fine else R.string.push_message_abandon_order_fines),
                KEY_REQS to reqs.joinToString(","), KEY_FINE to fines.joinToString(","))
        }

        fun generatePolicyExpirationPush(carNumber: String, daysUntilExpiry: Int, policyExpiryDate: Long, utm: String) {
            // Days 1, 4 and 7 have their own types and titles. Any other value, including 0,
            // negatives and 45, falls to the 45-day texts. Days 4 and 7 share a message resource
            // and differ only in title.
            val (type, title, message) = when (daysUntilExpiry) {
                1 -> Triple(NotificationType.STATUS_OSAGO_VALID1, R.string.push_message_policy_expires_title_1_day, R.string.push_message_policy_expires_1_day)
                4 -> Triple(NotificationType.STATUS_OSAGO_VALID4, R.string.push_message_policy_expires_title_4_days, R.string.push_message_policy_expires)
                7 -> Triple(NotificationType.STATUS_OSAGO_VALID7, R.string.push_message_policy_expires_title_7_days, R.string.push_message_policy_expires)
                else -> Triple(NotificationType.STATUS_OSAGO_VALID45, R.string.push_message_policy_expires_title_45_days, R.string.push_message_policy_expires_45_days)
            }
            // The extra keys are the same strings as MainActivity.KEY_AUTO_NUMBER and KEY_UTM. The
            // expiry time is sent as the decimal string of its Long.
            post(type, text(title), text(message), "key_auto_number" to carNumber,
                "policy_expiry_date" to policyExpiryDate.toString(), "key_utm" to utm)
        }

        /**
         * This function and the resume one below send identical first-start texts, so the two
         * differ only in who calls them.
         */
        fun generateOnboardingSkipEmailPush() = postOnboarding(text(R.string.push_title_first_start), text(R.string.push_message_first_start))

        fun generateOnboardingResumePush() = postOnboarding(text(R.string.push_title_first_start), text(R.string.push_message_first_start))

        /** [day] is the day after install the reminder belongs to (0, 1, 3 or 7). */
        fun generateOnboardingPush(day: Int) = postOnboarding(text(R.string.push_title_first_start), text(R.string.push_message_first_start))
    }
}
