/*
 * Holds the styling for ComposeClickableText. The base fields shape the whole text, while null
 * link color or weight fall back to the base values.
 */
package org.brirodor.finesNotCommercial.ui.compose.views

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

data class ComposeClickableTextConfig(
    val textColor: Color,
    val fontSize: TextUnit,
    val fontWeight: FontWeight,
    val linkColor: Color? = null,
    val textAlignment: TextAlign = TextAlign.Center,
    val linkDecoration: TextDecoration? = TextDecoration.Underline,
    val linkFontWeight: FontWeight? = null
)
