/*
 * Puts plain text on the system clipboard, reporting the outcome as a Result rather than throwing.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

class ClipboardHelper(
    private val context: Context
) {
    fun copyToClipboard(label: String, text: String): Result<Unit> {
        return try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(label, text)
            clipboard.setPrimaryClip(clip)
            Result.success(Unit)
        } catch (e: Exception) {
            // Any exception, such as a failed cast of the system service, comes back as a failure.
            Result.failure(e)
        }
    }
}
