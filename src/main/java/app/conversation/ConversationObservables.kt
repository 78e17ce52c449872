/*
 * Resolves one conversation by id for each item the source stream emits, trying heavier sources in
 * turn: first the list from getConversations, then the current user's list from
 * ConversationLoader, then a single load by id. Each step wraps its result in OptionalValue, and
 * errors in the loading branches are logged and turned into an empty OptionalValue instead of
 * ending the stream.
 */
@file:JvmName("ConversationObservables")

package app.conversation

import app.message.OptionalValue
import app.user.UserProvider
import io.jaldafen.android.lib.network.responses.conversation.DataConversation
import io.jaldafen.android.lib.utils.loging.cqa
import io.reactivex.Observable

fun <T> Observable<T>.getConversation(conversationId: String): Observable<OptionalValue<DataConversation?>> {
    val TAG = "Observable.getConversation(conversationId)"

    return Observable.defer {
        // Each receiver emission starts its own lookup, and the trailing take(1) keeps only that
        // lookup's first result, so one source item maps to at most one OptionalValue.
        this.flatMap {
            getConversations(Observable.just(true))
                .flatMap { x ->
                    val conversation = x.firstOrNull { it.id != null && it.id == conversationId }
                    if (conversation != null) {
                        Observable.just(OptionalValue<DataConversation?>(conversation))
                    } else {
                        // Not cached: reload the user's conversations, then fall back to loading it by id
                        Observable.defer {
                            // Runs once for the current item, without subscribing to the receiver
                            // again.
                            Observable.just(true).flatMap {
                                // Only the first list the loader emits is searched, because of
                                // take(1).
                                ConversationLoader
                                    .loadConversations(UserProvider.getCurrentUser(Observable.just(true)))
                                    .doOnError { cqa.d(TAG, "") }
                                    .take(1)
                                    .flatMap { conversations ->
                                        val loaded = conversations.filter { it.id != null }.firstOrNull { it.id == conversationId }
                                        if (loaded != null) {
                                            Observable.just(OptionalValue<DataConversation?>(loaded))
                                        } else {
                                            // Reached only when the id is absent from both lists;
                                            // again, only the first emitted value is used.
                                            ConversationLoader
                                                .loadConversation(Observable.just(conversationId))
                                                .doOnError { cqa.d(TAG, "") }
                                                .take(1)
                                                .onErrorReturn { null }
                                                .flatMap { Observable.just(OptionalValue<DataConversation?>(it)) }
                                        }
                                    }
                                    .doOnError { cqa.e(TAG, it) }
                                    .onErrorReturn { OptionalValue(null) }
                            }
                        }
                    }
                }
                .onErrorReturn { OptionalValue(null) }
                .take(1)
        }
    }
}
