/*
 * Lists the ways one axis can be sized: a fraction of available space, a fixed Dp, wrapping with
 * an alignment, or the Min, MinInteraction and Stub markers. Because the interface is sealed, a
 * when over it can be exhaustive.
 */
package org.brirodor.finesNotCommercial.core.uicore.utils.basesize

import androidx.annotation.FloatRange
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp
import kotlin.jvm.JvmInline

sealed interface BaseSizeValue {

    @Immutable
    data class Fill(
        @FloatRange(
            from = 0.0,
            to = 1.0,
        )
        val fraction: Float = 1.0f,
    ) : BaseSizeValue

    @Immutable
    data class Fixed(val value: Dp) : BaseSizeValue

    /**
     * The constructor is internal, so code outside this module cannot create a Stub directly.
     */
    @Immutable
    @JvmInline
    value class Stub internal constructor(val value: String = "stub") : BaseSizeValue

    object Min : BaseSizeValue

    object MinInteraction : BaseSizeValue

    sealed interface Wrap : BaseSizeValue {

        @Immutable
        data class Width(
            val align: Alignment.Horizontal = Alignment.CenterHorizontally,
        ) : Wrap

        @Immutable
        data class Height(
            val align: Alignment.Vertical = Alignment.CenterVertically,
        ) : Wrap
    }
}
