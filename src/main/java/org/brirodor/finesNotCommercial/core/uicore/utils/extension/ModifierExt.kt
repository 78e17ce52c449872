/*
 * Compose Modifier extensions for conditional chaining, click handling, appearance styling, a
 * press-scale animation, widening past parent padding and tinting. The conditional helpers
 * (thenIf, thenNullable and their composed forms) return the receiver unchanged when the condition
 * is false or the built modifier is null, and applyAppearance is assembled from them. The four
 * thenClick and thenSilentClick overloads end in thenBaseClick, which hands the current chain to a
 * ClickableScopeImpl and takes back its innerModifier.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package org.brirodor.finesNotCommercial.core.uicore.utils.extension

import android.annotation.SuppressLint
import androidx.annotation.FloatRange
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layout
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.core.uicore.utils.basecontentmodel.Appearance
import org.brirodor.finesNotCommercial.core.uicore.utils.scope.ClickableScope
import org.brirodor.finesNotCommercial.core.uicore.utils.scope.ClickableScopeImpl
import org.brirodor.finesNotCommercial.core.uicore.utils.shadow.monkeyShadow
import org.brirodor.finesNotCommercial.core.uicore.utils.weight.Weight

/**
 * Builds on an empty Modifier, not on a receiver chain, so the caller must chain the result into
 * its own modifier.
 */
fun RowScope.weight(weight: Weight): Modifier = Modifier.weight(weight.value, weight.fill)
fun ColumnScope.weight(weight: Weight): Modifier = Modifier.weight(weight.value, weight.fill)

/**
 * When isClickable is false the receiver comes back untouched, and enabled and both callbacks are
 * ignored.
 */
fun Modifier.applyClickableIfNeeded(
    isClickable: Boolean,
    enabled: Boolean = true,
    onLongClick: (() -> Unit)? = null,
    onClick: () -> Unit,
): Modifier = if (isClickable) this.combinedClickable(
    enabled = enabled,
    onLongClick = onLongClick,
    onClick = onClick,
) else this

fun Modifier.applyClickableIfNeeded(
    isClickable: Boolean,
    indication: Indication?,
    enabled: Boolean = true,
    onLongClick: (() -> Unit)? = null,
    onClick: () -> Unit,
): Modifier = if (isClickable) composed {
    // composed lets remember keep one interaction source per call site across recompositions; a
    // null indication gives a click with no visual feedback.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    this.combinedClickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        onLongClick = onLongClick,
        onClick = onClick,
    )
} else this

/**
 * other is appended after the receiver, so it wraps whatever comes later in the chain.
 */
fun Modifier.thenIf(
    other: Modifier,
    condition: Boolean,
): Modifier = if (condition) then(other) else this

/**
 * The lambda receives the current chain and must return a chain built on it; thenIf(false) {
 * padding(4.dp) } returns the receiver as is.
 */
inline fun Modifier.thenIf(
    condition: Boolean,
    other: Modifier.() -> Modifier,
): Modifier = if (condition) other(this) else this

@Composable
inline fun Modifier.thenIfComposed(
    condition: Boolean,
    other: @Composable Modifier.() -> Modifier,
): Modifier = if (condition) other(this) else this

fun Modifier.thenNullable(
    other: Modifier?,
): Modifier = other?.let(::then) ?: this

/**
 * Unlike thenIf, the lambda runs on an empty Modifier, and its non-null result is appended to the
 * receiver with then.
 */
inline fun Modifier.thenNullable(
    other: Modifier.() -> Modifier?,
): Modifier = thenNullable(other(Modifier))

@Composable
inline fun Modifier.thenNullableComposed(
    other: Modifier.() -> Modifier?,
): Modifier = thenNullable(other(Modifier))

fun Modifier.thenClick(
    isEnabled: Boolean,
    parameter: Any?,
    other: (ClickableScope.(parameter: Any?) -> ClickableScope)?,
): Modifier = thenBaseClick(
    isEnabled = isEnabled,
    parameter = parameter,
    forceSilent = false,
    other = other,
)

fun Modifier.thenClick(
    parameter: Any?,
    other: (ClickableScope.(parameter: Any?) -> ClickableScope)?,
): Modifier = thenClick(
    isEnabled = true,
    parameter = parameter,
    other = other,
)

/**
 * Same as thenClick except that forceSilent = true is passed to the scope.
 */
fun Modifier.thenSilentClick(
    isEnabled: Boolean,
    parameter: Any?,
    other: (ClickableScope.(parameter: Any?) -> ClickableScope)?,
): Modifier = thenBaseClick(
    isEnabled = isEnabled,
    parameter = parameter,
    forceSilent = true,
    other = other,
)

fun Modifier.thenSilentClick(
    parameter: Any?,
    other: (ClickableScope.(parameter: Any?) -> ClickableScope)?,
): Modifier = thenSilentClick(
    isEnabled = true,
    parameter = parameter,
    other = other,
)

