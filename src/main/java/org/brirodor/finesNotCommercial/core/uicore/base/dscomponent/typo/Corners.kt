/*
 * Corner radii, each given as an Int that defaults to 0.
 */
package org.brirodor.finesNotCommercial.core.uicore.base.dscomponent.typo

import androidx.compose.runtime.Immutable

@Immutable
class Corners(
    val topLeft: Int = 0,
    val topRight: Int = 0,
    val bottomRight: Int = 0,
    val bottomLeft: Int = 0
) {
    /**
     * The top value goes to both top corners and the bottom value to both bottom corners, so
     * Corners(4, 8) gives 4, 4, 8, 8.
     */
    constructor(top: Int = 0, bottom: Int = 0) : this(top, top, bottom, bottom)
    constructor(all: Int = 0) : this(all, all)

    companion object
}
