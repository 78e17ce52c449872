/*
 * A color is given either as a DSColor alias or as a raw Long value.
 */
package org.brirodor.finesNotCommercial.core.uicore.base.dscomponent.typo

import androidx.compose.runtime.Immutable

@Immutable
sealed interface ColorSource {
    class Alias(
        val color: DSColor
    ) : ColorSource

    class Hex(
        val color: Long
    ) : ColorSource

    companion object {
        /**
         * Shared fallback, the transparent static DSColor, also used as the default Stroke color.
         */
        val default = Alias(DSColor.transparent)
    }
}
