/*
 * Insets for each side as plain integers, which CommonDsState converts to dp.
 */
package org.brirodor.finesNotCommercial.core.uicore.base.dscomponent

import androidx.compose.runtime.Immutable

@Immutable
class Padding(
    val start: Int = 0,
    val top: Int = 0,
    val end: Int = 0,
    val bottom: Int = 0,
) {
    /**
     * Padding(horizontal = 8, vertical = 4) gives start 8, top 4, end 8 and bottom 4.
     */
    constructor(horizontal: Int = 0, vertical: Int = 0) : this(
        start = horizontal,
        top = vertical,
        end = horizontal,
        bottom = vertical,
    )

    /**
     * Delegates to the two-value form, so Padding(8) sets all four sides to 8.
     */
    constructor(all: Int = 0) : this(all, all)

    companion object
}
