/*
 * Builds three launcher shortcuts, each opening MainActivity with an integer extra of 1, 2 or 3,
 * and keeps the device's dynamic shortcuts in step with the user's state. initShortcuts runs on
 * the context's userCoroutineScope. If ReqsData.hasReqs() or the user data is active, and
 * onboarding has completed, it publishes the list from getShortcutsList; otherwise it removes
 * every dynamic shortcut. handleLaunchIntent reads the same extra back, so the numbers written
 * here must match what its caller checks.
 */
package org.brirodor.finesNotCommercial.utils

import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import kotlinx.coroutines.launch
import org.brirodor.finesNotCommercial.AppResources.drawable
import org.brirodor.finesNotCommercial.AppResources.string
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.ui.MainActivity

object ShortcutsManager {
    /**
     * Shared by the three intents and handleLaunchIntent; renaming it on only one side makes every
     * shortcut launch read as 0.
     */
    private const val INTENT_SHORTCUT_KEY = "shortcut_extras"

    /**
     * The ids id1 to id3 are what updateShortcuts matches against published shortcuts, and rank
     * sets their order; each shortcut uses one string for its short label, long label and disabled
     * message.
     */
    fun getShortcutsList(context: BaseApplicationContext): List<ShortcutInfoCompat> =
        arrayListOf(
            ShortcutInfoCompat.Builder(context, "id1")
                .setRank(1)
                .setShortLabel(context.getString(string.shortcut_search))
                .setLongLabel(context.getString(string.shortcut_search))
                .setDisabledMessage(context.getString(string.shortcut_search))
                .setIcon(
                    IconCompat.createWithResource(
                        context,
                        drawable.ic_search_shortcut
                    )
                )
                .setIntent(
                    Intent(context, MainActivity::class.java).apply {
                        action = Intent.ACTION_MAIN
                        // Asks Android to clear the activity's existing task before MainActivity
                        // starts from this shortcut.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        // Value 1 marks the search shortcut; 2 and 3 below mark pay and archive.
                        putExtra(INTENT_SHORTCUT_KEY, 1)
                    }
                )
                .build(),
            ShortcutInfoCompat.Builder(context, "id2")
                .setRank(2)
                .setShortLabel(context.getString(string.shortcut_pay))
                .setLongLabel(context.getString(string.shortcut_pay))
                .setDisabledMessage(context.getString(string.shortcut_pay))
                .setIcon(
                    IconCompat.createWithResource(
                        context,
                        drawable.ic_pay_shortcut
                    )
                )
                .setIntent(
                    Intent(context, MainActivity::class.java).apply {
                        action = Intent.ACTION_MAIN
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        putExtra(INTENT_SHORTCUT_KEY, 2)
                    }
                )
                .build(),
            ShortcutInfoCompat.Builder(context, "id3")
                .setRank(3)
                .setShortLabel(context.getString(string.shortcut_archive))
                .setLongLabel(context.getString(string.shortcut_archive))
                .setDisabledMessage(context.getString(string.shortcut_archive))
                .setIcon(
                    IconCompat.createWithResource(
                        context,
                        drawable.ic_archive_shortcut
                    )
                )
                .setIntent(
                    Intent(context, MainActivity::class.java).apply {
                        action = Intent.ACTION_MAIN
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        putExtra(INTENT_SHORTCUT_KEY, 3)
                    }
                )
                .build()
        )

    /**
     * Returns the extra set above, for example 2 for a launch from the pay shortcut, and 0 when
     * the intent has no such extra.
     */
    fun handleLaunchIntent(intent: Intent) = intent.getIntExtra(INTENT_SHORTCUT_KEY, 0)

    fun initShortcuts(context: BaseApplicationContext) {
        context.userCoroutineScope.launch {
            // Shortcuts appear only when hasReqs() is true or the user data is active, and
            // onboarding has completed; an active user who has not finished onboarding gets none.
            if ((ReqsData.hasReqs() || BaseApplicationContext.userData.isActive)
                && BaseApplicationContext.preferences.getSaveBooleanField("ONBOARDING_COMPLETED")
            ) {
                val shortcutsList = getShortcutsList(context)
                val currentShortcuts = ShortcutManagerCompat.getDynamicShortcuts(context)

                // Only the counts are compared. With three shortcuts already published, they are
                // updated in place by id; with none or two, the list is cleared and all three are
                // added again.
                if (currentShortcuts.isNotEmpty() && shortcutsList.size == currentShortcuts.size) {
                    ShortcutManagerCompat.updateShortcuts(context, shortcutsList)
                } else {
                    ShortcutManagerCompat.removeAllDynamicShortcuts(context)
                    ShortcutManagerCompat.addDynamicShortcuts(context, shortcutsList)
                }
            } else {
                ShortcutManagerCompat.removeAllDynamicShortcuts(context)
            }
        }
    }
}
