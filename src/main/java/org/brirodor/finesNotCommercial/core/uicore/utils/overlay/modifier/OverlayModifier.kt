/*
 * Draws a scrim over the element's content and cuts an outlined, animated hole where
 * OverlayState's subtraction rectangle lies. Outline and stroke width are derived states read
 * during drawing, so animation frames redraw without rebuilding the modifier. Each draw paints the
 * content first. It then paints scrim, stroke and a cleared shape into an offscreen layer, and
 * composites that layer on top.
 */
package org.brirodor.finesNotCommercial.core.uicore.utils.overlay.modifier

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.thenTestId
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.toPxSize
import org.brirodor.finesNotCommercial.core.uicore.utils.overlay.state.OverlayState
import org.brirodor.finesNotCommercial.core.uicore.utils.overlay.util.rememberAnimatable

/**
 * The stroke is centred on the outline, and its inner half is erased by the cut-out. Doubling
 * leaves the configured width outside: 2.dp becomes 4.dp, with 2.dp visible.
 */
private const val STROKE_OUTSIDE_MULTIPLIER = 2

@SuppressLint("ModifierFactoryExtensionFunction")
@Composable
fun Modifier.subtractOverlay(
    state: OverlayState,
): Modifier {
    val scrimColor = state.defaults.scrimColor.themeColor()
    val subtractionStroke = state.defaults.subtractionStroke.color.themeColor()
    val subtractionRect = state.subtraction.rememberAnimatable(
        animationSpec = state.defaults.subtractionAnimationSpec
    )
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    // Builds the outline at the origin from the animated shape and size; the draw step translates
    // it into place. Keyed on density and layout direction because both are captured.
    val subtractionOutline = remember(density, layoutDirection) { derivedStateOf {
        subtractionRect.value.shape.createOutline(
            size = subtractionRect.value.size.toPxSize(density = density),
            density = density,
            layoutDirection = layoutDirection
        )
    } }
    val subtractionStrokeWidth = remember(state.defaults) {
        derivedStateOf {
            state.defaults.subtractionStroke.width
                .times(/* use outside stroke */ STROKE_OUTSIDE_MULTIPLIER)
        }
    }
    // Rebuilt only when these keys change. Animated values are read inside the draw lambda, so
    // their changes cause redraws only.
    return remember(
        density,
        layoutDirection,
        scrimColor,
        subtractionStroke,
        subtractionStrokeWidth,
        subtractionOutline,
        state.defaults.id
    ) {
        drawWithContent {
            drawContent()

            // An offscreen layer, so the later clear removes only scrim and stroke and leaves the
            // content drawn beneath visible through the hole.
            val canvasCheckPoint = drawContext.canvas.nativeCanvas.saveLayer(
                null,
                null
            )

            drawRect(color = scrimColor)

            val subtractionY = subtractionRect.value.topLeftCoordinates.y
            val subtractionX = subtractionRect.value.topLeftCoordinates.x

            drawContext.transform.translate(
                left = subtractionX,
                top = subtractionY
            )
            try {
                drawOutline(
                    outline = subtractionOutline.value,
                    color = subtractionStroke,
                    style = Stroke(width = subtractionStrokeWidth.value.toPx()),
                )
                // A transparent source with SrcIn clears the layer inside the outline, including
                // the stroke's inner half.
                drawOutline(
                    outline = subtractionOutline.value,
                    color = Color.Transparent,
                    blendMode = BlendMode.SrcIn
                )
            } finally {
                // Undoes the translation even if drawing throws, so later drawing is not shifted.
                drawContext.transform.translate(
                    left = -subtractionX,
                    top = -subtractionY
                )
            }

            // Composites the layer back over the content.
            drawContext.canvas.nativeCanvas.restoreToCount(canvasCheckPoint)
        }
            .thenTestId(state.defaults.id)
    }
}
