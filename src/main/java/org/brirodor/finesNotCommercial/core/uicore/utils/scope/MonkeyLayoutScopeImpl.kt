/*
 * Adapts a RowScope or a ColumnScope to MonkeyLayoutScope, so content can use align and weight
 * without knowing its parent layout. A modifier that does not fit the held scope returns its
 * receiver unchanged.
 */
package org.brirodor.finesNotCommercial.core.uicore.utils.scope

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class MonkeyLayoutScopeImpl : MonkeyLayoutScope {
    /**
     * The constructor used decides which of the two is set; the other is null.
     */
    private val rowScope: RowScope?
    private val columnScope: ColumnScope?

    constructor(scope: RowScope) {
        this.rowScope = scope
        columnScope = null
    }

    constructor(scope: ColumnScope) {
        this.columnScope = scope
        rowScope = null
    }

    override fun Modifier.align(alignment: Alignment.Vertical): Modifier = rowScope?.run { align(alignment) } ?: this

    override fun Modifier.align(alignment: Alignment.Horizontal): Modifier = columnScope?.run { align(alignment) } ?: this

    override fun Modifier.weight(weight: Float, fill: Boolean): Modifier =
        rowScope?.run { weight(weight, fill) } ?: columnScope?.run { weight(weight, fill) } ?: this
}
