/*
 * Holds how an overlay is drawn: the scrim colour, the cutout stroke and animation spec, and an
 * optional id, each with a default.
 */
package org.brirodor.finesNotCommercial.core.uicore.utils.overlay.state

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColor
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.basecontentmodel.AppearanceState

class OverlayDefaults(
    val scrimColor: MonkeyColor = MonkeyColors.premiumArchiveBlur,
    val subtractionStroke: AppearanceState.Stroke = AppearanceState.Stroke(),
    val subtractionAnimationSpec: AnimationSpec<Float> = spring(),
    val id: String? = null,
) {

    companion object {

        /**
         * A single all-defaults instance, which OverlayState uses when no defaults are passed.
         */
        val instance = OverlayDefaults()
    }
}
