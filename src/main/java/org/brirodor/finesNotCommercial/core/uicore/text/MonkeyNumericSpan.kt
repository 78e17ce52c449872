/*
 * Span whose marker is a string the caller supplies. Its id defaults to that marker, so spans with
 * different markers get separate inline-content entries.
 */
package org.brirodor.finesNotCommercial.core.uicore.text

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class MonkeyNumericSpan(
    override val text: CharSequence,
    override val orderText: String,
    override val restLine: TextUnit = 22.sp,
    override val spanWidth: TextUnit = 22.sp,
    override val contentOffsetX: Dp = 1.dp,
    override val id: String = orderText,
) : BaseTextSpan()
