/*
 * Renders a tappable card that is 103dp tall. It shows an enlarged image on the left, a localized
 * label next to it, and a right-pointing arrow pushed to the far end. Colors are MonkeyColors keys
 * resolved through themeColor. BaseCard forwards taps to the caller's onClick.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.core

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.ui.compose.styles.FontConfigs
import org.brirodor.finesNotCommercial.ui.compose.views.AppText
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.BaseCard
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.CardConstants

@Composable
fun BannerCard(onClick: () -> Unit) {
    val colors = MonkeyColors

    // This height matches the Row's 103dp height and the image's 103dp size, so change all three
    // together.
    BaseCard(
        containerColor = themeColor(colors.cashBannerBackground),
        borderColor = themeColor(colors.cashBannerBorder),
        onClick = onClick,
        height = 103.dp
    ) {
        // clip = false keeps this Row's layer from clipping the scaled image, which draws past the
        // Row's bounds.
        Row(
            modifier = Modifier
                .height(103.dp)
                .graphicsLayer(clip = false),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The scale, around the default center origin, draws the image at about 146dp (103 ×
            // 1.4174757), so about 21.5dp spills past each side. Layout still reserves only 103dp,
            // so the label sits right after that box.
            Image(
                painter = painterResource(R.drawable.home_cash_back_image),
                modifier = Modifier
                    .size(103.dp)
                    // Draws the image larger than its layout box
                    .graphicsLayer(
                        scaleX = 1.4174757f,
                        scaleY = 1.4174757f
                    ),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )

            AppText(
                text = stringResource(R.string.home_cash_back),
                fontConfig = FontConfigs.secondary.semibold(),
                color = themeColor(colors.grayPrimary)
            )

            // Takes all leftover width, so the arrow stays at the end edge whatever the label's
            // length.
            Spacer(modifier = Modifier.weight(1f))

            // Color.Unspecified keeps the drawable's own colors instead of tinting it.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right_short),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier.size(width = CardConstants.arrowWidth, height = CardConstants.arrowHeight)
            )
        }
    }
}
