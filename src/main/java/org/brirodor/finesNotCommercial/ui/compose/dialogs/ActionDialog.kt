/*
 * Draws a centered confirmation card with a title, a styled message and two equal-width buttons
 * separated by thin dividers. Each button first calls dismiss() on whatever findDialogContext()
 * returns for the Context captured during composition, if that is non-null, and then runs its own
 * callback, so callers never dismiss it themselves. Colors come from themeColor with MonkeyColors
 * keys and text styles from FontConfigs.
 */
package org.brirodor.finesNotCommercial.ui.compose.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.extention.findDialogContext
import org.brirodor.finesNotCommercial.ui.compose.styles.FontConfigs
import org.brirodor.finesNotCommercial.ui.compose.views.AppText

/**
 * Passing null for cancelTitle still shows a clickable cancel button, but with empty text. With
 * onCancel left null, that button only dismisses.
 */
@Composable
fun ActionDialog (
    title: String,
    message: AnnotatedString,
    cancelTitle: String? = "Отмена",
    actionTitle: String,
    onCancel: (() -> Unit)? = null,
    onActionClick: () -> Unit
) {

    // Read here because CompositionLocal values can only be read during composition, not inside
    // the non-composable clickable lambdas below.
    val context = LocalContext.current
    // Fills the space it is given and centers the card inside it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Padding comes before widthIn, so the 16dp margin sits outside the 300dp cap, and clip
        // and background only cover the inner area. On a 360dp wide parent the card is 300dp; on a
        // 320dp parent it is 288dp.
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .widthIn(max = 300.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(themeColor(MonkeyColors.backgroundSecondary)),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The two padding calls stack, giving 16dp on top and 16dp on the left and right.
                AppText(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .padding(horizontal = 16.dp),
                    text = title,
                    color = themeColor(MonkeyColors.grayPrimary),
                    fontConfig = FontConfigs.subtitle.semibold(),
                    align = TextAlign.Center
                )
                Spacer(Modifier.height(2.dp))
                AppText(
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    text = message,
                    color = themeColor(MonkeyColors.grayPrimary),
                    fontConfig = FontConfigs.footnote,
                    align = TextAlign.Center
                )

                Spacer(Modifier.height(16.dp))

                // Full-width 1dp line dividing the text from the button row.
                Box(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(themeColor(MonkeyColors.gray100))
                )
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Both buttons use weight(1f), so they split the row width left after the 1dp
                    // divider. In a 300dp card each gets 149.5dp.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .height(46.dp)
                            .clickable {
                                // Dismissal runs before the callback, and the safe call means
                                // onCancel still runs when no dialog is found.
                                context.findDialogContext()?.dismiss()
                                onCancel?.invoke()
                            },
                        contentAlignment = Alignment.Center,

                        ) {
                        // orEmpty() turns a null cancelTitle into an empty label instead of
                        // failing.
                        AppText(cancelTitle.orEmpty(),
                            color = themeColor(MonkeyColors.actionButtonGreen),
                            fontConfig = FontConfigs.subtitle)
                    }
                    // Vertical 1dp divider with the same 46dp height as the buttons, so the line
                    // spans the whole row.
                    Box(
                        modifier = Modifier
                            .height(46.dp)
                            .width(1.dp)
                            .background(themeColor(MonkeyColors.gray100))
                    )

                    // Uses the same dismiss-then-callback order as the cancel button. Its label is
                    // semibold, unlike the cancel label.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .height(46.dp)
                            .clickable {
                                context.findDialogContext()?.dismiss()
                                onActionClick()
                            },
                        contentAlignment = Alignment.Center,
                        ) {
                        AppText(actionTitle,
                            color = themeColor(MonkeyColors.actionButtonGreen),
                            fontConfig = FontConfigs.subtitle.semibold())
                    }

                }

            }
        }

    }
}

/**
 * Only for the IDE preview: it uses the default cancel title and no-op callbacks.
 */
@Preview(showBackground = true)
@Composable
private fun ActionDialogPreview() {
    ActionDialog(title = "Заголовок",
        message = AnnotatedString("Это сообщение для диалога"),
        actionTitle = "Добавить",
        onCancel = {}, onActionClick = {})
}
