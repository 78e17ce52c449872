/*
 * Deletes the failed-send record with the given message id from the local database.
 */
package app.errors

import io.jaldafen.android.application.SdkApplication

fun clearErrorMessage(messageId: String) {
    SdkApplication
        .instance
        .database
        .failSendingMessageDao()
        .remove(messageId)
}
