/*
 * Reads a conversation's draft from shared preferences and returns null when the stored value is
 * empty.
 */
package app.draft

import io.jaldafen.android.lib.CarrotLib
import storage.SharedPrefs

fun getDraftMessageUseCase(conversationId: String): String? {
    return SharedPrefs.getString(
        CarrotLib.libComponents.context,
        "draft_message_for_" + conversationId
    ).takeIf { it.isNotEmpty() }
}
