/*
 * Draws a row of equal-width text segments on a rounded background, with a highlight that slides
 * under the selected one. The composable keeps no selection state. It shows whatever selectedIndex
 * the caller passes and reports taps through onSelected, so the caller must pass the new index
 * back for the highlight to move.
 */
package org.brirodor.finesNotCommercial.ui.compose.views

import android.annotation.SuppressLint
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.compose.ui.zIndex
import org.brirodor.finesNotCommercial.core.uicore.uimapper.typography.fontFamily

/**
 * selectedIndex is not clamped to the items range; it only scales the highlight offset.
 */
@SuppressLint("UseOfNonLambdaOffsetOverload")
@Composable
fun SegmentedControl(
    modifier: Modifier = Modifier,
    config: SegmentedControlConfig,
    items: List<String>,
    selectedIndex: Int,
    onSelected: (Int) -> Unit
) {
    // Height 32dp minus 2dp padding on each side leaves 28dp inside, which matches the highlight's
    // height.
    BoxWithConstraints(
        modifier = modifier
            .height(32.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(config.backgroundColor)
            .padding(2.dp)
    ) {
        // maxWidth is measured inside the padding, so 300dp across three items gives 100dp per
        // segment.
        val itemWidth = maxWidth / items.size
        // Moving the selection from 0 to 2 with 100dp segments animates the offset from 0dp to
        // 200dp over 250 ms.
        val selectedOffset by animateDpAsState(
            targetValue = selectedIndex * itemWidth,
            animationSpec = tween(250, easing = FastOutSlowInEasing),
            label = "segmentOffset"
        )
        // Sliding highlight drawn beneath the segment labels
        Box(
            modifier = Modifier
                .zIndex(0f)
                .height(28.dp)
                .offset(x = selectedOffset)
                .width(itemWidth)
                .clip(RoundedCornerShape(6.dp))
                .background(config.selectedColor)
        )
        // The zIndex draws the labels above the highlight. The equal weights give each label box
        // the same width as itemWidth, so the highlight lines up with the tapped label.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .zIndex(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            items.forEachIndexed { index, label ->
                val interactionSource = remember { MutableInteractionSource() }
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = { onSelected(index) }),
                ) {
                    // Colour and size come from config; the weight and font family are fixed here.
                    Text(
                        text = label,
                        color = config.fontColor,
                        fontSize = config.fontSize.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = fontFamily
                    )
                }
            }
        }
    }
}
