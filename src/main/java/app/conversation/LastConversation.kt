/*
 * Maps each upstream emission, whose value is ignored, to the most recently updated conversation
 * from the getConversations and getNotPopupConversationsHard chain, wrapped in OptionalValue so
 * that an empty list gives an empty value.
 */
package app.conversation

import app.message.OptionalValue
import io.jaldafen.android.core.util.Log
import io.jaldafen.android.lib.network.responses.conversation.DataConversation
import io.reactivex.Observable

fun <T> Observable<T>.getLastConversation(): Observable<OptionalValue<DataConversation>> {
    val tag = "Observable.getLastConversation()"
    return Observable.defer {
        this.flatMap {
            // Only the first result of this lookup is kept, and errors are logged but still passed
            // downstream.
            return@flatMap Observable.just(true).getConversations().getNotPopupConversationsHard()
                    .flatMap {
                        if (it.size > 1) {
                            it.sortWith(LastUpdateComparator())
                        }
                        return@flatMap Observable.just(OptionalValue(it.firstOrNull()))
                    }
                    .doOnError { Log.e(tag, it.toString()) }
                    .take(1)
        }
    }
}
