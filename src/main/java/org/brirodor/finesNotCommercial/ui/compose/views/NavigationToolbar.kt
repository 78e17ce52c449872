/*
 * Draws a fixed-height top bar with a centered, clickable title and optional back and action
 * controls at its start and end edges. Each control is drawn as an icon button or as clickable
 * text, depending on which style variant is passed. Colors, title font and the bottom edge
 * (divider, shadow or nothing) come from the config, while each control's look comes from its own
 * style. All text uses the font family from getFontFamily, and every callback is optional.
 */
package org.brirodor.finesNotCommercial.ui.compose.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.core.uicore.uimapper.typography.getFontFamily

/**
 * A null style hides that control. A style passed without its callback still renders and accepts
 * taps, which then do nothing.
 */
@Composable
public fun NavigationToolbar(
    title: String,
    config: NavigationToolbarConfig,
    backButtonStyle: NavigationToolbarButtonStyle? = null,
    actionButtonStyle: NavigationToolbarButtonStyle? = null,
    onBackClick: (() -> Unit)? = null,
    onActionClick: (() -> Unit)? = null,
    onTitleClick: (() -> Unit)? = null
) {
    // Children are stacked in call order, so the side controls draw over the title and the divider
    // or shadow draws last. Both lie inside the 56dp height rather than below it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(config.backgroundColor)
    ) {
        // The title is centered on the full bar width, not on the gap between the controls.
        // Because clickable comes before padding, the 10dp by 5dp padding is part of the tappable
        // area.
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.Center)
                .clickable { onTitleClick?.invoke() }
                .padding(horizontal = 10.dp, vertical = 5.dp),
            color = config.titleColor,
            fontSize = config.titleFontSize,
            fontWeight = config.titleFontWeight,
            fontFamily = getFontFamily()
        )

        // Only the two style variants and null are handled here. Each variant reads its own fields
        // for size, color and font.
        when (backButtonStyle) {
            is NavigationToolbarButtonStyle.NavigationToolbarButtonIcon -> {
                IconButton(
                    onClick = { onBackClick?.invoke() },
                    modifier = Modifier.align(Alignment.CenterStart)
                ) {
                    // Icon size comes from the style, while IconButton keeps its own minimum touch
                    // area around it.
                    Icon(
                        painter = backButtonStyle.image,
                        contentDescription = "Back",
                        modifier = Modifier.size(backButtonStyle.size),
                        tint = backButtonStyle.color
                    )
                }
            }

            is NavigationToolbarButtonStyle.NavigationToolbarButtonText -> {
                // As with the title, clickable precedes padding, so the padded box is what
                // receives taps.
                Text(
                    text = backButtonStyle.text,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .clickable { onBackClick?.invoke() }
                        .padding(horizontal = 10.dp, vertical = 5.dp),
                    color = backButtonStyle.color,
                    fontSize = backButtonStyle.fontSize,
                    fontWeight = backButtonStyle.fontWeight,
                    fontFamily = getFontFamily()
                )
            }
            // Nothing is drawn and no space is reserved, so the title's position does not change.
            null -> {}
        }

        // Кнопка действия (справа)
        when (actionButtonStyle) {
            is NavigationToolbarButtonStyle.NavigationToolbarButtonIcon -> {
                IconButton(
                    onClick = { onActionClick?.invoke() },
                    modifier = Modifier.align(Alignment.CenterEnd)
                ) {
                    Icon(
                        painter = actionButtonStyle.image,
                        contentDescription = "Action",
                        modifier = Modifier.size(actionButtonStyle.size),
                        tint = actionButtonStyle.color
                    )
                }
            }

            is NavigationToolbarButtonStyle.NavigationToolbarButtonText -> {
                Text(
                    text = actionButtonStyle.text,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickable { onActionClick?.invoke() }
                        .padding(horizontal = 10.dp, vertical = 5.dp),
                    color = actionButtonStyle.color,
                    fontSize = actionButtonStyle.fontSize,
                    fontWeight = actionButtonStyle.fontWeight,
                    fontFamily = getFontFamily()
                )
            }
            // A null action style likewise leaves the end edge empty.
            null -> {}
        }

        // Разделитель или тень
        if (config.addDivider) {
            // The divider takes precedence: if addDivider and addShadow are both true, only the
            // divider appears.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(config.dividerHeight)
                    .align(Alignment.BottomStart)
                    .background(config.dividerColor)
            )
        } else if (config.addShadow) {
            // The gradient runs from transparent at its top to shadowColor at the bar's bottom
            // edge. For example, a shadowHeight of 4dp darkens the bottom 4dp of the 56dp bar.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(config.shadowHeight)
                    .align(Alignment.BottomStart)
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                Color.Transparent,
                                config.shadowColor
                            )
                        )
                    )
            )
        }
    }
}
