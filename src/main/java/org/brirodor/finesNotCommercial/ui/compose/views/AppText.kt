/*
 * Renders text through the material Text, with a FontConfig supplying size, line height and
 * weight, plus the shared fontFamily and zero letter spacing. One overload takes a String and the
 * other an AnnotatedString. The String form adds 1 dp of top padding after the caller's modifier,
 * while the annotated form passes the modifier on unchanged.
 */
package org.brirodor.finesNotCommercial.ui.compose.views

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.brirodor.finesNotCommercial.core.uicore.uimapper.typography.fontFamily
import org.brirodor.finesNotCommercial.ui.compose.styles.FontConfig

/**
 * maxLines defaults to no limit and overflow to clipping, so text wraps freely unless a caller
 * caps it.
 */
@Composable
fun AppText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontConfig: FontConfig,
    align: TextAlign? = null,
    decoration: TextDecoration? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1
) {
    // The padding is chained after the caller's modifier, so it sits inside any padding or size
    // the caller set.
    Text(
        text = text,
        modifier = modifier.padding(top = 1.dp),
        color = color,
        fontSize = fontConfig.fontSize.sp,
        fontWeight = fontConfig.fontWeight,
        fontFamily = fontFamily,
        letterSpacing = 0.sp,
        textDecoration = decoration,
        textAlign = align,
        lineHeight = fontConfig.lineHeight.sp,
        overflow = overflow,
        maxLines = maxLines,
        minLines = minLines
    )
}

@Composable
fun AppText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontConfig: FontConfig,
    align: TextAlign? = null,
    decoration: TextDecoration? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1
) {
    // With no extra top padding, this overload lays out 1 dp shorter than the String one for the
    // same config.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontConfig.fontSize.sp,
        fontWeight = fontConfig.fontWeight,
        fontFamily = fontFamily,
        letterSpacing = 0.sp,
        textDecoration = decoration,
        textAlign = align,
        lineHeight = fontConfig.lineHeight.sp,
        overflow = overflow,
        maxLines = maxLines,
        minLines = minLines
    )
}
