/*
 * An outline made of a ColorSource and a width, which by default is transparent with zero width.
 */
package org.brirodor.finesNotCommercial.core.uicore.base.dscomponent.typo

import androidx.compose.runtime.Immutable

@Immutable
class Stroke(
    val color: ColorSource = ColorSource.default,
    val width: Float = 0f
)
