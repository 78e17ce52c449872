/*
 * Fetches the chat messages and picks out the one whose id matches messageId, wrapped in an
 * OptionalValue. Each upstream item only triggers the fetch, and its value is ignored. flatMap
 * subscribes to ChatState data for each trigger and maps every response it emits.
 */
package io.jaldafen.android.domain.use_cases.conversations.messages

import chat.ChatState
import app.message.OptionalValue
import io.jaldafen.android.core.util.Log
import io.jaldafen.android.lib.network.responses.messages.MessageData
import io.reactivex.Observable

/**
 * Получает сообщения и возвращает сообщение с указанным id,
 * либо пустое значение, если такого сообщения нет
 */
fun <T> Observable<T>.getMessage(messageId: String): Observable<OptionalValue<MessageData>> {
    val tag = "Observable.getMessages() "

    // defer delays subscribing upstream until this result is subscribed.
    return Observable.defer {
        this
                .flatMap {
                    // Every emission of this data stream produces one result, so a single trigger
                    // can produce several.
                    ChatState
                            .getInstance()
                            .data
                            .doOnError { e -> Log.d(tag, "id = $e") }
                            .map { response ->
                                OptionalValue(response.data?.firstOrNull {
                                    it.id == messageId
                                })
                            }
                            .doOnError { e -> Log.e(tag, "ERROR: $e") }
                }
    }
}
