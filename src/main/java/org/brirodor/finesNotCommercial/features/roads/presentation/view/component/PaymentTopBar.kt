/*
 * Renders the header of the payment screen as a white 56 dp bar with a hairline underneath. It
 * holds no state of its own beyond a remembered interaction source; its only behavior is passing
 * taps on the back area to the caller's onBackClick. A private preview shows it inside
 * MonkeyTheme.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.features.roads.core_ui.MonkeyTheme

/**
 * Шапка экрана оплаты с кнопкой «Назад», заголовком и разделителем.
 */
@Composable
fun PaymentTopBar(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes on the outer Column, so outside padding or offsets move the bar
    // and the divider together, and fillMaxWidth is added after it.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Box stacks the back button and the title, so the title is centered on the full bar
        // width rather than on the space left beside the button.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(MonkeyColors.backgroundColorWhite.themeColor())
        ) {
            // Кнопка назад на полную высоту шапки
            val interactionSource = remember { MutableInteractionSource() }
            // clickable comes before padding, so the 15 dp side padding is part of the tap area
            // and ripple: about 24 + 2·15 = 54 dp wide by 56 dp tall.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxHeight()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(),
                        onClick = onBackClick
                    )
                    .padding(horizontal = 15.dp)
            ) {
                // The "Назад" description gives screen readers a label for this icon-only button,
                // and the tint matches the title.
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = "Назад",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(24.dp),
                    tint = MonkeyColors.titleText.themeColor()
                )
            }

            // Заголовок по центру
            Text(
                "Оплата",
                modifier = Modifier.align(Alignment.Center),
                color = MonkeyColors.titleText.themeColor(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }

        // Sits below the white Box, so the whole header is 56 + 1 = 57 dp tall; the divider color
        // is drawn at 30% opacity.
        Divider(
            color = MonkeyColors.itemDivider.themeColor().copy(alpha = 0.3f),
            thickness = 1.dp
        )
    }
}

@Composable
@Preview
private fun PaymentTopBarPreview() {
    // The preview passes an empty callback, so tapping back there does nothing.
    MonkeyTheme {
        PaymentTopBar(
            onBackClick = {
                // Preview callback
            }
        )
    }
}
