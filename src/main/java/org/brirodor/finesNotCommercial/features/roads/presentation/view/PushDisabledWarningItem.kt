/*
 * Draws, inside a lazy list item, a summary of the page's unpaid road charges and, under it, a red
 * warning row when the app's notifications are turned off. The fragment builds the summary text,
 * and the warning can only appear together with the summary.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view

import android.content.Context

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.utils.NotificationHelper

@Composable
internal fun LazyItemScope.PushDisabledWarningItem(
    isCurrentPageLoading: Boolean,
    currentUnpaidRoadChargesCount: Int,
    fragment: TabRoadsFragment,
    context: Context,
    currentUnpaidRoadChargesSum: Float,
    currentTabId: Long,
) {
    // Text is built only when the page has finished loading and there is more than one unpaid
    // charge. With a count of 1 or 0 it stays null, and nothing below is drawn.
    val annotatedText =
        if (!isCurrentPageLoading && currentUnpaidRoadChargesCount > 1) {
            fragment.generateUnpaidRoadChargesAnnotatedText(
                context,
                currentUnpaidRoadChargesCount,
                currentUnpaidRoadChargesSum,
            )
        } else {
            null
        }
    // A tab id of -1 hides everything, as does loading or a null text, so the warning row never
    // shows without the summary.
    if (currentTabId != -1L && !isCurrentPageLoading && annotatedText != null) {
        Text(
            annotatedText,
            modifier = Modifier.padding(start = 2.dp),
            fontSize = 19.sp,
        )
        // The check runs through the context on each composition, so the row follows the
        // notification setting whenever this item recomposes.
        if (!NotificationHelper.notificationsEnabled(context)) {
            Row(
                modifier = Modifier.padding(top = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AsyncImage(
                    model = R.drawable.ic_push_disabled,
                    contentDescription = "Иконка уведомлений",
                    modifier = Modifier.size(20.dp),
                )
                Text(
                    modifier = Modifier.padding(start = 10.dp),
                    text = context.getString(R.string.push_disabled),
                    color = themeColor(MonkeyColors.buttonRed),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
