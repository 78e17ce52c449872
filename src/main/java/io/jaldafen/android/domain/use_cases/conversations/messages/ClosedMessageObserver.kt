/*
 * Handles the result of looking up a closed message by id: success does nothing but log, and any
 * error writes a ClosedMessage for newId.
 */
package io.jaldafen.android.domain.use_cases.conversations.messages

import io.jaldafen.android.core.util.Log
import io.jaldafen.android.data.db.CarrotSdkDB
import io.jaldafen.android.data.db.messages.ClosedMessage
import io.reactivex.observers.DisposableSingleObserver

class ClosedMessageObserver constructor(
        private val tag: String,
        private val db: CarrotSdkDB,
        private val newId: String
) : DisposableSingleObserver<ClosedMessage>() {

    /**
     * A row found for newId means it is already recorded, so nothing is inserted.
     */
    override fun onSuccess(t: ClosedMessage) {
        Log.d(tag, "write new closed message")
    }

    // Записи нет в БД - сохраняем закрытое сообщение
    override fun onError(e: Throwable) {
        // This runs on the main thread, because the lookup is observed there.
        db.closedMessageDao().insert(ClosedMessage(newId))

    }
}
