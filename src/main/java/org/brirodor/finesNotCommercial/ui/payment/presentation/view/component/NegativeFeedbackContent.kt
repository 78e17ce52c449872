/*
 * Shows a feedback card where the user types what they dislike and sends it, and reports taps to
 * the caller as CompletePaymentAction values through onAction. The typed text lives only in this
 * composable's remembered state. The sending flag comes from rateBannerUiModel, so the caller
 * decides when a send is in progress. While isSendingFeedback is true, the send button is grey and
 * disabled and shows a spinner, and the close button is hidden. Otherwise the button is green and
 * becomes enabled once the text contains a non-blank character.
 */
package org.brirodor.finesNotCommercial.ui.payment.presentation.view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.uimapper.typography.fontFamily
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.RateBannerUiModel
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.mvi.CompletePaymentAction

@Composable
internal fun NegativeFeedbackContent(
    onAction: (CompletePaymentAction) -> Unit,
    rateBannerUiModel: RateBannerUiModel
) {
    // Held with remember, so it survives recomposition but is reset when the composable leaves
    // composition; it is not part of rateBannerUiModel.
    var text by remember { mutableStateOf("") }

    // Background is applied before padding, so the grey rounded fill covers the 20dp inset as well
    // as the content.
    val cardModifier = Modifier
        .fillMaxWidth()
        .background(
            color = themeColor(MonkeyColors.grayCard),
            shape = RoundedCornerShape(12.dp)
        )
        .padding(20.dp)

    // A Box lets the close button overlay the card's top corner without taking space from the
    // centred column below.
    Box(
        modifier = cardModifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Что не нравится?",
                color = themeColor(MonkeyColors.titleText),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = "Пожалуйста, расскажите, что не нравится. Мы постараемся улучшить приложение",
                color = themeColor(MonkeyColors.noticeText),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 19.sp
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Background comes before padding here too, so the white rounded field has a fixed
            // 120dp height with its text inset by 16dp.
            BasicTextField(
                value = text,
                onValueChange = { text = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp)
                    .background(
                        color = themeColor(MonkeyColors.white),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(16.dp),
                textStyle = TextStyle(
                    color = themeColor(MonkeyColors.titleText),
                    fontSize = 14.sp,
                    fontFamily = fontFamily
                ),
                decorationBox = { innerTextField ->
                    if (text.isEmpty()) {
                        // The placeholder is drawn beneath innerTextField only while text is
                        // empty; typing a single space hides it even though the button stays
                        // disabled for blank text.
                        Text(
                            text = "Опишите проблему...",
                            color = themeColor(MonkeyColors.grayTextCard),
                            fontSize = 14.sp,
                            fontFamily = fontFamily
                        )
                    }
                    innerTextField()
                }
            )

            Spacer(modifier = Modifier.height(16.dp))

            // For example, when not sending, text "  " gives a green but disabled button because
            // isNotBlank is false, while "ok" gives green and enabled; when sending, the button is
            // grey and disabled whatever the text.
            val (buttonColor, isEnabled) = if (rateBannerUiModel.isSendingFeedback) {
                themeColor(MonkeyColors.grayTextCard) to false
            } else {
                themeColor(MonkeyColors.green) to (text.isNotBlank())
            }

            Button(
                onClick = {
                    if (!rateBannerUiModel.isSendingFeedback) {
                        // Checked here as well as through enabled, so SendNegativeFeedback is
                        // never emitted from this click while isSendingFeedback is true.
                        onAction(CompletePaymentAction.SendNegativeFeedback)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                enabled = isEnabled,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = buttonColor
                )
            ) {
                if (rateBannerUiModel.isSendingFeedback) {
                    // The spinner replaces the label inside the same fixed 48dp-high button until
                    // the caller clears isSendingFeedback.
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = themeColor(MonkeyColors.white),
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(
                        text = "Отправить",
                        color = themeColor(MonkeyColors.white),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }

        // Removing the button while sending means DismissFeedback can only be emitted when no send
        // is in progress.
        if (!rateBannerUiModel.isSendingFeedback) {
            // align(TopEnd) places the icon in the top corner of the card's padded area, and
            // clip(CircleShape) gives the 24dp button a round outline.
            IconButton(
                onClick = { onAction(CompletePaymentAction.DismissFeedback) },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(24.dp)
                    .clip(CircleShape)
            ) { negativeFeedbackCloseIcon() }
        }
    }
}
