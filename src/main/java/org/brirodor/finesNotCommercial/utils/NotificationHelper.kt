/*
 * Turns incoming push payloads into Android notifications and runs the app's push-permission flow.
 * The map entry point picks either a numeric notification_type or a parsed yamp deeplink, then
 * hands a Bundle to notifyUser(context, id, extras). That method checks and decorates the text,
 * picks a target screen and action buttons through the get*Intent builders and their PendingIntent
 * wrappers, and posts either a plain or a custom-layout notification on the "shtrafy" channel.
 * Every builder except the link one targets SplashActivity and names the destination in
 * KEY_SHOW_FRAGMENT. launchPushSettings sets the PUSH_SYSTEM_SETTINGS_SHOWN preference and
 * checkPushStatus later clears it, running UpdatePushSubscriptionsTask when system notifications
 * are on but no subscription is active.
 */
package org.brirodor.finesNotCommercial.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.widget.RemoteViews
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonSyntaxException
import java.util.Calendar
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.database.entities.SubscriptionData
import org.brirodor.finesNotCommercial.data.network.BaseResponse
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.InnCountUseCase
import org.brirodor.finesNotCommercial.extention.StsStatus
import org.brirodor.finesNotCommercial.extention.getStsStatus
import org.brirodor.finesNotCommercial.push.PushIntentService
import org.brirodor.finesNotCommercial.push.yandex.YandexPush
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.onboarding.OnboardingActivity
import org.brirodor.finesNotCommercial.ui.splash.SplashActivity

/**
 * Has no mutable fields. The notification functions read their inputs from the Context and Bundle
 * they are given and from BaseApplicationContext.
 */
object NotificationHelper {
    /**
     * Resolved from Koin when the object is first initialized, so the first access to
     * NotificationHelper throws if Koin has not been started. Only sendLaunchMetrics calls it.
     */
    internal val innCountUseCase: InnCountUseCase = KoinJavaComponent.getKoin().get()

    /**
     * Scheme prefixes checked by getLinkIntent. The comparison is case-sensitive.
     */
    private const val HTTP = "http://"
    private const val HTTPS = "https://"
    /**
     * Compared for exact string equality against the yamp payload's data.deeplink in
     * notifyUser(context, data). A trailing slash or a query string gives no match and no
     * notification.
     */
    private const val YANDEX_DOCUMENTS_URL = "exampleapp://app.example/documents"
    private const val YANDEX_HOME_URL = "exampleapp://app.example/home"
    private const val YANDEX_NEW_AUTO_URL = "exampleapp://app.example/new_car"
    private const val YANDEX_NEW_DRIVER_URL = "exampleapp://app.example/new_driver"
    private const val YANDEX_OSAGO_URL = "exampleapp://app.example/osago"
    /**
     * Compared with YandexPush.extra. A match triggers sendLaunchMetrics whether or not the same
     * push also carries a deeplink.
     */
    private const val YANDEX_SILENT_LAUNCH = "Silent_launch"
    private const val YANDEX_TAXES_URL = "exampleapp://app.example/taxes"
    private const val YANDEX_URL = "exampleapp://app.example"
    private const val YANDEX_USER_DATA_URL = "exampleapp://app.example/contacts"

