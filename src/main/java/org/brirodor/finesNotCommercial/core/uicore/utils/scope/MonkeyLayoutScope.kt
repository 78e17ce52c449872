package org.brirodor.finesNotCommercial.core.uicore.utils.scope

import androidx.annotation.FloatRange
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * One layout API for content that may sit in either a Row or a Column. Each modifier applies only
 * in the matching scope; elsewhere the modifier is returned unchanged. fill defaults to false
 * here, while RowScope.weight and ColumnScope.weight default it to true.
 */
@Immutable
interface MonkeyLayoutScope {
    /** Необязательный метод. Имеет смысл только если вы в [androidx.compose.foundation.layout.RowScope] или [MonkeyLayoutScopeImpl.rowScope] присвоено не null. */
    @Stable
    fun Modifier.align(alignment: Alignment.Vertical): Modifier

    /** Необязательный метод. Имеет смысл только если вы в [androidx.compose.foundation.layout.ColumnScope] или [MonkeyLayoutScopeImpl.columnScope] присвоено не null. */
    @Stable
    fun Modifier.align(alignment: Alignment.Horizontal): Modifier

    /** Необязательный метод. Имеет смысл лишь если вы находитесь [androidx.compose.foundation.layout.Column] или [androidx.compose.foundation.layout.Row] или
     * в [MonkeyLayoutScopeImpl.columnScope] или [MonkeyLayoutScopeImpl.rowScope] присвоено не null.
     *
     * @see androidx.compose.foundation.layout.ColumnScope.weight
     * @see androidx.compose.foundation.layout.RowScope.weight */
    @Stable
    fun Modifier.weight(@FloatRange(from = 0.0, fromInclusive = false) weight: Float = 1f, fill: Boolean = false,): Modifier
}
