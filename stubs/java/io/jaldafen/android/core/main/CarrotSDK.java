// Stand-in for the chat SDK's entry point (the chat SDK is served by no registry, and the chat service
// is a host that can't be had here): setup reports that no chat service is reachable, so the app keeps
// to its own fallback (SendQuestionFragment -> ChatManager.sendQuestion* -> backend). Properties and
// the push token are kept in memory; there are no conversations and no chat pushes.
package io.jaldafen.android.core.main;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import io.jaldafen.android.Carrot;
import io.jaldafen.android.models.UserProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarrotSDK {
    private static final String TAG = "CarrotSDK";
    private static final List<UserProperty> properties = new ArrayList<>();
    private static String fcmToken;

    private CarrotSDK() {
    }

    public static void setup(Application application, String apiKey, String appId, Carrot.Callback<Boolean> callback) {
        Log.i(TAG, "setup: no chat service in this build");
        if (callback != null) callback.onFailure(new IllegalStateException("chat service not available"));
    }

    public static void auth(String userId, String userAuthKey) {
        auth(userId, userAuthKey, null);
    }

    public static void auth(String userId, String userAuthKey, Carrot.Callback<String> callback) {
        if (callback != null) callback.onFailure(new IllegalStateException("chat service not available"));
    }

    public static void setUserProperty(List<UserProperty> list) {
        properties.clear();
        properties.addAll(list);
    }

    public static void openChat(Context context) {
        Log.i(TAG, "openChat: no chat service in this build");
    }

    public static void setNotificationIcon(int iconRes) {
    }

    public static void setParentActivityClassName(String className) {
    }

    public static void sendFcmToken(String token) {
        fcmToken = token;
    }

    public static void setUnreadConversationsCallback(Carrot.Callback<List<String>> callback) {
        if (callback != null) callback.onResponse(getUnreadConversations());
    }

    public static List<String> getUnreadConversations() {
        return Collections.emptyList();
    }

    public static boolean isCarrotPush(RemoteMessage remoteMessage) {
        return false;
    }

    public static void sendFirebasePushNotification(RemoteMessage remoteMessage, Application application) {
    }
}
