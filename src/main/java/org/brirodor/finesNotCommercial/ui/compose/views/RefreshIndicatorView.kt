/*
 * Draws a rounded gray banner below a 16 dp gap, holding a refresh icon and a line of text. An
 * infinite transition drives an angle from 0 to 360 degrees. The icon takes that angle only while
 * isRefreshing is true, so the caller starts and stops the spin with that flag alone.
 */
package org.brirodor.finesNotCommercial.ui.compose.views

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.AppResources
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.ui.compose.styles.FontConfigs

@Composable
fun RefreshIndicatorView(modifier: Modifier = Modifier, isRefreshing: Boolean, text: String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(16.dp))

        // The caller's modifier goes on the banner Row, not the outer Column, so it sizes the gray
        // box. Clip comes before background so the fill is rounded, and padding comes after it so
        // the 14 and 12 dp inset lies inside the fill.
        Row(
            modifier = modifier.fillMaxWidth()
                .clip(RoundedCornerShape(6.dp))
                .background(themeColor(MonkeyColors.gray300))
                .padding(horizontal = 14.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val infiniteTransition = rememberInfiniteTransition(label = "rotation")
            // The angle climbs linearly over 1000 ms and then restarts at 0, so at 250 ms it is 90
            // degrees, which makes one full turn per second.
            val rotation by infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = 360f,
                animationSpec = infiniteRepeatable(
                    animation = tween(1000, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart
                ),
                label = "rotation"
            )

            // When isRefreshing is false the icon is drawn at 0 degrees, even though the
            // transition above keeps running.
            Image(
                painter = painterResource(AppResources.drawable.ic_tab_refresh),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .rotate(if (isRefreshing) rotation else 0f)
            )

            Spacer(Modifier.width(10.dp))

            AppText(
                text = text,
                color = themeColor(MonkeyColors.grayPrimary),
                fontConfig = FontConfigs.footnote
            )
        }
    }
}
