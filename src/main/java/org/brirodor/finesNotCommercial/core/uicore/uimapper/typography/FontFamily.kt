package org.brirodor.finesNotCommercial.core.uicore.uimapper.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.unit.TextUnit
import org.brirodor.finesNotCommercial.core.coreui.R

/**
 * Helvetica font family in light, regular, medium and bold weights
 */
val fontFamily: FontFamily = FontFamily(
    Font(R.font.helvetica_light, FontWeight.Light),
    Font(R.font.helvetica_regular, FontWeight.Normal),
    Font(R.font.helvetica_medium, FontWeight.Medium),
    Font(R.font.helvetica_bold, FontWeight.Bold),
)

/** The same family, in the call form the screens use. */
@JvmName("fontFamilyOf")
fun getFontFamily(): FontFamily = fontFamily

/**
 * Create a text style with the given parameters
 */
internal fun createTextStyle(
    fontSize: TextUnit,
    fontWeight: FontWeight,
    letterSpacing: TextUnit,
    lineHeight: TextUnit,
) = TextStyle(
    fontSize = fontSize,
    fontWeight = fontWeight,
    fontStyle = FontStyle.Normal,
    fontFamily = fontFamily,
    letterSpacing = letterSpacing,
    lineHeight = lineHeight,
    lineBreak = LineBreak.Simple,
    hyphens = Hyphens.Auto,
)
