/*
 * Adds click handling that drops taps arriving within a delay of the last accepted one, using
 * ThrottleEvent. The interaction-source overload does the throttling. The useIndication overload
 * supplies a remembered interaction source and an optional ripple. The flag-based overload adds a
 * remembered source, a bounded or unbounded ripple and optional haptics, then delegates with the
 * default 500 ms delay.
 */
package org.brirodor.finesNotCommercial.core.uicore.utils.extension

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.ExperimentalTime

@OptIn(ExperimentalTime::class)
fun Modifier.throttleClickable(
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    delay: Duration = 500.milliseconds,
    onClick: () -> Unit,
): Modifier {
    // When disabled, the modifier is returned unchanged, so no clickable is attached at all.
    return if (enabled) {
        if (delay.isPositive()) {
            // composed gives each element its own remembered ThrottleEvent. The wrapping lambda is
            // rebuilt when onClick changes, while the same throttle keeps its last accepted time.
            composed {
                val throttle = remember { ThrottleEvent(delay) }

                clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    enabled = true,
                    onClick = remember(throttle, onClick) {
                        { throttle.tryClick(event = onClick) }
                    }
                )
            }
        } else {
            // With a zero or negative delay this is a plain clickable, and every tap runs.
            clickable(
                interactionSource = interactionSource,
                indication = indication,
                enabled = true,
                onClick = onClick
            )
        }
    } else {
        this
    }
}

@OptIn(ExperimentalTime::class)
fun Modifier.throttleClickable(
    enabled: Boolean = true,
    useIndication: Boolean,
    delay: Duration = 500.milliseconds,
    onClick: () -> Unit,
): Modifier {
    return if (delay.isPositive()) {
        composed {
            // Remembered per element, so press and ripple states stay tied to one source across
            // recompositions.
            val interaction = remember { MutableInteractionSource() }
            throttleClickable(
                enabled = enabled,
                interactionSource = interaction,
                indication = if (useIndication) ripple() else null,
                delay = delay,
                onClick = onClick
            )
        }
    } else {
        // A non-positive delay skips throttling and passes enabled straight to the plain
        // clickable.
        clickable(enabled = enabled, onClick = onClick)
    }
}

/**
 * The form the road screens call: [ripple] shows the press (unbounded when [borderless]), [withHaptic]
 * adds a haptic tick, and [action] (or [block]) runs, throttled like the forms above.
 */
fun Modifier.throttleClickable(
    enabled: Boolean = true,
    ripple: Boolean = true,
    borderless: Boolean = false,
    withHaptic: Boolean = false,
    action: (() -> Unit)? = null,
    block: (() -> Unit)? = null,
): Modifier = composed {
    val haptic = LocalHapticFeedback.current
    val interaction = remember { MutableInteractionSource() }
    throttleClickable(
        enabled = enabled,
        interactionSource = interaction,
        indication = if (ripple) ripple(bounded = !borderless) else null,
    ) {
        // This runs inside the throttled lambda, so haptics fire only for accepted taps. With the
        // 500 ms default, taps at 0, 300 and 600 ms give two ticks and two actions. action takes
        // precedence over block; if both are null, nothing else runs.
        if (withHaptic) haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        (action ?: block)?.invoke()
    }
}
