/*
 * Shows a tappable card stating how many unpaid fines remain and their total, with a right arrow
 * at the end. A local visibility flag drives AnimatedVisibility. A tap first runs the caller's
 * onClick, then clears the flag, so the card fades out and stays hidden while this composable
 * stays in composition. The noun after the count is picked by Russian plural rules from
 * finesCount.
 */
package org.brirodor.finesNotCommercial.ui.payment.presentation.view.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.uimapper.typography.fontFamily
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor

@Preview
@Composable
fun UnpaidFinesSection(
    modifier: Modifier = Modifier,
    finesCount: Int = 3,
    totalAmount: String = "1200 руб.",
    onClick: () -> Unit = {}
) {
    // Starts true, and no shown code sets it back to true, so once the card is hidden it only
    // reappears if this composable leaves composition and is created again.
    var isVisible by remember { mutableStateOf(true) }

    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Keyed on onClick so that a new callback from the caller rebuilds the wrapper; without
        // the key, taps would keep calling the first lambda.
        val onClickWrapper = remember(onClick) {
            {
                onClick()
                // Runs after onClick, so the caller's action happens before the fade-out starts.
                isVisible = false
            }
        }

        // Clip comes before background so the gray fill gets rounded corners. Clickable sits
        // between the two paddings, so the outer 16/8 dp margin is not tappable but the inner
        // padding is.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(MonkeyColors.grayCard.themeColor())
                .clickable(onClick = onClickWrapper)
                .padding(horizontal = 10.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Текст с двумя строками
            val finesText = buildAnnotatedString {
                append("Осталось ")

                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    // Examples: 1 and 21 give "неоплаченный штраф"; 11 and 112 give "неоплаченных
                    // штрафов"; 3 and 22 give "неоплаченных штрафа"; 0 and 5 give "неоплаченных
                    // штрафов".
                    append(
                        "$finesCount ${when {
                            finesCount % 10 == 1 && finesCount % 100 != 11 -> "неоплаченный штраф"
                            finesCount % 10 in 2..4 && (finesCount % 100 < 12 || finesCount % 100 >= 15) -> "неоплаченных штрафа"
                            else -> "неоплаченных штрафов"
                        }}"
                    )
                }

                append("\nна ")
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    // Appended as given; no currency formatting happens here.
                    append(totalAmount)
                }
            }

            // The 1f weight gives the text all width left after the 18 dp arrow, so long text
            // wraps and the arrow stays at the right edge.
            Text(
                text = finesText,
                fontSize = 14.sp,
                lineHeight = 19.sp,
                color = MonkeyColors.titleText.themeColor(),
                fontFamily = fontFamily,
                fontWeight = FontWeight.Normal,
                modifier = Modifier.weight(1f)
            )

            // Стрелка вправо
            AsyncImage(
                R.drawable.ic_right_black_24dp,
                null,
                colorFilter = ColorFilter.tint(MonkeyColors.titleText.themeColor()),
                modifier = Modifier.size(18.dp)
            )
        }
    }
}
