/*
 * Animates an overlay cutout between two geometries by running a progress value from 0 to 1
 * through a Float animation spec. On each frame it interpolates the position, size and corner
 * radius linearly. rememberAnimatable keeps the latest frame in Compose state and restarts the
 * animation whenever its receiver changes. Each new run starts from the last frame shown, not from
 * the previous target.
 */
package org.brirodor.finesNotCommercial.core.uicore.utils.overlay.util

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.Density
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.toPxSize
import org.brirodor.finesNotCommercial.core.uicore.utils.overlay.state.OverlaySubtractionState

private suspend fun animateCutout(
    initialValue: OverlaySubtractionState,
    targetValue: OverlaySubtractionState,
    animationSpec: AnimationSpec<Float>,
    density: Density,
    block: (OverlaySubtractionState) -> Unit,
) {
    // This suspends until the spec finishes. A spec that overshoots 1 pushes every value past its
    // target by the same fraction.
    animate(0f, 1f, animationSpec = animationSpec) { percent, _ ->
        val initialCornerRadius =
            initialValue.shape.topStart.toPx(initialValue.size.toPxSize(density), density)
        val targetCornerRadius =
            targetValue.shape.topStart.toPx(targetValue.size.toPxSize(density), density)

        block(
            OverlaySubtractionState(
                topLeftCoordinates = Offset(
                    increaseByPercent(
                        start = initialValue.topLeftCoordinates.x,
                        target = targetValue.topLeftCoordinates.x,
                        percent = percent,
                    ),
                    increaseByPercent(
                        start = initialValue.topLeftCoordinates.y,
                        target = targetValue.topLeftCoordinates.y,
                        percent = percent,
                    ),
                ),
                shape = RoundedCornerShape(
                    increaseByPercent(
                        start = initialCornerRadius,
                        target = targetCornerRadius,
                        percent = percent,
                    ),
                ),
                size = DpSize(
                    increaseByPercent(
                        start = initialValue.size.width,
                        target = targetValue.size.width,
                        percent = percent,
                    ),
                    increaseByPercent(
                        start = initialValue.size.height,
                        target = targetValue.size.height,
                        percent = percent,
                    ),
                ),
            ),
        )
    }
}

/**
 * This is linear interpolation: start 10, target 30 and percent 0.25 give 10 + 20 × 0.25 = 15.
 */
private fun increaseByPercent(start: Float, target: Float, percent: Float): Float {
    return start + (target - start) * percent
}

private fun increaseByPercent(start: Dp, target: Dp, percent: Float): Dp {
    return start + (target - start) * percent
}

@Composable
fun OverlaySubtractionState.rememberAnimatable(animationSpec: AnimationSpec<Float>): State<OverlaySubtractionState> {
    val density = LocalDensity.current
    // The state is not keyed, so it survives recomposition and each new animation begins where the
    // last frame stopped.
    val animatableState = remember { mutableStateOf(this) }
    // OverlaySubtractionState does not override equals, so a new instance with the same values
    // still cancels the running animation and starts another. The first run animates from the
    // receiver to itself.
    LaunchedEffect(this) {
        animateCutout(
            initialValue = animatableState.value,
            targetValue = this@rememberAnimatable,
            animationSpec = animationSpec,
            density = density,
        ) { newState ->
            animatableState.value = newState
        }
    }
    return animatableState
}