    /**
     * Wraps getFineIntent for an action button. All these screen intents share one component and
     * have no action or data, so the system tells their PendingIntents apart only by request code.
     * A random code gives each button its own PendingIntent, so FLAG_UPDATE_CURRENT does not
     * overwrite the extras of another button, or of the content intent that uses notificationId,
     * unless two random codes happen to match. FLAG_IMMUTABLE keeps the extras fixed once created.
     */
    private fun getFineMorePending(context: Context?, notificationId: Int, extras: Bundle, notificationType: String, notificationTypeName: String) : PendingIntent {
        return PendingIntent.getActivity(context, Random().nextInt() + 1, getFineIntent(context, notificationId, extras, notificationType, notificationTypeName), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Same wrapping as getFineMorePending, but for the tax screen. It takes no extras, so no
     * tax_id reaches that screen.
     */
    private fun getTaxMorePending(context: Context?, notificationId: Int, notificationType: String, notificationTypeName: String) : PendingIntent {
        return PendingIntent.getActivity(context, Random().nextInt() + 1, getTaxIntent(context, notificationId, notificationType, notificationTypeName), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Wraps the fines list intent. Used when the fine_id extra lists more than one id.
     */
    private fun getFinesMorePending(context: Context?, notificationId: Int, extras: Bundle, notificationType: String, notificationTypeName: String) : PendingIntent {
        return PendingIntent.getActivity(context, Random().nextInt() + 1, getFinesIntent(context, notificationId, extras, notificationType, notificationTypeName), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Wraps the single-fine payment intent for a Pay button.
     */
    private fun getFinePayPending(context: Context?, notificationId: Int, extras: Bundle, notificationType: String, notificationTypeName: String) : PendingIntent {
        return PendingIntent.getActivity(context, Random().nextInt() + 1, getFinePayIntent(context, notificationId, extras, notificationType, notificationTypeName), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Wraps the tax payment intent, which copies tax_id from the push extras.
     */
    private fun getTaxPayPending(context: Context?, notificationId: Int, extras: Bundle, notificationType: String, notificationTypeName: String) : PendingIntent {
        return PendingIntent.getActivity(context, Random().nextInt() + 1, getTaxPayIntent(context, notificationId, extras, notificationType, notificationTypeName), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Wraps the multi-fine payment intent. Used for the Pay button when fine_id holds several ids.
     */
    private fun getFinesPayPending(context: Context?, notificationId: Int, extras: Bundle, notificationType: String, notificationTypeName: String) : PendingIntent {
        return PendingIntent.getActivity(context, Random().nextInt() + 1, getFinesPayIntent(context, notificationId, extras, notificationType, notificationTypeName), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun getHomeIntent(context: Context?, notificationId: Int, notificationType: String, notificationTypeName: String) : Intent {
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("KEY_IS_PUSH", true)
        intent.putExtra("KEY_NOTIFICATION_ID", notificationId)
        intent.putExtra("notification_type", notificationType)
        intent.putExtra("notification_name", notificationTypeName)
        intent.putExtra("KEY_SHOW_FRAGMENT", "VALUE_SHOW_HOME")
        return intent
    }

    /**
     * Requires a "link" extra. The !! throws NullPointerException when it is absent, and that
     * exception escapes notifyUser before anything is posted.
     */
    private fun getLinkIntent(extras: Bundle) : Intent {
        var link = extras.getString("link")!!
        if (!link.startsWith(HTTP) && !link.startsWith(HTTPS)) {
            link = HTTPS + link
        }
        // This intent names no component, so the system picks whichever app handles the URI
        // instead of SplashActivity. notifyUser still adds its push extras to it.
        return Intent(Intent.ACTION_VIEW, Uri.parse(link))
    }

    private fun getAccountIntent(context: Context?, notificationId: Int, notificationType: String, notificationTypeName: String) : Intent {
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("KEY_IS_PUSH", true)
        intent.putExtra("notification_type", notificationType)
        intent.putExtra("notification_name", notificationTypeName)
        intent.putExtra("KEY_NOTIFICATION_ID", notificationId)
        intent.putExtra("KEY_SHOW_FRAGMENT", "VALUE_SHOW_ACCOUNT")
        return intent
    }

    /**
     * Shared destination for EXT_NOTIFICATIONS_EXPIRE and SUBSCRIPTIONS_BY_EMAIL pushes.
     */
    private fun getSubscriptionByEmailIntent(context: Context?, notificationId: Int, notificationType: String, notificationTypeName: String) : Intent {
        val intent = Intent(context, SplashActivity::class.java)
        // CLEAR_TASK and the push extras follow the same pattern in each SplashActivity builder
        // here. KEY_SHOW_FRAGMENT is the only value that selects the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("KEY_IS_PUSH", true)
        intent.putExtra("notification_type", notificationType)
        intent.putExtra("notification_name", notificationTypeName)
        intent.putExtra("KEY_NOTIFICATION_ID", notificationId)
        intent.putExtra("KEY_SHOW_FRAGMENT", "VALUE_SHOW_SUBSCRIPTIONS")
        return intent
    }

    /**
     * Target of REMIND_MONTH_ANALYTICS pushes.
     */
    private fun getMonthAnalyticsIntent(context: Context?, notificationId: Int, notificationType: String, notificationTypeName: String) : Intent {
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("KEY_IS_PUSH", true)
        intent.putExtra("notification_type", notificationType)
        intent.putExtra("notification_name", notificationTypeName)
        intent.putExtra("KEY_NOTIFICATION_ID", notificationId)
        intent.putExtra("KEY_SHOW_FRAGMENT", "VALUE_SHOW_MONTH_ANALYTICS")
        return intent
    }

    /**
     * Target of YANDEX_USER_DATA pushes, which come from the contacts deeplink.
     */
    private fun getUserDataIntent(context: Context?, notificationId: Int, notificationType: String, notificationTypeName: String) : Intent {
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("KEY_IS_PUSH", true)
        intent.putExtra("notification_type", notificationType)
        intent.putExtra("notification_name", notificationTypeName)
        intent.putExtra("KEY_NOTIFICATION_ID", notificationId)
        intent.putExtra("KEY_SHOW_FRAGMENT", "VALUE_SHOW_USER_DATA")
        return intent
    }

    /**
     * Used for AUTOPAY_ORDER_RECEIPT pushes and single-id REDEMPTION_FINES pushes. fine_id and
     * reqs_id are copied as strings and become null extras when the push lacks them.
     */
    private fun getArchivedFineIntent(context: Context?, notificationId: Int, extras: Bundle, notificationType: String, notificationTypeName: String) : Intent {
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("KEY_IS_PUSH", true)
        intent.putExtra("notification_type", notificationType)
        intent.putExtra("notification_name", notificationTypeName)
        intent.putExtra("KEY_NOTIFICATION_ID", notificationId)
        intent.putExtra("KEY_SHOW_FRAGMENT", "VALUE_SHOW_ARCHIVED_FINE")
        intent.putExtra("fine_id", extras.getString("fine_id"))
        intent.putExtra("reqs_id", extras.getString("reqs_id"))
        return intent
    }

    /**
     * Archive list for REDEMPTION_FINES pushes that name several fines. It passes no ids, only the
     * screen key.
     */
    private fun getArchivedFinesIntent(context: Context?, notificationId: Int, notificationType: String, notificationTypeName: String) : Intent {
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("KEY_IS_PUSH", true)
        intent.putExtra("notification_type", notificationType)
        intent.putExtra("notification_name", notificationTypeName)
        intent.putExtra("KEY_NOTIFICATION_ID", notificationId)
        intent.putExtra("KEY_SHOW_FRAGMENT", "VALUE_SHOW_ARCHIVE")
        return intent
    }

    /**
     * The most shared destination. Single-fine NEW_FINES, FINE_DISCOUNT and RECENT_FINE pushes
     * open it, as do FINE_WILL_OUTSTAND, the autopay types and the overdue and FSSP group. Its
     * PendingIntent form also backs the Show button of the custom layout.
     */
    private fun getFineIntent(context: Context?, notificationId: Int, extras: Bundle, notificationType: String, notificationTypeName: String) : Intent {
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("KEY_IS_PUSH", true)
        intent.putExtra("notification_type", notificationType)
        intent.putExtra("notification_name", notificationTypeName)
        intent.putExtra("KEY_NOTIFICATION_ID", notificationId)
        intent.putExtra("KEY_SHOW_FRAGMENT", "VALUE_SHOW_FINE")
        // For a single-fine push, fine_id holds one id, possibly followed by a trailing comma, and
        // is passed on unchanged.
        intent.putExtra("fine_id", extras.getString("fine_id"))
        intent.putExtra("reqs_id", extras.getString("reqs_id"))
        return intent
    }

    /**
     * Fines list screen. fine_id is passed whole, so a comma-separated value such as "a,b" reaches
     * the screen as one string.
     */
    private fun getFinesIntent(context: Context?, notificationId: Int, extras: Bundle, notificationType: String, notificationTypeName: String) : Intent {
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("KEY_IS_PUSH", true)
        intent.putExtra("notification_type", notificationType)
        intent.putExtra("notification_name", notificationTypeName)
        intent.putExtra("KEY_NOTIFICATION_ID", notificationId)
        intent.putExtra("KEY_SHOW_FRAGMENT", "VALUE_SHOW_FINES")
        intent.putExtra("fine_id", extras.getString("fine_id"))
        intent.putExtra("reqs_id", extras.getString("reqs_id"))
        return intent
    }

    /**
     * Tax screen with no tax id. Used by OPEN_NALOGI, TAX_INFO and YANDEX_TAXES pushes.
     */
    private fun getTaxIntent(context: Context?, notificationId: Int, notificationType: String, notificationTypeName: String) : Intent {
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("KEY_IS_PUSH", true)
        intent.putExtra("notification_type", notificationType)
        intent.putExtra("notification_name", notificationTypeName)
        intent.putExtra("KEY_NOTIFICATION_ID", notificationId)
        intent.putExtra("KEY_SHOW_FRAGMENT", "VALUE_SHOW_TAX")
        return intent
    }

    /**
     * Single-fine payment screen, carrying the fine and reqs ids.
     */
    private fun getFinePayIntent(context: Context?, notificationId: Int, extras: Bundle, notificationType: String, notificationTypeName: String) : Intent {
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("KEY_IS_PUSH", true)
        intent.putExtra("notification_type", notificationType)
        intent.putExtra("notification_name", notificationTypeName)
        intent.putExtra("KEY_NOTIFICATION_ID", notificationId)
        intent.putExtra("KEY_SHOW_FRAGMENT", "VALUE_SHOW_PAYMENT_FINE")
        intent.putExtra("fine_id", extras.getString("fine_id"))
        intent.putExtra("reqs_id", extras.getString("reqs_id"))
        return intent
    }

    /**
     * Tax payment screen. tax_id is the only push field it forwards.
     */
    private fun getTaxPayIntent(context: Context?, notificationId: Int, extras: Bundle, notificationType: String, notificationTypeName: String) : Intent {
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("KEY_IS_PUSH", true)
        intent.putExtra("notification_type", notificationType)
        intent.putExtra("notification_name", notificationTypeName)
        intent.putExtra("KEY_NOTIFICATION_ID", notificationId)
        intent.putExtra("KEY_SHOW_FRAGMENT", "VALUE_SHOW_PAYMENT_TAX")
        intent.putExtra("tax_id", extras.getString("tax_id"))
        return intent
    }

    /**
     * Multi-fine payment screen. It is also the content target of the three ABANDONED_ORDER types,
     * which get no action buttons.
     */
    private fun getFinesPayIntent(context: Context?, notificationId: Int, extras: Bundle, notificationType: String, notificationTypeName: String) : Intent {
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("KEY_IS_PUSH", true)
        intent.putExtra("notification_type", notificationType)
        intent.putExtra("notification_name", notificationTypeName)
        intent.putExtra("KEY_NOTIFICATION_ID", notificationId)
        intent.putExtra("KEY_SHOW_FRAGMENT", "VALUE_SHOW_PAYMENT_FINES")
        intent.putExtra("fine_id", extras.getString("fine_id"))
        intent.putExtra("reqs_id", extras.getString("reqs_id"))
        println("here1 getFinesPayIntent")
        return intent
    }

    /**
     * Fallback for ids that match no branch in notifyUser. It opens the fines list and forwards no
     * fine ids from extras.
     */
    private fun getUnknownIntent(context: Context?, notificationId: Int, extras: Bundle, notificationType: String, notificationTypeName: String) : Intent {
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("KEY_IS_PUSH", true)
        intent.putExtra("notification_type", notificationType)
        intent.putExtra("notification_name", notificationTypeName)
        intent.putExtra("KEY_NOTIFICATION_ID", notificationId)
        intent.putExtra("KEY_SHOW_FRAGMENT", "VALUE_SHOW_FINES")
        return intent
    }

    /**
     * Target of YANDEX_NEW_AUTO pushes.
     */
    private fun getAddAutoIntent(context: Context?, notificationId: Int, notificationType: String, notificationTypeName: String) : Intent {
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("KEY_IS_PUSH", true)
        intent.putExtra("notification_type", notificationType)
        intent.putExtra("notification_name", notificationTypeName)
        intent.putExtra("KEY_NOTIFICATION_ID", notificationId)
        intent.putExtra("KEY_SHOW_FRAGMENT", "VALUE_SHOW_ADD_AUTO")
        return intent
    }

    /**
     * Shared by CHECK_FINES_BY_DRIVER and YANDEX_NEW_DRIVER pushes.
     */
    private fun getAddDriverIntent(context: Context?, notificationId: Int, notificationType: String, notificationTypeName: String) : Intent {
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("KEY_IS_PUSH", true)
        intent.putExtra("notification_type", notificationType)
        intent.putExtra("notification_name", notificationTypeName)
        intent.putExtra("KEY_NOTIFICATION_ID", notificationId)
        intent.putExtra("KEY_SHOW_FRAGMENT", "VALUE_SHOW_ADD_DRIVER")
        return intent
    }

    /**
     * Target of YANDEX_DOCUMENTS pushes. It opens the screen keyed VALUE_SHOW_MORE.
     */
    private fun getDocumentsIntent(context: Context?, notificationId: Int, notificationType: String, notificationTypeName: String) : Intent {
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("KEY_IS_PUSH", true)
        intent.putExtra("notification_type", notificationType)
        intent.putExtra("notification_name", notificationTypeName)
        intent.putExtra("KEY_NOTIFICATION_ID", notificationId)
        intent.putExtra("KEY_SHOW_FRAGMENT", "VALUE_SHOW_MORE")
        return intent
    }

    /**
     * Opens the screen keyed VALUE_EXTERNAL_PUSH_DIALOG and forwards the campaign extra, which is
     * null when the push has none.
     */
    private fun getActionPushIntent(context: Context?, notificationId: Int, extras: Bundle, notificationType: String, notificationTypeName: String) : Intent {
        val campaign = extras.getString("campaign")
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("KEY_IS_PUSH", true)
        intent.putExtra("notification_type", notificationType)
        intent.putExtra("notification_name", notificationTypeName)
        intent.putExtra("KEY_NOTIFICATION_ID", notificationId)
        intent.putExtra("KEY_SHOW_FRAGMENT", "VALUE_EXTERNAL_PUSH_DIALOG")
        intent.putExtra("campaign", campaign)
        return intent
    }

    /**
     * Overload that wraps an intent that is already built. notifyUser passes the same intent it
     * later uses for the content tap. The PendingIntent is created at this point, so extras added
     * to that intent afterwards do not reach this button.
     */
    private fun getFineMorePending(context: Context?, intent: Intent) : PendingIntent {
        return PendingIntent.getActivity(context, Random().nextInt() + 1, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Plain OSAGO screen for YANDEX_OSAGO pushes, with no car number and no utm.
     */
    private fun getOsagoIntent(context: Context?, notificationId: Int, notificationType: String, notificationTypeName: String): Intent{
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("KEY_IS_PUSH", true)
        intent.putExtra("KEY_NOTIFICATION_ID", notificationId)
        intent.putExtra("notification_type", notificationType)
        intent.putExtra("notification_name", notificationTypeName)
        intent.putExtra("KEY_SHOW_FRAGMENT", "VALUE_SHOW_OSAGO")
        return intent
    }

    /**
     * Web-view variant for the STATUS_OSAGO types. Here extras comes after notificationType,
     * unlike the other builders. key_utm is written twice and the second put replaces the first,
     * so the screen receives the utm argument, not the push's own key_utm.
     */
    private fun getOsagoIntent(context: Context?, notificationId: Int, notificationType: String, extras: Bundle, notificationTypeName: String, utm: String): Intent{
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("KEY_IS_PUSH", true)
        intent.putExtra("notification_type", notificationType)
        intent.putExtra("notification_name", notificationTypeName)
        intent.putExtra("KEY_NOTIFICATION_ID", notificationId)
        intent.putExtra("KEY_SHOW_FRAGMENT", "VALUE_SHOW_OSAGO_WEB_VIEW")
        intent.putExtra("key_auto_number", extras.getString("key_auto_number"))
        intent.putExtra("key_utm", extras.getString("key_utm", ""))
        intent.putExtra("key_utm", utm)
        return intent
    }

    /**
     * Entry point for raw message data. Each call creates a fresh scope on the main dispatcher
     * that nothing keeps or cancels, so the whole dispatch, including building the notification,
     * runs on the main thread. A numeric notification_type wins. The yamp payload is only
     * considered when notification_type is missing or not all digits, and when both are absent the
     * payload is logged and dropped.
     */
    fun notifyUser(context: Context, data: Map<String, String>) {
        val scope = CoroutineScope(Job() + Dispatchers.Main)
        scope.launch {
            Log.d("onMessage", "onMessage: $data")
            val eventId = data["notification_type"]
            // isDigitsOnly accepts "12" but rejects "-3" or "12a", which then fall through to the
            // yamp check. Every map entry is copied into the Bundle as a string, so numeric fields
            // such as badge are parsed later.
            if (eventId != null && TextUtils.isDigitsOnly(eventId)) {
                val bundle = Bundle()
                data.forEach { (key, value) -> bundle.putString(key,value) }
                notifyUser(context, eventId, bundle)
            } else if (data.containsKey("yamp")) {
                val jsonString = data["yamp"] ?: ""
                var yandexEventId: String? = null
                // The safe cast leaves yandexPush null when fromJson returns anything other than a
                // YandexPush. Every later access goes through ?. so such a push is skipped.
                val yandexPush : YandexPush? = Helper.fromJson<YandexPush>(jsonString, YandexPush::class.java) as? YandexPush
                // A silent-launch push sends metrics without a notification of its own. This check
                // is independent of the deeplink handling below.
                if (yandexPush?.extra == YANDEX_SILENT_LAUNCH) {
                    sendLaunchMetrics()
                }
                // A deeplink that matches none of the listed constants gives a null type, so no
                // notification is posted.
                if (yandexPush?.data?.deeplink != null) {
                    Log.d("yandexPush", yandexPush.data!!.deeplink)
                    // Maps the push deeplink to the matching notification type
                    val notificationType = when (yandexPush.data!!.deeplink) {
                        YANDEX_USER_DATA_URL -> PushIntentService.NotificationType.YANDEX_USER_DATA
                        YANDEX_OSAGO_URL -> PushIntentService.NotificationType.YANDEX_OSAGO
                        YANDEX_TAXES_URL -> PushIntentService.NotificationType.YANDEX_TAXES
                        YANDEX_HOME_URL -> PushIntentService.NotificationType.YANDEX_HOME
                        YANDEX_DOCUMENTS_URL -> PushIntentService.NotificationType.YANDEX_DOCUMENTS
                        YANDEX_NEW_AUTO_URL -> PushIntentService.NotificationType.YANDEX_NEW_AUTO
                        YANDEX_NEW_DRIVER_URL -> PushIntentService.NotificationType.YANDEX_NEW_DRIVER
                        else -> null
                    }
                    // notifyUser(context, id, extras) switches on this id string, so a deeplink
                    // push follows the same branches as a server push of that type.
                    yandexEventId = notificationType?.id
                }
                if (yandexEventId != null) {
                    // A missing title or message becomes an empty string. A blank message makes
                    // notifyUser report show_error and post nothing.
                    val title = yandexPush?.data?.title
                    val text = yandexPush?.data?.message
                    notifyUser(context, yandexEventId,  bundleOf("title" to (title ?: ""), "text" to (text ?: "")))
                }
            } else {
                // Reached when notification_type is absent or non-numeric and there is no yamp
                // key. eventId may be null in the log.
                Log.w("onMessage", "Invalid event id: $eventId")
            }
        }
    }

    /**
     * Builds and posts one notification for a type id, in a fixed order. It derives the id and
     * name, rejects a blank body, decorates the text and may refresh remote config. It then builds
     * the platform notification, picks the content intent and buttons by type, stamps the push
     * extras and posts either the custom layout or the plain builder. Unknown ids still produce a
     * notification through getUnknownIntent.
     */
    fun notifyUser(context: Context, notificationTypeId: String, extras: Bundle) {
        // Returns a nullable type. For an id the enum does not know, the raw string is still used
        // for branching and naming.
        val notificationType = PushIntentService.NotificationType.getValueById(notificationTypeId)
        // Computed as the type ordinal times 100, plus a random value from 0 to Int.MAX_VALUE - 1.
        // For ordinal 3 the base is 300; for an unknown id "57" it is 5700; for a non-numeric
        // unknown id it is 0. Because of the random term, two pushes of the same type usually get
        // different ids and appear side by side instead of replacing each other.
        val notificationId = (notificationType?.ordinal ?: notificationTypeId.toIntOrNull() ?: 0) * 100 + Random().nextInt(Int.MAX_VALUE)
        // The enum name for known types, otherwise text such as notificationType(57). Used for
        // analytics and for the notification_name extra.
        val pushPayloadName = notificationType?.name ?: "notificationType($notificationTypeId)"
        // The safe cast yields null when the service is unavailable. Every later use is
        // null-checked, so in that case nothing is posted but analytics still run.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        // Default target. GRACE_PERIOD_EXPIRES, ANSWER and FINES_OUTSTAND_REMINDER have empty
        // branches below and keep this intent. It gets the push extras at the end but no
        // KEY_SHOW_FRAGMENT and no KEY_NOTIFICATION_ID.
        var intent: Intent = Intent(context, SplashActivity::class.java)
        // Built on every call, before the blank-body check, so the launcher icon is rendered even
        // for pushes that are then rejected.
        val bigPicture = createBigPicture(context)
        // The defaults apply only when the key is missing. A body that is present but blank passes
        // this line and is rejected by the check below.
        val strTitle = extras.getString("title", "")
        var strBody = extras.getString("text", "")
        val badgeMessage = extras.getString("badge")
        // A badge of "3" gives 3. A missing or non-numeric badge gives 0, which setNumber receives
        // unchanged.
        val countBadges = badgeMessage?.toIntOrNull() ?: 0
        var attributes: String
        // Blank bodies are rejected before any decoration or remote-config refresh, with an
        // empty_<name> analytics event. As a result a title-only push is never shown, and an
        // UPDATE_PUSHES_FROM_FIREBASE push with a blank body triggers no refresh.
        if (strBody.isNullOrBlank()) {
            BaseApplicationContext.app.analyticsService.send("push", "show_error", "empty_$pushPayloadName")
            return
        }
        // Decorates the text with emoji depending on the push type
        when (notificationTypeId) {
            // Each decorated type wraps the body first and then searches the wrapped text, so
            // found positions already include the prefix. The prefix here is two UTF-16 units, so
            // a word at index 5 of the raw body is found at index 7. Only the first occurrence
            // gets a marker and the search is case-sensitive, so text without that exact word gets
            // only the wrapping.
            PushIntentService.NotificationType.NEW_FINES.id -> {
                attributes = "\uD83D\uDE94$strBody\uD83D\uDCB0"
                var index = attributes.indexOf("оплатить")
                if (index >= 0) {
                    attributes = StringBuilder(attributes).insert(index, "\u261D\uFE0F ").toString()
                }
                strBody = attributes
            }
            // Same pattern with a different prefix, suffix and search word. The marker goes before
            // the word, not after it.
            PushIntentService.NotificationType.FINE_WILL_OUTSTAND.id -> {
                attributes = "\u2757\uFE0F$strBody\u2757\uFE0F"
                val index = attributes.indexOf("оплаты")
                if (index >= 0) {
                    attributes = StringBuilder(attributes).insert(index, "\uD83D\uDD25\uD83D\uDD5A ").toString()
                }
                strBody = attributes
            }
            // Same pattern again. FINE_OUTSTAND is also in the custom-layout list below, so this
            // decorated strBody becomes the expanded view's text.
            PushIntentService.NotificationType.FINE_OUTSTAND.id -> {
                attributes = "\uD83D\uDEA8$strBody\uD83D\uDEA8"
                val index = attributes.indexOf("срок")
                if (index >= 0) {
                    attributes = StringBuilder(attributes).insert(index, "\uD83D\uDE31 ").toString()
                }
                strBody = attributes
            }
            PushIntentService.NotificationType.GRACE_PERIOD_EXPIRES.id -> {
                // Only a prefix is added here. The marker at the end of the first line comes from
                // the newline insertion below, so a body with no newline gets none.
                strBody = "\u2757\uFE0F$strBody"
                // The marker goes in front of the first newline, which puts it at the end of the
                // first line. savingsIndex is computed after that insertion, so the two steps must stay
                // in this order.
                val index = strBody.indexOf("\n")
                if (index >= 0) {
                    strBody = StringBuilder(strBody).insert(index, "\u2757\uFE0F").toString()
                }
                // Searched in the text as already modified. With no match, the body is left as it
                // is.
                val savingsIndex = strBody.indexOf("Сэкономьте")
                if (savingsIndex >= 0) {
                    strBody = StringBuilder(strBody).insert(savingsIndex, "\uD83D\uDCB0\uFE0F").toString()
                }
            }
            // Like GRACE_PERIOD_EXPIRES, but with a longer prefix and a suffix at the very end. A
            // multi-line body therefore gets one marker before its first newline and one after its
            // last character.
            PushIntentService.NotificationType.FINE_DISCOUNT.id -> {
                strBody = "\uD83D\uDD25\uD83D\uDD5A\uFE0F$strBody\u2757\uFE0F"
                val index = strBody.indexOf("\n")
                if (index >= 0) {
                    strBody = StringBuilder(strBody).insert(index, "\u2757\uFE0F").toString()
                }
                val savingsIndex = strBody.indexOf("Сэкономьте")
                if (savingsIndex >= 0) {
                    strBody = StringBuilder(strBody).insert(savingsIndex, "\uD83D\uDCB0\uFE0F").toString()
                }
            }
        }
        // Runs after the blank check and the decoration, and does not stop the notification. A
        // push of this type that has text is still shown, through getUnknownIntent, because no
        // branch below matches its id.
        if (notificationTypeId == PushIntentService.NotificationType.UPDATE_PUSHES_FROM_FIREBASE.id) {
            startUpdatePushesFromFirebase()
        }
        if (strTitle.isEmpty() && strBody.isEmpty()) {
            return
        }
        // Uses the channel-aware platform builder with the "shtrafy" id. Auto-cancel removes the
        // notification on tap, and BigTextStyle shows the full decorated body when expanded. This
        // builder is posted only for types outside the custom-layout list.
        val builder =
            Notification.Builder(context, "shtrafy").setSmallIcon(R.drawable.ic_notification_small)
                .setLargeIcon(bigPicture).setAutoCancel(true).setContentTitle(strTitle)
                .setContentText(strBody).setBadgeIconType(Notification.BADGE_ICON_LARGE)
                .setNumber(countBadges).setStyle(
                    Notification.BigTextStyle().setBigContentTitle(strTitle).bigText(strBody)
                )
        // 8..21 covers whole hours inclusively, so from 08:00 to 21:59 local time the notification
        // gets default sound and vibration. From 22:00 to 07:59 no defaults are set and vibration
        // is cleared.
        val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        if (currentHour in 8..21) {
            builder.setDefaults(
                Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE
            )
        } else {
            builder.setVibrate(null)
        }
        // Created on every call. Creating a channel whose id already exists does not change the
        // importance the user chose for it.
        val notificationChannel =
            NotificationChannel("shtrafy", "FinesChannel", NotificationManager.IMPORTANCE_HIGH)
        notificationChannel.setShowBadge(true)
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel)
        }
        builder.setChannelId("shtrafy")
        // fine_id may list several ids separated by commas, and dropLastWhile removes only
        // trailing empty pieces. For example, "a,b," splits into three pieces and keeps two, which
        // selects the list screen. "a," keeps one piece and a missing fine_id keeps none, and both
        // select the single-fine screen.
        if (notificationTypeId == PushIntentService.NotificationType.NEW_FINES.id || notificationTypeId == PushIntentService.NotificationType.FINE_DISCOUNT.id) {
            val finesStrings = extras.getString("fine_id", "").split(",")
            val filteredFinesStrings = finesStrings.dropLastWhile { it.isEmpty() }
            if (filteredFinesStrings.size > 1) {
                // Several fines: the list screen is the content target, and the More and Pay
                // buttons wrap freshly built list and list-payment intents.
                intent = getFinesIntent(context, notificationId, extras, notificationTypeId, pushPayloadName)
                builder.addAction(
                    R.mipmap.info, BaseApplicationContext.app.getString(R.string.more), getFinesMorePending(
                        context,
                        notificationId,
                        extras,
                        notificationTypeId,
                        pushPayloadName
                    )
                )
                builder.addAction(
                    R.mipmap.card,
                    BaseApplicationContext.app.getString(R.string.pay),
                    getFinesPayPending(context, notificationId, extras, notificationTypeId, pushPayloadName)
                )
            } else {
                // One fine: the More button wraps the same intent as the content tap, but under a
                // random request code, so the two PendingIntents stay separate.
                intent = getFineIntent(context, notificationId, extras, notificationTypeId, pushPayloadName)
                builder.addAction(
                    R.mipmap.info,
                    BaseApplicationContext.app.getString(R.string.more),
                    getFineMorePending(context, intent)
                )
                builder.addAction(
                    R.mipmap.card,
                    BaseApplicationContext.app.getString(R.string.pay),
                    getFinePayPending(context, notificationId, extras, notificationTypeId, pushPayloadName)
                )
            }
        } else if (notificationTypeId == PushIntentService.NotificationType.AUTOPAY_ORDER_RECEIPT.id) {
            // Autopay receipts log their own analytics event and open the archived fine, with only
            // a More button.
            BaseApplicationContext.app.analyticsService.send("autopay", "receipt", "show")
            intent = getArchivedFineIntent(context, notificationId, extras, notificationTypeId, pushPayloadName)
            builder.addAction(
                R.mipmap.info,
                BaseApplicationContext.app.getString(R.string.more),
                getFineMorePending(context, intent)
            )
        } else if (notificationTypeId == PushIntentService.NotificationType.FINE_WILL_OUTSTAND.id) {
            // Fine close to becoming overdue: the detail screen, plus More and Pay buttons.
            intent = getFineIntent(context, notificationId, extras, notificationTypeId, pushPayloadName)
            builder.addAction(
                R.mipmap.info,
                BaseApplicationContext.app.getString(R.string.more),
                getFineMorePending(context, intent)
            )
            builder.addAction(
                R.mipmap.card,
                BaseApplicationContext.app.getString(R.string.pay),
                getFinePayPending(context, notificationId, extras, notificationTypeId, pushPayloadName)
            )
        } else if (notificationTypeId == PushIntentService.NotificationType.LINK.id) {
            // The view intent replaces the SplashActivity target entirely, and no buttons are
            // added.
            intent = getLinkIntent(extras)
        } else if (notificationTypeId == PushIntentService.NotificationType.GRACE_PERIOD_EXPIRES.id) {
        } else if (notificationTypeId == PushIntentService.NotificationType.ANSWER.id) {
        } else if (notificationTypeId == PushIntentService.NotificationType.FINES_OUTSTAND_REMINDER.id) {
        } else if (notificationTypeId == PushIntentService.NotificationType.OPEN_NALOGI.id) {
            // Tax screen with no buttons. TAX_INFO below uses the same screen but adds More and
            // Pay.
            intent = getTaxIntent(context, notificationId, notificationTypeId, pushPayloadName)
        } else if (notificationTypeId == PushIntentService.NotificationType.EXT_NOTIFICATIONS_EXPIRE.id || notificationTypeId == PushIntentService.NotificationType.SUBSCRIPTIONS_BY_EMAIL.id) {
            intent = getSubscriptionByEmailIntent(context, notificationId, notificationTypeId, pushPayloadName)
        } else if (notificationTypeId == PushIntentService.NotificationType.CHECK_FINES_BY_DRIVER.id) {
            // Driver pushes open the add-driver screen, the same one YANDEX_NEW_DRIVER uses.
            intent = getAddDriverIntent(context, notificationId, notificationTypeId, pushPayloadName)
        } else if (notificationTypeId == PushIntentService.NotificationType.REMIND_MONTH_ANALYTICS.id) {
            intent = getMonthAnalyticsIntent(context, notificationId, notificationTypeId, pushPayloadName)
        } else if (notificationTypeId == PushIntentService.NotificationType.TAX_INFO.id) {
            // The More button gets a freshly built tax intent instead of reusing this one. Pay
            // carries tax_id; the content tap does not.
            intent = getTaxIntent(context, notificationId, notificationTypeId, pushPayloadName)
            builder.addAction(
                R.mipmap.info,
                BaseApplicationContext.app.getString(R.string.more),
                getTaxMorePending(context, notificationId, notificationTypeId, pushPayloadName)
            )
            builder.addAction(
                R.mipmap.card,
                BaseApplicationContext.app.getString(R.string.pay),
                getTaxPayPending(context, notificationId, extras, notificationTypeId, pushPayloadName)
            )
        } else if (notificationTypeId == PushIntentService.NotificationType.ACTION_PUSH.id) {
            // Campaign pushes open the external push dialog, with no buttons.
            intent = getActionPushIntent(context, notificationId, extras, notificationTypeId, pushPayloadName)
        } else if (notificationTypeId == PushIntentService.NotificationType.AUTOPAY_APPROVE.id ||
            notificationTypeId == PushIntentService.NotificationType.AUTOPAY_FAILED_FIRST.id ||
            notificationTypeId == PushIntentService.NotificationType.AUTOPAY_FAILED_LAST.id) {
            // One analytics event is sent for all three autopay types. Then they get the usual
            // fine detail target with More and Pay buttons.
            BaseApplicationContext.app.analyticsService.send("autopay", "fail")
            intent = getFineIntent(context, notificationId, extras, notificationTypeId, pushPayloadName)
            builder.addAction(
                R.mipmap.info,
                BaseApplicationContext.app.getString(R.string.more),
                getFineMorePending(context, intent)
            )
            builder.addAction(
                R.mipmap.card,
                BaseApplicationContext.app.getString(R.string.pay),
                getFinePayPending(context, notificationId, extras, notificationTypeId, pushPayloadName)
            )
        } else if (notificationTypeId == PushIntentService.NotificationType.REMIND_DEFER_FINE.id ||
            notificationTypeId == PushIntentService.NotificationType.FSSP_PUSH.id ||
            notificationTypeId == PushIntentService.NotificationType.FSSP_OLD_PUSH.id ||
            notificationTypeId == PushIntentService.NotificationType.FINE_OUTSTAND.id) {
            // The deferral reminder, both FSSP types and overdue fines share the fine detail
            // target and buttons. The FSSP and overdue types are also in the custom-layout list,
            // where these builder buttons are not used.
            intent = getFineIntent(context, notificationId, extras, notificationTypeId, pushPayloadName)
            builder.addAction(
                R.mipmap.info,
                BaseApplicationContext.app.getString(R.string.more),
                getFineMorePending(context, intent)
            )
            builder.addAction(
                R.mipmap.card,
                BaseApplicationContext.app.getString(R.string.pay),
                getFinePayPending(context, notificationId, extras, notificationTypeId, pushPayloadName)
            )
        } else if (notificationTypeId == PushIntentService.NotificationType.REDEMPTION_FINES.id) {
            // Same fine_id split as above, but the targets are archive screens and only a More
            // button is added.
            val finesStrings = extras.getString("fine_id", "").split(",")
            val filteredFinesStrings = finesStrings.dropLastWhile { it.isEmpty() }
            if (filteredFinesStrings.size > 1) {
                intent = getArchivedFinesIntent(context, notificationId, notificationTypeId, pushPayloadName)
                builder.addAction(
                    R.mipmap.info, BaseApplicationContext.app.getString(R.string.more),
                    getFineMorePending(context, intent)
                )
            } else {
                intent = getArchivedFineIntent(context, notificationId, extras, notificationTypeId, pushPayloadName)
                builder.addAction(
                    R.mipmap.info, BaseApplicationContext.app.getString(R.string.more),
                    getFineMorePending(context, intent)
                )
            }
        } else if (notificationTypeId == PushIntentService.NotificationType.RECENT_FINE.id) {
            // Mirrors the NEW_FINES split exactly. RECENT_FINE is not in the custom-layout list,
            // so these builder buttons are what the user sees.
            val finesStrings = extras.getString("fine_id", "").split(",")
            val filteredFinesStrings = finesStrings.dropLastWhile { it.isEmpty() }
            if (filteredFinesStrings.size > 1) {
                intent = getFinesIntent(context, notificationId, extras, notificationTypeId, pushPayloadName)
                builder.addAction(
                    R.mipmap.info, BaseApplicationContext.app.getString(R.string.more), getFinesMorePending(
                        context,
                        notificationId,
                        extras,
                        notificationTypeId,
                        pushPayloadName
                    )
                )
                builder.addAction(
                    R.mipmap.card,
                    BaseApplicationContext.app.getString(R.string.pay),
                    getFinesPayPending(context, notificationId, extras, notificationTypeId, pushPayloadName)
                )
            } else {
                intent = getFineIntent(context, notificationId, extras, notificationTypeId, pushPayloadName)
                builder.addAction(
                    R.mipmap.info,
                    BaseApplicationContext.app.getString(R.string.more),
                    getFineMorePending(context, intent)
                )
                builder.addAction(
                    R.mipmap.card,
                    BaseApplicationContext.app.getString(R.string.pay),
                    getFinePayPending(context, notificationId, extras, notificationTypeId, pushPayloadName)
                )
            }
        } else if (notificationTypeId == PushIntentService.NotificationType.ABANDONED_ORDER_10MIN.id) {
            // The three abandoned-order types all open the multi-fine payment screen, with no
            // buttons.
            intent = getFinesPayIntent(context, notificationId, extras, notificationTypeId, pushPayloadName)
        } else if (notificationTypeId == PushIntentService.NotificationType.ABANDONED_ORDER_EVENING.id) {
            intent = getFinesPayIntent(context, notificationId, extras, notificationTypeId, pushPayloadName)
        } else if (notificationTypeId == PushIntentService.NotificationType.ABANDONED_ORDER_MORNING.id) {
            intent = getFinesPayIntent(context, notificationId, extras, notificationTypeId, pushPayloadName)
        } else if (notificationTypeId == PushIntentService.NotificationType.YANDEX_DOCUMENTS.id) {
            // Types derived from deeplinks in notifyUser(context, data). Each maps to a screen
            // builder and adds no buttons.
            intent = getDocumentsIntent(context, notificationId, notificationTypeId, pushPayloadName)
        } else if (notificationTypeId == PushIntentService.NotificationType.YANDEX_NEW_DRIVER.id) {
            intent = getAddDriverIntent(context, notificationId, notificationTypeId, pushPayloadName)
        } else if (notificationTypeId == PushIntentService.NotificationType.YANDEX_TAXES.id) {
            intent = getTaxIntent(context, notificationId, notificationTypeId, pushPayloadName)
        } else if (notificationTypeId == PushIntentService.NotificationType.YANDEX_NEW_AUTO.id) {
            intent = getAddAutoIntent(context, notificationId, notificationTypeId, pushPayloadName)
        } else if (notificationTypeId == PushIntentService.NotificationType.YANDEX_USER_DATA.id) {
            intent = getUserDataIntent(context, notificationId, notificationTypeId, pushPayloadName)
        } else if (notificationTypeId == PushIntentService.NotificationType.YANDEX_OSAGO.id) {
            // YANDEX_OSAGO uses the plain OSAGO screen. The STATUS_OSAGO types below use the
            // web-view overload with a utm tag.
            intent = getOsagoIntent(context, notificationId, notificationTypeId, pushPayloadName)
        } else if (notificationTypeId == PushIntentService.NotificationType.STATUS_OSAGO_VALID1.id) {
            // Each status type passes a literal utm value, which overrides any key_utm in the
            // push.
            intent = getOsagoIntent(context, notificationId, notificationTypeId, extras, pushPayloadName, "valid4")
        } else if (notificationTypeId == PushIntentService.NotificationType.STATUS_OSAGO_VALID4.id) {
            intent = getOsagoIntent(context, notificationId, notificationTypeId, extras, pushPayloadName, "valid4")
        } else if (notificationTypeId == PushIntentService.NotificationType.STATUS_OSAGO_VALID7.id) {
            intent = getOsagoIntent(context, notificationId, notificationTypeId, extras, pushPayloadName, "valid7")
        } else if (notificationTypeId == PushIntentService.NotificationType.STATUS_OSAGO_VALID45.id) {
            intent = getOsagoIntent(context, notificationId, notificationTypeId, extras, pushPayloadName, "valid45")
        } else {
            // Any other id, whether in the enum or not, opens the fines list. This includes
            // UPDATE_PUSHES_FROM_FIREBASE.
            intent = getUnknownIntent(context, notificationId, extras, notificationTypeId, pushPayloadName)
        }
        // Stamped on whichever intent was chosen, including the link view intent and the default
        // target. Every content tap therefore carries the push flag, type id and name.
        // KEY_NOTIFICATION_ID is not re-added here.
        intent.putExtra("KEY_IS_PUSH", true)
        intent.putExtra("notification_type", notificationTypeId)
        intent.putExtra("notification_name", pushPayloadName)
        // Sent before the notification is posted, so the show is counted even when the
        // notification manager is null.
        BaseApplicationContext.app.analyticsService.send("push", "show", pushPayloadName)
        // The content PendingIntent uses notificationId as its request code, which keeps it
        // distinct from the random codes of the action buttons.
        val pendingIntent = PendingIntent.getActivity(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Fine-related pushes use the expanded layout with pay and show buttons
        if (notificationTypeId == PushIntentService.NotificationType.GRACE_PERIOD_EXPIRES.id ||
            notificationTypeId == PushIntentService.NotificationType.FINE_WILL_OUTSTAND.id ||
            notificationTypeId == PushIntentService.NotificationType.FINE_OUTSTAND.id ||
            notificationTypeId == PushIntentService.NotificationType.FSSP_PUSH.id ||
            notificationTypeId == PushIntentService.NotificationType.FSSP_OLD_PUSH.id ||
            notificationTypeId == PushIntentService.NotificationType.NEW_FINES.id
        ) {
            // Custom-layout path for the six listed types. It builds a separate NotificationCompat
            // notification, so the actions, large icon and badge number set on builder above do
            // not reach it. Its buttons come only from the RemoteViews below. GRACE_PERIOD_EXPIRES
            // keeps the default content target but still gets the fine buttons.
            val packageName = BaseApplicationContext.app.packageName
            val customView = RemoteViews(packageName, R.layout.notification_large)
            customView.setTextViewText(R.id.tvText, strBody)
            // Decoded from resources on every post and placed in ivImage.
            val bitmapImage = BitmapFactory.decodeResource(
                BaseApplicationContext.app.resources,
                R.mipmap.push_image
            )
            customView.setImageViewBitmap(R.id.ivImage, bitmapImage)
            // Defaults to single-fine wiring. Pay opens the fine payment screen, while Show and a
            // tap anywhere on rootLayout open the fine detail. Each uses its own random request
            // code.
            customView.setOnClickPendingIntent(
                R.id.btnPay,
                getFinePayPending(context, notificationId, extras, notificationTypeId, pushPayloadName)
            )
            customView.setOnClickPendingIntent(
                R.id.btnShow,
                getFineMorePending(context, notificationId, extras, notificationTypeId, pushPayloadName)
            )
            customView.setOnClickPendingIntent(
                R.id.rootLayout,
                getFineMorePending(context, notificationId, extras, notificationTypeId, pushPayloadName)
            )
            // Only NEW_FINES with more than one id is rewired. Later setOnClickPendingIntent calls
            // on the same view id replace the earlier ones, and the button labels switch to the
            // plural strings. The other listed types keep the single-fine wiring and the layout's
            // own labels.
            if (notificationTypeId == PushIntentService.NotificationType.NEW_FINES.id) {
                val finesStrings = extras.getString("fine_id", "").split(",")
                val filteredFinesStrings = finesStrings.dropLastWhile { it.isEmpty() }
                if (filteredFinesStrings.size > 1) {
                    customView.setTextViewText(R.id.btnPay, context.getString(R.string.pay_fines))
                    customView.setTextViewText(
                        R.id.btnShow,
                        context.getString(R.string.fines_watch)
                    )
                    customView.setOnClickPendingIntent(
                        R.id.btnPay,
                        getFinesPayPending(context, notificationId, extras, notificationTypeId, pushPayloadName)
                    )
                    customView.setOnClickPendingIntent(
                        R.id.btnShow,
                        getFinesMorePending(context, notificationId, extras, notificationTypeId, pushPayloadName)
                    )
                    customView.setOnClickPendingIntent(
                        R.id.rootLayout,
                        getFinesMorePending(context, notificationId, extras, notificationTypeId, pushPayloadName)
                    )
                }
            }
            // DecoratedCustomViewStyle keeps the system header around the custom view. The custom
            // view is only the expanded content; the collapsed form shows the title and text.
            // VISIBILITY_PUBLIC lets the full content appear on the lock screen. The content tap
            // uses the same pendingIntent as the plain path.
            val notification = NotificationCompat.Builder(context, "shtrafy")
                .setSmallIcon(R.drawable.ic_notification_small)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setContentTitle(strTitle)
                .setContentText(strBody)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setCustomBigContentView(customView)
                .setContentIntent(pendingIntent)
                .build()
            notificationManager?.notify(notificationId, notification)
        } else {
            // Plain path: attaches the content intent and posts the builder with its action
            // buttons.
            builder.setContentIntent(pendingIntent)
            val notification = builder.build()
            notificationManager?.notify(notificationId, notification)
        }
    }

    /**
     * Renders the launcher mipmap into a bitmap at the drawable's intrinsic size, for use as the
     * large icon. The !! throws when the resource cannot be loaded. createBitmap throws
     * IllegalArgumentException if the drawable reports a width or height of zero or less, which is
     * what drawables without an intrinsic size report.
     */
    private fun createBigPicture(context: Context): Bitmap? {
        val drawable = ContextCompat.getDrawable(context, R.mipmap.ic_launcher)
        val bitmap = Bitmap.createBitmap(
            drawable!!.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Bounds must be set before draw, because a fresh drawable has empty bounds and would
        // paint nothing. Here they span the whole canvas.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Sends the Silent_launch analytics event with four flags, computed on the IO dispatcher
     * inside the app's user coroutine scope, so the call returns at once and the event follows.
     * Each flag is the string "true" or "false". For example, one driver record, one car with STS
     * status Expired and no INN give has_vud true, auto_expired true, imported_sts false and
     * has_inn false.
     */
    internal fun sendLaunchMetrics() {
        BaseApplicationContext.app.userCoroutineScope.launch(Dispatchers.IO) {

            val reqsData = ReqsData.all
            // Any record that is not an auto counts toward has_vud.
            val hasVud = if (reqsData.any { !it.isAuto() }) "true" else "false"
            // innCountUseCase is invoked as a function. Only a positive count yields true.
            val hasInn = if (innCountUseCase() > 0) "true" else "false"
            // Only auto records are checked for STS status, so driver records never affect these
            // two flags.
            val autoExpired  = if (reqsData.any { it.isAuto() && it.getStsStatus() is StsStatus.Expired }) "true" else "false"
            val importedSTS = if (reqsData.any { it.isAuto() && it.getStsStatus() is StsStatus.Imported }) "true" else "false"
            val meta = mutableMapOf(
                "has_inn" to hasInn,
                "has_vud" to hasVud,
                "auto_expired" to autoExpired,
                "imported_sts" to importedSTS
            )
            BaseApplicationContext.app.analyticsService.send("Silent_launch", meta)
        }
    }

    /**
     * Refreshes remote config in the background when an UPDATE_PUSHES_FROM_FIREBASE push arrives.
     * A null remoteConfig makes the whole call do nothing. The completion listener runs on the
     * main thread, which the Toast needs.
     */
    private fun startUpdatePushesFromFirebase() {
        BaseApplicationContext.app.remoteConfig?.fetchAndActivate()
            ?.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // task.result is true when this call activated newly fetched values, and false
                    // when they were already active.
                    val updated = task.result
                    Log.d("NOTIFICATION_HELPER", "Config params updated: $updated")
                } else {
                    Toast.makeText(
                        BaseApplicationContext.app, "Fetch failed",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
    }

    /**
     * Posts the onboarding reminder, which opens OnboardingActivity. Its id is the ordinal times
     * 100 with no random part, so a second push of the same type replaces the first, and
     * cancelOnboardingPush can find EMAIL_SKIP by computing the same id. Unlike notifyUser, it
     * shows a title-only push and adds no buttons, no text decoration and no hour-based sound
     * choice.
     */
    fun notifyUserOnboarding(context: Context, notificationType: PushIntentService.NotificationType, extras: Bundle) {
        val notificationId = notificationType.ordinal * 100
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        val intent = Intent(context, OnboardingActivity::class.java)
        val bigPicture = createBigPicture(context)
        val strTitle = extras.getString("title", "")
        val strBody = extras.getString("text", "")
        val badgeMessage = extras.getString("badge")
        val countBadges = badgeMessage?.toIntOrNull() ?: 0

        if (strTitle.isEmpty() && strBody.isEmpty()) {
            return
        }

        val builder = Notification.Builder(context, "shtrafy")
            .setSmallIcon(R.drawable.ic_notification_small)
            .setLargeIcon(bigPicture)
            .setAutoCancel(true)
            .setContentTitle(strTitle)
            .setContentText(strBody)
            .setBadgeIconType(Notification.BADGE_ICON_LARGE)
            .setNumber(countBadges)
            .setStyle(Notification.BigTextStyle().setBigContentTitle(strTitle).bigText(strBody))

        val notificationChannel =
            NotificationChannel("shtrafy", "FinesChannel", NotificationManager.IMPORTANCE_HIGH)
        notificationChannel.setShowBadge(true)
        notificationManager?.createNotificationChannel(notificationChannel)
        builder.setChannelId("shtrafy")

        // CLEAR_TOP with SINGLE_TOP reuses an OnboardingActivity that is already on top of the
        // stack instead of stacking a new one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("KEY_IS_PUSH", true)
        // Here notification_type is the enum itself, stored as a Serializable, whereas notifyUser
        // stores the string id under the same key. Code reading this extra has to handle the form
        // this path sends.
        intent.putExtra("notification_type", notificationType)
        intent.putExtra("KEY_NOTIFICATION_ID", notificationId)
        intent.putExtra("notification_name", notificationType.name)
        BaseApplicationContext.app.analyticsService.send("push", "show", notificationType.name)

        // The request code equals the notification id, so posting the same type again reuses the
        // same PendingIntent slot. How its extras are treated depends on the flags returned by
        // Helper.getPendingIntentFlags.
        val pendingIntent = PendingIntent.getActivity(
            context,
            notificationId,
            intent,
            Helper.getPendingIntentFlags()
        )
        builder.setContentIntent(pendingIntent)

        val notification = builder.build()
        notificationManager?.notify(notificationId, notification)
    }

    /**
     * Opens the system notification settings for this app. PUSH_SYSTEM_SETTINGS_SHOWN is saved
     * before the launch so that checkPushStatus, called later, sees the user was sent to settings.
     * The flag stays set even if the launch throws.
     */
    @SuppressLint("SuspiciousIndentation")
    fun launchPushSettings(context: Activity) {
        BaseApplicationContext.preferences.setSaveBooleanField("PUSH_SYSTEM_SETTINGS_SHOWN", true)
        try {
            val intent = Intent()
            // EXTRA_APP_PACKAGE with this action serves newer Android versions, while app_package
            // and app_uid are the extras older versions read. Sending both lets one intent work on
            // either.
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
            context.startActivity(intent)
        } catch (e: Exception) {
            // A missing settings activity or any other failure is only printed, and the user stays
            // on the current screen.
            e.printStackTrace()
        }
    }

    /**
     * True only when SubscriptionData.hasPushActiveSubscriptions accepts the saved records and the
     * system lets the app post notifications. The subscription check runs first and
     * short-circuits.
     */
    fun isPushEnabled(): Boolean{
        return SubscriptionData.hasPushActiveSubscriptions(ReqsData.all) && notificationsEnabled(BaseApplicationContext.app)
    }

    fun notificationsEnabled(context: Context): Boolean {
        // Reflects the app-level notification switch in system settings, read fresh on each call.
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * Pairs with launchPushSettings. It acts only when PUSH_SYSTEM_SETTINGS_SHOWN is set, and
     * clears the flag first so the check runs once per settings visit. There are three outcomes.
     * If push is fully enabled, a toast is shown. If system notifications are on but no
     * subscription is active, UpdatePushSubscriptionsTask runs. If system notifications are still
     * off, 0 is stored under PUSH_ALERT_SHOWN_LASTTIME. subsEventService.onAdded is called
     * directly on every path except the task path, where the task itself calls it on success.
     */
    fun checkPushStatus(){
        if (BaseApplicationContext.preferences.getSaveBooleanField("PUSH_SYSTEM_SETTINGS_SHOWN")) {
            // pushAlertShown is reset whenever the flag was set, whatever the outcome below.
            BaseApplicationContext.pushAlertShown = false
            BaseApplicationContext.preferences.setSaveBooleanField(
                "PUSH_SYSTEM_SETTINGS_SHOWN",
                false
            )
            if (isPushEnabled()) {
                Helper.showToast(R.string.notifications_push_enabled)
                BaseApplicationContext.app.subsEventService.onAdded()
            } else {
                if (notificationsEnabled(BaseApplicationContext.app)) {
                    // Reaching this point means notifications are allowed but isPushEnabled is
                    // false, so the subscription side is what is missing.
                    UpdatePushSubscriptionsTask().execute()
                } else {
                    BaseApplicationContext.app.subsEventService.onAdded()
                    BaseApplicationContext.preferences.setSaveLongField(
                        "PUSH_ALERT_SHOWN_LASTTIME",
                        0
                    )
                }
            }
        } else {
            BaseApplicationContext.app.subsEventService.onAdded()
        }
    }

    /**
     * Computes the same id that notifyUserOnboarding uses for EMAIL_SKIP. If either formula
     * changes, this cancel stops matching.
     */
    fun cancelOnboardingPush(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.cancel(PushIntentService.NotificationType.EMAIL_SKIP.ordinal * 100)
    }

    /**
     * cancelAll removes only this app's notifications, including those posted elsewhere in the
     * app.
     */
    fun clearNotifications(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.cancelAll()
    }

    /**
     * Turns on the push subscription for each saved record off the main thread, then reports the
     * outcome. doInBackground returns null for success and an error response otherwise, and
     * onPostExecute relies on that convention.
     */
    internal class UpdatePushSubscriptionsTask : AsyncTask<Void?, Void?, BaseResponse<*>?>() {
        protected override fun doInBackground(vararg params: Void?): BaseResponse<*>? {
            try {
                // A RequestErrorException for one record is recorded and the loop moves on. Any
                // other exception, including JsonSyntaxException, leaves the inner try and ends
                // the loop, so later records are not updated.
                for (data in ReqsData.all) {
                    try {
                        val reqsData = data
                        // Records without a reqsId are skipped.
                        if (reqsData.reqsId != null) {
                            SubscriptionData.updatePushSubscription(reqsData.reqsId!!, true)
                        }
                    } catch (e: RequestErrorException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        e.printStackTrace()
                    }
                }
                // Null here means no error, even if some records failed with RequestErrorException
                // above.
                return null
            } catch (e: JsonSyntaxException) {
                // Both catch branches build the same response with the generic request error code
                // and record the exception.
                val response = BaseResponse<Any>()
                response.error = Constants.ERROR_CODE_REQUEST_ERROR
                FirebaseCrashlytics.getInstance().recordException(e)
                return response
            } catch (e: Exception) {
                val response = BaseResponse<Any>()
                response.error = Constants.ERROR_CODE_REQUEST_ERROR
                FirebaseCrashlytics.getInstance().recordException(e)
                return response
            }
        }

        override fun onPostExecute(errorResponse: BaseResponse<*>?) {
            // Runs on the main thread after doInBackground. The wait dialog is hidden before any
            // result handling.
            WaitDialogFragment.hide()
            if (errorResponse != null) {
                // When the app is active, the error goes to handleResponseError with a listener
                // whose repeat starts a new task, since an AsyncTask instance can execute only
                // once. Otherwise the error code is saved under KEY_SAVE_NOTIFICATIONS_ERROR.
                if (BaseApplicationContext.isActive) {
                    Helper.handleResponseError(
                        errorResponse.error,
                        object : Helper.RepeatListener() {
                            override fun repeat() {
                                UpdatePushSubscriptionsTask().execute()
                            }
                        })
                } else {
                    BaseApplicationContext.preferences.setSaveStringField(
                        "KEY_SAVE_NOTIFICATIONS_ERROR",
                        errorResponse.error
                    )
                }
            }
            // Checked even after an error. If the saved records now pass
            // hasPushActiveSubscriptions, the success toast and onAdded follow; otherwise the
            // failure toast is shown.
            if (SubscriptionData.hasPushActiveSubscriptions(ReqsData.all)) {
                Helper.showToast(R.string.notifications_push_enabled)
                BaseApplicationContext.app.subsEventService.onAdded()
            } else {
                Helper.showToast(R.string.error_push_enable)
            }
        }
    }
}
