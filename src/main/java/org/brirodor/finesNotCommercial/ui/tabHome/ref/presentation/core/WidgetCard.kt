/*
 * Builds a home-tab widget card from a WidgetCardConfigV2. WidgetCard wraps everything in BaseCard
 * and lays out a CardHeader, an optional description between two weighted spacers, and a
 * CardBottomRow. The bottom row shows either two shimmer bars or a footer with a red warning and a
 * plain text. StyledText turns each UiTextConfig into a Text, and the config also supplies all of
 * the card's colors.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColor
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.uimapper.typography.fontFamily
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.BaseCard
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.CardBottomRow
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.CardHeader
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.ShimmerPlaceholder
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.rememberShimmerBrush

/**
 * Declared on RowScope so that weight(1f) can claim the row width that CardBottomRow leaves free.
 */
@Composable
private fun RowScope.ContentFooter(
    warning: UiTextConfig,
    text: UiTextConfig
) {
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The warning is drawn above the text, and the 2.dp gap is only added when a warning is
        // shown, so an empty warning leaves no gap above the text.
        if (warning.isNotEmpty) {
            StyledText(config = warning, color = MonkeyColors.buttonRed)
            Spacer(modifier = Modifier.height(2.dp))
        }

        // If both configs are empty the column stays empty but still takes its weighted share of
        // the row.
        if (text.isNotEmpty) {
            StyledText(config = text, color = MonkeyColors.titleText)
        }
    }
}

/**
 * Заглушка (Shimmer) для нижней части карточки.
 * Показывает две полосы-плейсхолдера на всю ширину,
 * укороченные справа на отступы из [ShimmerConfig].
 */
@Composable
private fun RowScope.ShimmerFooter(shimmerConfig: ShimmerConfig) {
    // Both bars below are painted with this one brush instance rather than each remembering its
    // own.
    val brush = rememberShimmerBrush()

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(9.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Верхняя полоса
        ShimmerPlaceholder(
            modifier = Modifier
                .fillMaxWidth(fraction = 1f)
                .padding(end = shimmerConfig.topLinePaddingEnd),
            height = shimmerConfig.topLineHeight,
            brush = brush
        )

        // Нижняя полоса
        ShimmerPlaceholder(
            modifier = Modifier
                .fillMaxWidth(fraction = 1f)
                .padding(end = shimmerConfig.bottomLinePaddingEnd),
            height = shimmerConfig.bottomLineHeight,
            brush = brush
        )
    }
}


/**
 * Вспомогательный Composable для отрисовки текста на основе
 * нашего UiTextConfig.
 */
@Composable
private fun StyledText(
    config: UiTextConfig,
    color: MonkeyColor = MonkeyColors.titleText,
    modifier: Modifier = Modifier
) {
    // The color argument, titleText by default, is passed to config.color.asColor. The footer
    // passes buttonRed for the warning and titleText for the text.
    Text(
        text = config.text.asString(),
        modifier = modifier,
        color = config.color.asColor(color),
        fontSize = config.fontSize,
        fontWeight = config.fontWeight,
        fontFamily = fontFamily
    )
}

/**
 * The card's colors, icon, texts and footer all come from config. onClick is forwarded to BaseCard.
 */
@Composable
fun WidgetCard(
    config: WidgetCardConfigV2,
    onClick: () -> Unit
) {
    // The click handler is forwarded unchanged, and the border color comes from config.
    BaseCard(
        onClick = onClick,
        borderColor = config.borderColor.asColor(),
    ) {
        CardHeader(
            iconRes = config.iconRes,
            iconTint = config.iconTint.asColor(),
            title = config.title.text.asString(),
            titleColor = config.title.color.asColor(),
        )

        /* ── описание появляется/исчезает ───────────────────────────── */
        Spacer(modifier = Modifier.weight(1f)) // может занимать место
        // The weight(1f) spacers before and after this text share the free space equally, so the
        // description sits midway between the header and the bottom row. When the description is
        // empty, they still push the bottom row to the far end.
        if (config.description.isNotEmpty) {
            StyledText(config = config.description)
        }
        Spacer(modifier = Modifier.weight(1f))

        /* ── нижняя строка ──────────────────────────────────────────── */
        CardBottomRow {
            // Both footers are RowScope extensions, so they can only be called inside
            // CardBottomRow's lambda. The isShowShimmer flag alone decides which footer is shown.
            if (config.isShowShimmer) {
                ShimmerFooter(config.shimmerConfig)
            } else {
                ContentFooter(config.footerWarning, config.footerText)
            }
        }
    }
}
