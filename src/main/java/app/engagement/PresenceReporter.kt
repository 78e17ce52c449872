/*
 * Marks the current user as online on the given screen when the first current user is emitted,
 * then passes that user on to the caller.
 */
package app.engagement

import app.message.CurrentUser
import app.user.UserProvider
import io.jaldafen.android.core.main.ServiceLocator
import io.jaldafen.android.core.util.Log
import io.jaldafen.android.lib.network.responses.base.NetworkResponse
import io.reactivex.Observable

internal class PresenceReporter {
    fun call(screenName: String): Observable<CurrentUser> =
        UserProvider.getCurrentUser(Observable.just(true))
            .take(1)
            .doOnNext {
                // This inner subscription is not returned, so a failed presence request is only
                // logged and never reaches the caller's stream.
                ServiceLocator.getService().carrotLib
                    .setPresenceCurrentScreen("online", screenName)
                    .subscribe(
                        { it: NetworkResponse ->
                            Log.d("setPresenceCurrentScreen", "success")
                        },
                        { e: Throwable -> Log.i("setPresenceCurrentScreen", "error: $e") })
            }
}
