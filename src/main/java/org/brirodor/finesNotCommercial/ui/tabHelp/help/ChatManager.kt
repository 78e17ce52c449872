package org.brirodor.finesNotCommercial.ui.tabHelp.help

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UnreadConversationCountListener
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import io.intercom.android.sdk.push.IntercomPushClient
import org.brirodor.finesNotCommercial.BuildConfig
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.tabHelp.help.shtrafy.SendQuestionFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.ReqsesEventService

/**
 * Wraps the Intercom client for chat opening, push routing and the unread-count listener. There is
 * one instance per process, created by build().
 */
class ChatManager {

    /**
     * Lazy, so the push client is created only when the first push is checked.
     */
    private val intercomPushClient: IntercomPushClient by lazy { IntercomPushClient() }

    fun init(
        helpEventService: ReqsesEventService<Int>,
        accessToken: String?
    ) {
        initIntercom(helpEventService, accessToken)
    }

    private fun initIntercom(
        helpEventService: ReqsesEventService<Int>,
        accessToken: String?
    ) {
        // In-app messages stay hidden; the chat appears only when displayMessenger() is called.
        Intercom.client().setInAppMessageVisibility(Intercom.Visibility.GONE)
        // Every unread-count change, including a drop to zero, is reported as reqsAdded(); the
        // count itself is not passed on.
        Intercom.client().addUnreadConversationCountListener(object : UnreadConversationCountListener {
            override fun onCountUpdate(count: Int) {
                helpEventService.reqsAdded()
            }
        })

        // Re-registers the user only if an earlier chat opening set the logged flag and a token is
        // present now; a null token skips registration here.
        if (BaseApplicationContext.preferences.getSaveBooleanField(Constants.IS_INTERCOM_USER_LOGGED, false) && accessToken != null) {
            val registration = Registration.create().withUserId(accessToken)
            Intercom.client().registerIdentifiedUser(registration)
        }
    }

    fun handlePush(application: Application, message: Map<String, String>): Boolean {
        // Returns true only for Intercom payloads, so the caller can handle other pushes itself.
        return if (intercomPushClient.isIntercomPush(message)) {
            intercomPushClient.handlePush(application, message)
            true
        } else {
            false
        }
    }

    fun getUnreadConversationCount(): Int {
        return Intercom.client().unreadConversationCount
    }

    fun showShtrafyChat(activity: FragmentActivity?) {
        // Intercom is used only when both the stored flag and the build flag allow it; otherwise
        // the fines question form opens. A null or non-MainActivity activity shows nothing.
        if (BaseApplicationContext.preferences.getSaveBooleanField("ANDROID_IS_INTERCOM_ENABLED", false) && BuildConfig.NEED_USE_INTERCOM_CHAT) {
            val uid = BaseApplicationContext.userData.access_token

            // Registers once until logout() clears the flag; a null token registers an anonymous
            // user.
            if (!BaseApplicationContext.preferences.getSaveBooleanField(Constants.IS_INTERCOM_USER_LOGGED, false)) {
                if (uid == null) {
                    Intercom.client().registerUnidentifiedUser()
                } else {
                    val registration = Registration.create().withUserId(uid)
                    Intercom.client().registerIdentifiedUser(registration)
                }
                BaseApplicationContext.preferences.setSaveBooleanField(Constants.IS_INTERCOM_USER_LOGGED, true)
            }

            // Attributes are sent on every opening, so a changed email reaches Intercom next time.
            // The uid serves as the name; the token is not sent as an attribute.
            val attributes = UserAttributes.Builder()
                .withEmail(BaseApplicationContext.lastEmail)
                .withName(BaseApplicationContext.userData.uid)
                .withCustomAttribute("uid", BaseApplicationContext.userData.uid)
                .withCustomAttribute("app", "shtrafy")
                .withCustomAttribute("platform", "android")
                .build()

            Intercom.client().updateUser(attributes)

            // The messenger opens one second after updateUser is issued. Analytics and
            // wasOpenedChat are recorded only when the delayed block runs.
            Handler(Looper.getMainLooper()).postDelayed({
                BaseApplicationContext.app.analyticsService.send("help", "chat", "open")
                BaseApplicationContext.app.wasOpenedChat = true
                Intercom.client().displayMessenger()
            }, 1000)
        } else {
            (activity as? MainActivity)?.showFragment(SendQuestionFragment(), true)
        }
    }

