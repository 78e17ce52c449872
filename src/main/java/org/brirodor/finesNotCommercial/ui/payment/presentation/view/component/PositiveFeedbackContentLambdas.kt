/*
 * Provides the two button labels for the positive feedback content as RowScope lambdas that fit
 * Row-based button slots. Both labels use 16 sp medium text.
 */
package org.brirodor.finesNotCommercial.ui.payment.presentation.view.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor

/**
 * Uses a fixed white color instead of a theme color, so this label does not change with the theme.
 */
internal val positiveFeedbackRateButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = "Поставить оценку",
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
    )
}

/**
 * Unlike the rate label, its color comes from the titleText theme color.
 */
internal val positiveFeedbackNotNowButtonText: @Composable RowScope.() -> Unit = {
    Text(
        text = "Не хочу",
        color = themeColor(MonkeyColors.titleText),
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
    )
}
