/*
 * Writes an empty string under the conversation's draft key, which the reader treats as no draft.
 */
package app.draft

import io.jaldafen.android.lib.CarrotLib
import storage.SharedPrefs

fun clearDraftMessageUseCase(conversationId: String) {
    SharedPrefs.saveString(
        CarrotLib.libComponents.context,
        "draft_message_for_" + conversationId,
        ""
    )
}
