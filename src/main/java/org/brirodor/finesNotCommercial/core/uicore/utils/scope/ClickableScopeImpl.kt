/*
 * Builds a click-handling Modifier through a fluent scope. The caller invokes a click method,
 * which wraps outerModifier in a Compose click modifier and stores it in innerModifier, then reads
 * the result with getInnerModifier. The scope-level isEnabled is ANDed with each call's enabled
 * flag, so a disabled scope disables every handler.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package org.brirodor.finesNotCommercial.core.uicore.utils.scope

import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import kotlin.time.Duration
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.ThrottleEvent
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.bounceAnimatedClick
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.throttleClickable

class ClickableScopeImpl(
    private val outerModifier: Modifier,
    private val forceSilent: Boolean,
    private val isEnabled: Boolean,
) : ClickableScope {

    /**
     * Starts equal to outerModifier, so reading it before any click method is called gives back
     * the caller's modifier with no click handling.
     */
    internal var innerModifier = outerModifier

    override fun bounceAnimatedClick(
        minScale: Float,
        enabled: Boolean,
        onAnimationFinished: (() -> Unit)?,
        onClick: () -> Unit
    ): ClickableScope {
        // Built from outerModifier, not innerModifier, so a second call on the same scope replaces
        // the first handler instead of stacking on it.
        innerModifier = outerModifier.bounceAnimatedClick(
            minScale = minScale,
            enabled = enabled && isEnabled,
            onAnimationFinished = onAnimationFinished,
            onClick = onClick,
        )
        return this
    }

    override fun clickable(
        enabled: Boolean,
        useIndication: Boolean,
        onClick: () -> Unit
    ): ClickableScope {
        // composed gives each use site its own composition, so the remember below keeps one
        // MutableInteractionSource there across recompositions.
        innerModifier = outerModifier.composed {
            val interactionSource = remember { MutableInteractionSource() }
            // When useIndication is false, a null indication removes the ripple while clicks are
            // still handled.
            this.clickable(
                enabled = enabled && isEnabled,
                onClick = onClick,
                indication = if (useIndication) ripple() else null,
                interactionSource = interactionSource
            )
        }
        return this
    }


    override fun combinedClickable(
        enabled: Boolean,
        useIndication: Boolean,
        onLongClickLabel: String?,
        onLongClick: (() -> Unit)?,
        onDoubleClick: (() -> Unit)?,
        onClick: () -> Unit,
    ): ClickableScope {
        innerModifier = outerModifier.composed {
            val clickEnabled = enabled && isEnabled
            val indication = if (useIndication) ripple() else null
            val interactionSource = remember { MutableInteractionSource() }

            this.combinedClickable(
                enabled = clickEnabled,
                indication = indication,
                onClick = onClick,
                interactionSource = interactionSource,
                onLongClickLabel = onLongClickLabel,
                onLongClick = onLongClick,
                onDoubleClick = onDoubleClick,
            )
        }
        return this
    }

    override fun combinedThrottleClickable(
        enabled: Boolean,
        useIndication: Boolean,
        onLongClickLabel: String?,
        onLongClick: (() -> Unit)?,
        onDoubleClick: (() -> Unit)?,
        delay: Duration,
        onClick: () -> Unit,
    ): ClickableScope {
        innerModifier = outerModifier.composed {
            // remember without keys creates the ThrottleEvent once, so every tap across
            // recompositions goes through the same instance.
            val throttle = remember { ThrottleEvent(delay = delay) }
            val clickEnabled = enabled && isEnabled
            val indication = if (useIndication) ripple() else null
            val interactionSource = remember { MutableInteractionSource() }
            // Only the single-tap path is throttled, and keying on onClick rebuilds the wrapper
            // when a new lambda arrives. Long and double clicks reach combinedClickable untouched.
            val throttledClick =
                remember(throttle, onClick) { { throttle.tryClick(onClick) } }

            this.combinedClickable(
                enabled = clickEnabled,
                indication = indication,
                onClick = throttledClick,
                interactionSource = interactionSource,
                onLongClickLabel = onLongClickLabel,
                onLongClick = onLongClick,
                onDoubleClick = onDoubleClick,
            )
        }
        return this
    }

    override fun throttleClickable(
        enabled: Boolean,
        useIndication: Boolean,
        delay: Duration,
        onClick: () -> Unit,
    ): ClickableScope {
        // Here forceSilent also turns indication off: useIndication = true with forceSilent = true
        // passes false.
        innerModifier = outerModifier.throttleClickable(
            enabled && isEnabled,
            !forceSilent && useIndication,
            delay,
            onClick,
        )
        return this
    }

    /**
     * The result of the last click method called, or outerModifier if none was called.
     */
    fun getInnerModifier(): Modifier = innerModifier
}
