/*
 * Draws a rounded card that asks the user to rate the app and offers two emoji circles as the
 * answers. Tapping the angry circle sends CompletePaymentAction.RateNegativeApp through onAction,
 * and tapping the smiling circle sends RatePositiveApp. The composable keeps no state, so the
 * caller's action handler decides what follows a rating. The card lays out a weighted content
 * column next to a close icon in the top-right corner.
 */
package org.brirodor.finesNotCommercial.ui.payment.presentation.view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.uimapper.typography.getFontFamily
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.mvi.CompletePaymentAction

/**
 * The only input is the action callback, and the content is fixed. Recomposition therefore redraws
 * the same card, and every tap calls onAction again, with no check for repeated taps.
 */
@Composable
internal fun InitialFeedbackContent(
    onAction: (CompletePaymentAction) -> Unit
) {
    // The background comes before the padding, so the 12 dp rounded gray fill also covers the 20
    // dp inset around the content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = themeColor(MonkeyColors.grayCard, false),
                shape = RoundedCornerShape(12.dp)
            )
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The inner column uses weight(1f), so it takes the width left over after the 24 dp close
        // button. Text and emojis are centred within that narrower area rather than the whole
        // card. For a content width W, their centre sits at (W − 24) / 2 = W/2 − 12 dp, which is
        // 12 dp left of the card's centre. Top alignment keeps the close icon level with the
        // title.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // Main content column
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title asks whether the user is happy with the app. It is bold, centred, 17
                // sp text on a 22 sp line height.
                Text(
                    text = "Вы довольны нашим приложением?",
                    color = themeColor(MonkeyColors.titleText, false),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = getFontFamily(),
                    textAlign = TextAlign.Center,
                    lineHeight = 22.sp
                )

                Spacer(modifier = Modifier.height(8.dp))

                // The explicit line break sets where the second line starts. Centre alignment then
                // centres each of the two lines within the weighted column.
                Text(
                    text = "Мы стремимся стать лучше, и нам очень\nважно ваше мнение",
                    color = themeColor(MonkeyColors.noticeText, false),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = getFontFamily(),
                    textAlign = TextAlign.Center,
                    lineHeight = 19.sp
                )

                Spacer(modifier = Modifier.height(24.dp))

                // Emoji circles row
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // Angry emoji circle
                    Box(
                        modifier = Modifier
                            .size(60.dp)
                            .clip(CircleShape)
                            .background(
                                color = themeColor(MonkeyColors.borderCard, false)
                            )
                            .clickable { onAction.invoke(CompletePaymentAction.RateNegativeApp) },
                        contentAlignment = Alignment.Center
                    ) {
                        // The surrounding Box applies clip before background and clickable, so
                        // both the fill and the press ripple follow the 60 dp circle. The 32 sp
                        // emoji is centred inside it.
                        Text(
                            text = "😡",
                            fontSize = 32.sp
                        )
                    }

                    // The two 60 dp circles and this 16 dp gap make a 136 dp group, which
                    // Arrangement.Center places in the middle of the row.
                    Spacer(modifier = Modifier.size(16.dp))

                    // Smile emoji circle
                    Box(
                        modifier = Modifier
                            .size(60.dp)
                            .clip(CircleShape)
                            .background(
                                color = themeColor(MonkeyColors.borderCard, false)
                            )
                            .clickable { onAction.invoke(CompletePaymentAction.RatePositiveApp) },
                        contentAlignment = Alignment.Center
                    ) {
                        // This circle is built the same way as the negative one. Only the glyph
                        // and the emitted RatePositiveApp action differ.
                        Text(
                            text = "🙂",
                            fontSize = 32.sp
                        )
                    }
                }
            }

            // Close (X) button in top right corner

            IconButton(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape),
                onClick = {}
            ) {
                // The close icon is drawn at 24 dp, the same size as its button. It uses a fixed
                // black tint instead of a themeColor lookup and has "Close" as its content
                // description.
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    modifier = Modifier
                        .size(24.dp),
                    contentDescription = "Close",
                    tint = Color.Black
                )
            }
        }
    }
}