/**
 * A null appearanceState leaves the receiver unchanged. Shadow and border come before clip, so
 * they are not cut by the shape, while the background after clip is.
 */
fun Modifier.applyAppearance(appearance: Appearance) = thenNullable {
    val state = appearance.appearanceState ?: return@thenNullable null
    composed {
        this
            .thenIf(state.shadow.blurRadius > 0.dp) {
                monkeyShadow(state.shadow)
            }
            .thenIfComposed(state.stroke != null && state.stroke.width > 0.dp) {
                border(
                    width = requireNotNull(state.stroke).width,
                    color = state.stroke.color.themeColor(),
                    shape = state.shape,
                )
            }
            .thenNullableComposed {
                // The divider colour is resolved once while the modifier is built, outside the
                // draw lambda.
                state.divider?.let { divider ->
                    val color = divider.color.themeColor()
                    Modifier.drawBehind {
                        drawShape(color, divider.shape)
                    }
                }
            }
            .clip(state.shape)
            .background(state.backgroundColor.themeColor())
    }
}

/**
 * With an appearanceState, clickModifier sees the styled receiver chain. Otherwise it is built on
 * an empty Modifier and appended with then.
 */
fun Modifier.applyClickByAppearance(
    appearance: Appearance,
    clickModifier: Modifier.() -> Modifier,
) = if (appearance.appearanceState != null) {
    clickModifier(this)
} else {
    this.then(clickModifier(Modifier))
}

/**
 * >clickable
 * >scale by click
 * */
@Suppress("ModifierFactoryUnreferencedReceiver")
@SuppressLint("ModifierFactoryUnreferencedReceiver")
fun Modifier.bounceAnimatedClick(
    @FloatRange(from = 0.0, fromInclusive = false, to = 1.0, toInclusive = false)
    minScale: Float = 0.9f,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onAnimationFinished: (() -> Unit)? = null,
    onClick: () -> Unit,
): Modifier =
    composed {
        // isClicked picks the target: true gives minScale (0.9 by default), false gives 1.
        var isClicked by remember { mutableStateOf(false) }

        val scale = if (isClicked) minScale else 1f

        // After a tap, the shrink to 0.9 finishes with isClicked true. The callback fires and
        // isClicked resets, which animates back to 1. When that animation ends isClicked is false,
        // so nothing fires again.
        val onAnimationFinishedActual = remember(onAnimationFinished) {
            { _: Float ->
                if (isClicked) {
                    onAnimationFinished?.invoke()
                    isClicked = false
                }
            }
        }

        val animateScale = animateFloatAsState(
            targetValue = scale,
            label = "bounceAnimatedClick",
            finishedListener = onAnimationFinishedActual
        )

        // Starts from Modifier because composed already chains this result after the receiver.
        Modifier
            .graphicsLayer(
                scaleX = animateScale.value,
                scaleY = animateScale.value,
            )
            .clickable(
                enabled = enabled,
                role = role,
                onClickLabel = onClickLabel,
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = remember(onClick) {
                    {
                        // onClick runs right away, not after the animation; only
                        // onAnimationFinished waits for the shrink.
                        isClicked = true
                        onClick()
                    }
                }
            )
    }

/**
 * maxWidth grows by twice the padding. At maxWidth 300px with 16.dp at density 2, the child may
 * measure 364px. Compose centres a layout wider than its constraints, so the extra 32px spills
 * evenly over each side.
 */
fun Modifier.ignoreParentHorizontalPadding(horizontal: Dp) = layout { measurable, constraints ->
    val placeable = measurable.measure(
        constraints.copy(
            maxWidth = constraints.maxWidth + (horizontal.roundToPx() * 2)
        )
    )
    layout(
        width = placeable.width,
        height = placeable.height
    ) {
        placeable.place(0, 0)
    }
}

/**
 * Offscreen compositing makes SrcIn blend only with this node's own pixels, so the content keeps
 * its alpha but takes tintColor.
 */
fun Modifier.tint(tintColor: Color) = graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
    .drawWithContent {
        drawContent()
        drawRect(
            color = tintColor,
            size = size,
            blendMode = BlendMode.SrcIn,
        )
    }

/**
 * With a null other, the receiver is returned unchanged.
 */
fun Modifier.thenBaseClick(
    isEnabled: Boolean,
    parameter: Any?,
    forceSilent: Boolean,
    other: (ClickableScope.(parameter: Any?) -> ClickableScope)?,
) = run {
    var modifier = this
    if (other != null) {
        val scope = ClickableScopeImpl(
            outerModifier = modifier,
            forceSilent = forceSilent,
            isEnabled = isEnabled,
        )
        // The lambda's return value is discarded; the result is whatever innerModifier the scope
        // holds after the call.
        other.invoke(scope, parameter)
        modifier = scope.innerModifier
    }
    return@run modifier
}
