/*
 * Gives a text label placeholder its dimensions through the size property required by Measurable.
 * Width56 and Width164 build a BaseSize with fixedSize, using a fixed dp width and the given
 * height. FullWidth pairs a Fill width with a Fixed height. In every variant the height defaults
 * to Dp.Unspecified.
 */
package org.brirodor.finesNotCommercial.core.uicore.components.textlabel.state

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.core.uicore.utils.basecontentmodel.Measurable
import org.brirodor.finesNotCommercial.core.uicore.utils.basesize.BaseSize
import org.brirodor.finesNotCommercial.core.uicore.utils.basesize.BaseSizeValue

sealed interface TextLabelShimmerSize : Measurable {
    @Immutable
    class Width56(
        val height: Dp = Dp.Unspecified,
    ) : TextLabelShimmerSize {
        override val size: BaseSize = BaseSize.fixedSize(
            width = 56.dp,
            height = height,
        )
    }

    @Immutable
    class Width164(
        val height: Dp = Dp.Unspecified,
    ) : TextLabelShimmerSize {
        override val size: BaseSize = BaseSize.fixedSize(
            width = 164.dp,
            height = height,
        )
    }

    @Immutable
    class FullWidth(
        val height: Dp = Dp.Unspecified,
    ) : TextLabelShimmerSize {
        /**
         * Unlike the other variants, this one uses the BaseSize constructor directly, so the width
         * is a Fill value rather than a dp amount.
         */
        override val size: BaseSize = BaseSize(
            BaseSizeValue.Fill(),
            BaseSizeValue.Fixed(height),
        )
    }
}
