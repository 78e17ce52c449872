/*
 * Draws a rounded gray card with a heading, a request to rate the app and two full-width buttons,
 * and reports each button press to the caller as a CompletePaymentAction through onAction.
 */
package org.brirodor.finesNotCommercial.ui.payment.presentation.view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.uimapper.typography.fontFamily
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.mvi.CompletePaymentAction

/**
 * Holds no state of its own, so the caller decides what each action does; onAction runs only when
 * a button is clicked, never during composition.
 */
@Composable
fun PositiveFeedbackContent(
    onAction: (CompletePaymentAction) -> Unit
) {
    // The background comes before padding, so the rounded fill covers the whole width and the 20dp
    // inset lies inside it; swapping the two would shrink the fill to the content area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = MonkeyColors.grayCard.themeColor(),
                shape = RoundedCornerShape(12.dp)
            )
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // TextAlign.Center only centers lines within the Text's own measured width, and the Column
        // aligns children to Start, so a one-line heading shorter than the card sits at the left
        // edge.
        Text(
            text = "Мы рады, что вам нравится!",
            color = MonkeyColors.titleText.themeColor(),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = "Пожалуйста, поставьте нам оценку. Это очень важно для нас",
            color = MonkeyColors.noticeText.themeColor(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 19.sp
        )

        // The vertical rhythm is 8dp between the heading and the body, 24dp before the buttons and
        // 12dp between the two buttons.
        Spacer(modifier = Modifier.height(24.dp))

        // The primary green button sends OpenAppStore; both buttons share the 48dp height and 8dp
        // corner radius so they line up as a pair.
        Button(
            onClick = { onAction(CompletePaymentAction.OpenAppStore) },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = MonkeyColors.green.themeColor()
            )
        ) {
            // The white color is set directly, replacing the content color that buttonColors would
            // otherwise give the label.
            Text(
                text = "Перейти в Google Play",
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center,
                color = Color.White
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        // The secondary button uses the borderCard color as its fill and sends DismissFeedback.
        Button(
            onClick = { onAction(CompletePaymentAction.DismissFeedback) },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = MonkeyColors.borderCard.themeColor()
            )
        ) {
            Text(
                text = "Нет, спасибо…",
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center,
                color = Color.White
            )
        }
    }
}
