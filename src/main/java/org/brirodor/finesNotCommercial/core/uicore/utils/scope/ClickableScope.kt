package org.brirodor.finesNotCommercial.core.uicore.utils.scope

import androidx.annotation.FloatRange
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Builder for one element's click behaviour. Each method returns the scope so calls can be
 * chained. The implementation replaces the previous behaviour rather than adding to it, so only
 * the last call takes effect. Every enabled flag is combined with the scope's own enabled state.
 * Throttled variants default to one click per 500 ms.
 */
interface ClickableScope {
    /** Подставляет в [ClickableScopeImpl.outerModifier] [org.brirodor.finesNotCommercial.core.uicore.utils.extension.bounceAnimatedClick] модификатор. */
    fun bounceAnimatedClick(
        @FloatRange(from = 0.0, to = 1.0, fromInclusive = false, toInclusive = false) minScale: Float = 0.9f,
        enabled: Boolean = true,
        onAnimationFinished: (() -> Unit)? = null,
        onClick: () -> Unit,
    ): ClickableScope

    /** Подставляет в [ClickableScopeImpl.outerModifier] [androidx.compose.foundation.clickable] с ripple и разрешенными кликами. */
    fun clickable(
        enabled: Boolean = true,
        useIndication: Boolean = true,
        onClick: () -> Unit,
    ): ClickableScope

    /** Подставляет в [ClickableScopeImpl.outerModifier] [androidx.compose.foundation.combinedClickable] с ripple и разрешенными кликами. */
    fun combinedClickable(
        enabled: Boolean = true,
        useIndication: Boolean = true,
        onLongClickLabel: String? = null,
        onLongClick: (() -> Unit)? = null,
        onDoubleClick: (() -> Unit)? = null,
        onClick: () -> Unit,
    ): ClickableScope

    /** Подставляет в [ClickableScopeImpl.outerModifier] [androidx.compose.foundation.combinedClickable] с ripple, разрешенными кликами и
     * ограничением по времени. */
    fun combinedThrottleClickable(
        enabled: Boolean = true,
        useIndication: Boolean = true,
        onLongClickLabel: String? = null,
        onLongClick: (() -> Unit)? = null,
        onDoubleClick: (() -> Unit)? = null,
        delay: Duration = 500.milliseconds,
        onClick: () -> Unit,
    ): ClickableScope

    /** Позволяет кликать не чаще, чем раз в [delay] (по умолчанию полсекунды). */
    fun throttleClickable(
        enabled: Boolean = true,
        useIndication: Boolean = true,
        delay: Duration = 500.milliseconds,
        onClick: () -> Unit,
    ): ClickableScope
}
