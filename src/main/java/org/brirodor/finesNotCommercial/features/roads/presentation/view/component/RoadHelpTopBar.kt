/*
 * Draws a back-navigation header: a 56 dp bar with a themed background and a tappable arrow at its
 * start, then a thin translucent divider. Taps on the arrow area go only to the caller's
 * onBackClick, and all colours come from themeColor lookups of MonkeyColors entries.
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
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.features.roads.core_ui.MonkeyTheme

/**
 * The caller's modifier applies only to the outer column, which is always stretched to full width.
 */
@Composable
fun RoadHelpTopBar(
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(themeColor(MonkeyColors.mainBackground))
        ) {
            // Remembered so the same instance survives recomposition and press state is not lost.
            val interactionSource = remember { MutableInteractionSource() }
            // Padding comes after clickable, so the 15 dp on each side is part of the touch
            // target: about 24 + 30 = 54 dp wide by the bar's full 56 dp height.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxHeight()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(bounded = true),
                        onClick = { onBackClick() },
                    )
                    .padding(horizontal = 15.dp)
            ) {
                // The content description is the label accessibility services read for this
                // text-less icon.
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = "Назад",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(24.dp),
                    tint = themeColor(MonkeyColors.titleText),
                )
            }
        }

        // Keeps the theme's divider hue at 30 percent opacity as a 1 dp line.
        Divider(
            color = themeColor(MonkeyColors.itemDivider).copy(alpha = 0.3f),
            thickness = 1.dp
        )
    }
}

/**
 * Rendered inside MonkeyTheme with an empty callback, so taps do nothing.
 */
@Preview
@Composable
fun RoadHelpTopBarPreview() {
    MonkeyTheme {
        RoadHelpTopBar(onBackClick = {})
    }
}
