/*
 * Emits the SDK core's last opened conversation id, read when this is called rather than at
 * subscription; the receiver stream is ignored.
 */
package app.conversation

import app.core.SdkCore
import io.reactivex.Observable

fun <T> Observable<T>.getLastOpenedConversationId(): Observable<String> {
    return Observable.just(SdkCore.getInstance().lastOpenedConversationId)
}
