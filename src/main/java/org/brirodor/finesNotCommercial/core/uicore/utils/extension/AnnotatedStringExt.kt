/*
 * Rewrites the plain text of an AnnotatedString through a caller's function while keeping its
 * styling. Span and paragraph styles go into the new string directly, and link, string and TTS
 * annotations are copied on top through a builder. transformIf runs this only when its flag is
 * true and otherwise returns the receiver.
 */
@file:OptIn(androidx.compose.ui.text.ExperimentalTextApi::class)

package org.brirodor.finesNotCommercial.core.uicore.utils.extension

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation

@Suppress("DEPRECATION")
internal fun AnnotatedString.transform(block: (String) -> String): AnnotatedString {
    val transformed = AnnotatedString(
        block(text),
        spanStyles,
        paragraphStyles,
    )

    // Переносим аннотации исходной строки в преобразованную
    val length = text.length
    val builder = AnnotatedString.Builder()
    builder.append(transformed)
    // Every range keeps its offsets from the original text, so a block that keeps the length, such
    // as uppercasing, leaves each annotation on the same characters.
    for (range in getLinkAnnotations(0, length)) {
        when (val item = range.item) {
            is LinkAnnotation.Url -> builder.addLink(item, range.start, range.end)
            is LinkAnnotation.Clickable -> builder.addLink(item, range.start, range.end)
        }
    }
    for (range in getStringAnnotations(0, length)) {
        builder.addStringAnnotation(range.tag, range.item, range.start, range.end)
    }
    for (range in getTtsAnnotations(0, length)) {
        builder.addTtsAnnotation(range.item, range.start, range.end)
    }
    return builder.toAnnotatedString()
}

internal fun AnnotatedString.transformIf(condition: Boolean, transform: (String) -> String): AnnotatedString = when {
    condition -> this.transform { transform(it) }
    else -> this
}
