/*
 * Turns a BaseSize into Compose layout modifiers. applyBaseSize chains the width mapping and then
 * the height mapping onto the receiver, and each mapping picks one Modifier per BaseSizeValue
 * case. A Wrap case for the other axis, and Stub, map to the empty Modifier, so they add no
 * constraint on that axis.
 */
package org.brirodor.finesNotCommercial.core.uicore.utils.basesize.ext

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.ui.Modifier
import org.brirodor.finesNotCommercial.core.uicore.utils.basesize.BaseSize
import org.brirodor.finesNotCommercial.core.uicore.utils.basesize.BaseSizeValue

internal fun Modifier.applyBaseSize(
    baseSize: BaseSize
): Modifier {
    // Width comes first, then height. A MinInteraction value on both axes adds
    // minimumInteractiveComponentSize twice, once from each mapping.
    return this
        .then(baseSize.width.toWidth())
        .then(baseSize.height.toHeight())
}

@SuppressLint("ModifierFactoryExtensionFunction")
internal fun BaseSizeValue.toHeight(): Modifier {
    // Fill passes its fraction straight on, so Fill(0.5f) takes half of the incoming maximum
    // height. Min sizes to the content's minimum intrinsic height.
    return when (this) {
        is BaseSizeValue.Fixed -> Modifier.height(value)
        is BaseSizeValue.Fill -> Modifier.fillMaxHeight(fraction)
        is BaseSizeValue.Wrap.Height -> Modifier.wrapContentHeight(align)
        is BaseSizeValue.Wrap.Width -> Modifier // Стандартное поведение — Wrap по всем осям
        is BaseSizeValue.Min -> Modifier.height(IntrinsicSize.Min)
        is BaseSizeValue.MinInteraction -> Modifier.minimumInteractiveComponentSize()
        is BaseSizeValue.Stub -> Modifier
    }
}

@SuppressLint("ModifierFactoryExtensionFunction")
internal fun BaseSizeValue.toWidth(): Modifier {
    // Mirrors toHeight for the horizontal axis: Wrap.Width maps to wrapContentWidth with its
    // align.
    return when (this) {
        is BaseSizeValue.Fixed -> Modifier.width(value)
        is BaseSizeValue.Fill -> Modifier.fillMaxWidth(fraction)
        is BaseSizeValue.Wrap.Width -> Modifier.wrapContentWidth(align)
        is BaseSizeValue.Wrap.Height -> Modifier // Стандартное поведение — Wrap по всем осям
        is BaseSizeValue.Min -> Modifier.width(IntrinsicSize.Min)
        is BaseSizeValue.MinInteraction -> Modifier.minimumInteractiveComponentSize()
        is BaseSizeValue.Stub -> Modifier
    }
}
