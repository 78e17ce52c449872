/*
 * Marks each message that comes through the stream as closed in the local database and passes
 * every item on unchanged. Each item goes into flatMap, and a side effect looks its id up through
 * closedMessageDao on the io scheduler. The result is delivered on the main thread to
 * ClosedMessageObserver, which inserts the id when the lookup fails. The item moves downstream
 * without waiting for the lookup.
 */
package io.jaldafen.android.domain.use_cases.conversations.messages

import app.message.OptionalValue
import io.jaldafen.android.application.SdkApplication
import io.jaldafen.android.core.util.Log
import io.jaldafen.android.lib.network.responses.messages.MessageData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 1. Проверяет есть ли такся запись в БД о закрытом сообщении
 * 2. Если записи нет сохраняет сообщение в БД
 *
 * Note: Результат сообщение не меняет
 *
 */
fun Observable<OptionalValue<MessageData>>.closeLastMessage(): Observable<OptionalValue<MessageData>> {
    val tag = "Observable.closeLastMessage()"

    // defer builds the chain again for each subscriber, so the upstream is subscribed only when
    // this result is.
    return Observable.defer {
        this
                .flatMap { message ->
                    Observable
                            .just(message)
                            .doOnNext { optional ->
                                optional.apply {
                                    // An empty OptionalValue skips the lookup entirely and still
                                    // passes through.
                                    value?.let { data ->
                                        val database = SdkApplication
                                                .getInstance()
                                                .database
                                        val newId = data.id
                                        // This is a separate subscription, so errors from the
                                        // lookup never reach the doOnError below.
                                        database
                                                .closedMessageDao()
                                                .getById(newId)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(ClosedMessageObserver(tag, database, newId))
                                    }
                                }
                            }
                            .doOnError { e ->
                                Log.e(tag, e)
                            }
                }
    }
}
