/*
 * Shows a tappable banner that prompts the user to take out a new OSAGO policy, with a second line
 * of wording chosen by status. A remembered visibility flag drives a fade animation. A tap calls
 * onClick, hides the banner, then calls onDismiss.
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.uimapper.typography.fontFamily
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.OsagoStatus

@Preview
@Composable
fun OsagoSection(
    modifier: Modifier = Modifier,
    status: OsagoStatus = OsagoStatus.EXPIRED,
    onClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    // Kept with remember, not rememberSaveable, so it survives recomposition but resets to true if
    // this composable leaves composition.
    val visible = remember { mutableStateOf(true) }

    // A when used as a value must be exhaustive, so any new OsagoStatus value needs a branch here
    // before this compiles.
    val statusText = when (status) {
        OsagoStatus.EXPIRED -> "старый истек"
        OsagoStatus.EXPIRING_SOON -> "старый истекает"
    }

    AnimatedVisibility(
        visible = visible.value,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // Modifier order matters: the first paddings sit outside the clip and background, so they
        // act as a margin around the gray card. The last padding comes after clickable, so it is
        // inset inside the tappable area.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 8.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(MonkeyColors.grayCard.themeColor())
                .clickable {
                    // The banner hides itself once tapped
                    onClick()
                    // On every tap, onClick runs before the flag flips and onDismiss runs after
                    // it, while AnimatedVisibility fades the row out.
                    visible.value = false
                    onDismiss()
                }
                .padding(horizontal = 10.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text the leftover width, so the arrow keeps its 18dp at the
            // right edge.
            Text(
                text = "Оформите новый полис ОСАГО,\n$statusText",
                modifier = Modifier.weight(1f),
                color = MonkeyColors.titleText.themeColor(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                lineHeight = 19.sp,
            )

            // The null description marks the arrow as decorative. The tint reuses the text's
            // titleText color.
            AsyncImage(
                model = R.drawable.ic_right_black_24dp,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                colorFilter = ColorFilter.tint(MonkeyColors.titleText.themeColor()),
            )
        }
    }
}
