/*
 * Draws a flat Material button whose size, shape, border, colours and title style come from a
 * DefaultButtonConfig. While loading, it shows a small spinner in place of the title. The caller's
 * modifier is applied first, then the configured height and width.
 */
package org.brirodor.finesNotCommercial.ui_core.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.brirodor.finesNotCommercial.core.uicore.uimapper.typography.fontFamily

@Composable
fun DefaultButton(
    modifier: Modifier = Modifier,
    title: String,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    config: DefaultButtonConfig,
    onClick: (() -> Unit)
) {
    // Elevation is zero at rest and when pressed, so the button stays flat. If no disabled
    // background is configured, the normal background is reused at 20% opacity.
    Button(
        modifier = modifier
            .height(config.height)
            .then(
                config.width?.let {
                    // A null width stretches the button to the parent's full width, while a set
                    // width such as 120.dp fixes it.
                    Modifier.width(it)
                } ?: Modifier.fillMaxWidth()
            ),
        onClick = { onClick() },
        enabled = enabled,
        elevation = ButtonDefaults.elevation(0.dp, 0.dp),
        shape = RoundedCornerShape(config.cornerRadius),
        border = if (config.borderWidth > 0.dp) {
            // A border is drawn only for a positive width; at zero width, null is passed and no
            // outline appears.
            BorderStroke(config.borderWidth, config.borderColor)
        } else {
            null
        },
        colors = ButtonDefaults.buttonColors(
            backgroundColor = config.backgroundColor,
            disabledBackgroundColor = config.disabledBackgroundColor ?: config.backgroundColor.copy(alpha = 0.2f)
        )
    ) {
        // The spinner replaces the title but does not disable the button, so clicks still depend
        // only on enabled.
        if(isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp, 18.dp),
                color = config.titleColor,
                strokeWidth = 2.dp
            )
        } else {
            // Letter spacing is fixed at zero, and the font family comes from the shared
            // typography setting instead of the config.
            Text(
                text = title,
                color = config.titleColor,
                fontSize = config.titleFontSize,
                fontWeight = config.titleFontWeight,
                fontFamily = fontFamily,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