    /**
     * Same flow as showShtrafyChat without the build-flag check. The fallback is the nalogy
     * SendQuestionFragment, while the attributes still send app "shtrafy".
     */
    fun showNalogyChat(activity: FragmentActivity?) {
        if (BaseApplicationContext.preferences.getSaveBooleanField("ANDROID_IS_INTERCOM_ENABLED", false)) {
            val uid = BaseApplicationContext.userData.access_token

            if (!BaseApplicationContext.preferences.getSaveBooleanField(Constants.IS_INTERCOM_USER_LOGGED, false)) {
                if (uid == null) {
                    Intercom.client().registerUnidentifiedUser()
                } else {
                    val registration = Registration.create().withUserId(uid)
                    Intercom.client().registerIdentifiedUser(registration)
                }
                BaseApplicationContext.preferences.setSaveBooleanField(Constants.IS_INTERCOM_USER_LOGGED, true)
            }

            val attributes = UserAttributes.Builder()
                .withEmail(BaseApplicationContext.lastEmail)
                .withName(BaseApplicationContext.userData.uid)
                .withCustomAttribute("uid", BaseApplicationContext.userData.uid)
                .withCustomAttribute("app", "shtrafy")
                .withCustomAttribute("platform", "android")
                .build()

            Intercom.client().updateUser(attributes)

            Handler(Looper.getMainLooper()).postDelayed({
                BaseApplicationContext.app.analyticsService.send("help", "chat", "open")
                BaseApplicationContext.app.wasOpenedChat = true
                Intercom.client().displayMessenger()
            }, 1000)
        } else {
            (activity as? MainActivity)?.showFragment(org.brirodor.finesNotCommercial.ui.tabHelp.help.nalogy.SendQuestionFragment(), true)
        }

    }

    fun handlePushMessage(extras: Bundle): Boolean {
        // Only extras marked with Constants.IS_INTERCOM_PUSH are handled; any other launch returns
        // false.
        if (extras.getBoolean(Constants.IS_INTERCOM_PUSH)) {
            Intercom.client().handlePushMessage()
            return true
        }
        return false
    }

    fun handleUnreadConversationOnStart(): Boolean {
        // Opens the messenger at start when any conversation is unread; analytics records yes or
        // no either way.
        if (Intercom.client().unreadConversationCount > 0) {
            BaseApplicationContext.app.analyticsService.send("help", "is_unread_support", "yes")
            Intercom.client().displayMessenger()
            return true
        } else {
            BaseApplicationContext.app.analyticsService.send("help", "is_unread_support", "no")
            return false
        }
    }

    fun logout() {
        // Clearing the flag makes the next chat opening register the user again.
        BaseApplicationContext.preferences.setSaveBooleanField(Constants.IS_INTERCOM_USER_LOGGED, false)
        Intercom.client().logout()
    }

    fun updateToken(app: Application, token: String) {
        // Creates a new push client rather than using the lazy one.
        IntercomPushClient().sendTokenToIntercom(app, token)
    }

    companion object {
        private var instance: ChatManager? = null

        /**
         * Must run before client(). A second call initializes Intercom again and replaces the
         * instance.
         */
        fun build(application: Application) {
            Intercom.initialize(application, "YOUR_INTERCOM_API_KEY", "YOUR_INTERCOM_APP_ID")
            instance = ChatManager()
        }

        /**
         * Throws IllegalStateException if build() has not run.
         */
        @Synchronized
        fun client(): ChatManager {
            checkNotNull(instance) { "Please call ChatManager.build() before requesting the client." }
            return instance!!
        }
    }
}
