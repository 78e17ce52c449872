/*
 * Fill helpers for a DrawScope. One draws a rectangle with the same corner radius at all four
 * corners through a new Path on each call. The other fills a Shape's outline sized to the whole
 * drawing area.
 */
package org.brirodor.finesNotCommercial.core.uicore.utils.extension

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope

internal fun DrawScope.drawRoundRect(
    color: Color,
    rect: Rect,
    cornerRadius: CornerRadius
) {
    val path = Path().apply {
        addRoundRect(
            RoundRect(
                rect = rect,
                topLeft = cornerRadius,
                topRight = cornerRadius,
                bottomLeft = cornerRadius,
                bottomRight = cornerRadius
            )
        )
    }
    drawPath(path, color)
}

internal fun DrawScope.drawShape(
    color: Color,
    shape: Shape
) {
    // The scope itself serves as the Density and supplies size and layout direction, so a shape
    // that depends on direction follows the current layout.
    drawOutline(
        outline = shape.createOutline(
            size = size,
            layoutDirection = layoutDirection,
            density = this
        ),
        color = color
    )
}
