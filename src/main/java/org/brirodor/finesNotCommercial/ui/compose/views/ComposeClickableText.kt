/*
 * Renders text in which chosen substrings act as links. Each entry of tagStrings is looked up in
 * fullText, styled with the config's link settings and tagged with its list index. A tap on a
 * tagged range then reports that index through onClick.
 */
package org.brirodor.finesNotCommercial.ui.compose.views

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString

@Composable
fun ComposeClickableText(
    config: ComposeClickableTextConfig,
    fullText: String,
    tagStrings: List<String>,
    onClick: (position: Int) -> Unit
) {
    val annotatedText = buildAnnotatedString {
        append(fullText)
        // The annotation holds the list index, so onClick receives the position of the matched
        // string in tagStrings.
        tagStrings.forEachIndexed { index, linkText ->
            val startIndex = fullText.indexOf(linkText)
            // Only the first occurrence of each string is marked. A string absent from fullText
            // gets no range, but later entries keep their own index: with ["Terms", "Privacy"] and
            // text "See Privacy", only index 1 is marked.
            if(startIndex != -1) {
                addStyle(
                    style = SpanStyle(
                        color = config.linkColor ?: config.textColor,
                        fontWeight = config.linkFontWeight ?: config.fontWeight,
                        textDecoration = config.linkDecoration
                    ),
                    start = startIndex,
                    end = startIndex + linkText.length
                )
                addStringAnnotation(
                    tag = "link",
                    annotation = index.toString(),
                    start = startIndex,
                    end = startIndex + linkText.length
                )
            }
        }
    }

    // The tapped offset is matched against the link ranges. A tap outside every range does
    // nothing, and where ranges overlap the first annotation returned wins.
    ClickableText(
        text = annotatedText,
        style = TextStyle(
            color = config.textColor,
            fontSize = config.fontSize,
            fontWeight = config.fontWeight,
            textAlign = config.textAlignment,
        ),
        onClick = { offset ->
            annotatedText.getStringAnnotations(
                tag = "link",
                start = offset,
                end = offset
            ).firstOrNull()?.let { link ->
                onClick(link.item.toInt())
            }
        }
    )
}
