/*
 * Span that draws an em dash in the base layout. Its default id is a constant, so all such spans
 * in one string share one inline-content entry.
 */
package org.brirodor.finesNotCommercial.core.uicore.text

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class MonkeyListSpan(
    override val text: CharSequence,
    override val restLine: TextUnit = 22.sp,
    override val spanWidth: TextUnit = 22.sp,
    override val contentOffsetX: Dp = 1.dp,
    override val id: String = "LIST_ID",
) : BaseTextSpan() {

    override val orderText: String = "\u2014"
}
