/*
 * Holds a shadow color (transparent by default) and blur mode (NORMAL by default); instance is the
 * shared all-defaults value MonkeyShadowState uses.
 */
package org.brirodor.finesNotCommercial.core.uicore.utils.shadow.state

import android.graphics.BlurMaskFilter
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
class MonkeyShadowDefaults(
    val color: Color = Color.Transparent,
    val blurType: BlurMaskFilter.Blur = BlurMaskFilter.Blur.NORMAL
) {

    companion object {
        val instance: MonkeyShadowDefaults = MonkeyShadowDefaults()
    }

}
