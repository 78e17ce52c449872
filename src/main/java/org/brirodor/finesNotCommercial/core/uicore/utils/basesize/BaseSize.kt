/*
 * Pairs a width and a height BaseSizeValue into one immutable size description, with companion
 * factories for common combinations. Each factory only builds a new BaseSize from the sealed
 * BaseSizeValue variants. Nothing here measures or applies a size, so how each variant is
 * interpreted is left to the code that consumes it.
 */
package org.brirodor.finesNotCommercial.core.uicore.utils.basesize

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.annotation.FloatRange

@Immutable
data class BaseSize(
    val width: BaseSizeValue,
    val height: BaseSizeValue,
) {

    companion object {

        fun wrapSize(): BaseSize {
            return BaseSize(
                width = BaseSizeValue.Wrap.Width(),
                height = BaseSizeValue.Wrap.Height(),
            )
        }

        fun fillHeight(): BaseSize {
            return BaseSize(
                width = BaseSizeValue.Wrap.Width(),
                height = BaseSizeValue.Fill(),
            )
        }

        fun fillWidth(): BaseSize {
            return BaseSize(
                width =  BaseSizeValue.Fill(),
                height = BaseSizeValue.Wrap.Height(),
            )
        }

        /**
         * Both axes get the same fraction. For example, maxSize(0.5f) yields Fill(0.5f) for width
         * and height. The 0 to 1 range is only an annotation and is not checked here.
         */
        fun maxSize(@FloatRange(from = 0.0, to = 1.0) fraction: Float = 1f): BaseSize {
            return BaseSize(
                width = BaseSizeValue.Fill(fraction = fraction),
                height = BaseSizeValue.Fill(fraction = fraction),
            )
        }

        /**
         * The height is a Stub value, so only the width carries the minimum-interaction marker.
         */
        fun minInteractionSize(): BaseSize {
            return BaseSize(
                width = BaseSizeValue.MinInteraction,
                height = BaseSizeValue.Stub(),
            )
        }

        fun squareSize(size: Dp): BaseSize {
            return BaseSize(
                width = BaseSizeValue.Fixed(size),
                height = BaseSizeValue.Fixed(size),
            )
        }

        fun fixedSize(width: Dp, height: Dp): BaseSize {
            return BaseSize(
                width = BaseSizeValue.Fixed(width),
                height = BaseSizeValue.Fixed(height),
            )
        }

        /**
         * This matches the two-Dp overload, splitting the DpSize into its width and height.
         */
        fun fixedSize(size: DpSize): BaseSize {
            return BaseSize(
                width = BaseSizeValue.Fixed(size.width),
                height = BaseSizeValue.Fixed(size.height),
            )
        }
    }
}
