/*
 * Renders a label from a TextLabelState by sending each variant to its own private Content
 * composable. Simple states draw through Compose Text with String, AnnotatedString or MonkeyString
 * content, and Linkable states build an annotated string whose link ranges are styled and tagged,
 * then shown by ClickableText. Spanned states are drawn by a platform TextView hosted in
 * AndroidView. The default modifier is derived from the same state, so padding, baseline paddings,
 * base size and test id follow the state unless the caller passes its own modifier.
 */
package org.brirodor.finesNotCommercial.core.uicore.components.textlabel

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.viewinterop.AndroidView
import org.brirodor.finesNotCommercial.core.uicore.components.textlabel.modifier.textLabelBaselinePaddings
import org.brirodor.finesNotCommercial.core.uicore.components.textlabel.spanned.applyState
import org.brirodor.finesNotCommercial.core.uicore.components.textlabel.state.TextLabelState
import org.brirodor.finesNotCommercial.core.uicore.text.MonkeyString
import org.brirodor.finesNotCommercial.core.uicore.utils.basesize.ext.applyBaseSize
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.mapCapacityHashMap
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.thenTestId
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.transform

/**
 * The modifier default is evaluated from the state at call time. onLinkClicked is forwarded only
 * to Linkable states, so Simple and Spanned labels ignore it.
 */
@SuppressLint("ModifierParameter")
@Composable
fun TextLabel(
    state: TextLabelState,
    modifier: Modifier = state.defaultModifier(),
    onLinkClicked: ((String) -> Unit)? = null,
) {
    when (state) {
        is TextLabelState.Simple -> Content(
            simple = state,
            modifier = modifier,
        )

        is TextLabelState.Linkable -> Content(
            linkable = state,
            modifier = modifier,
            onLinkClicked = onLinkClicked,
        )

        is TextLabelState.Spanned -> Content(
            spanned = state,
            modifier = modifier,
        )
    }
}

@Composable
private fun Content(
    simple: TextLabelState.Simple,
    modifier: Modifier,
) {
    when (simple.text) {
        is AnnotatedString -> {
            // AnnotatedString.toUpperCase changes the characters but keeps the span and paragraph
            // styles of the original.
            val text = if (simple.textStyle.textAllCaps) {
                simple.text.toUpperCase()
            } else {
                simple.text
            }
            // A state background color replaces the style's background only when set, otherwise
            // the text style's own background stays.
            val textStyle = if (simple.backgroundColor != null) {
                simple.textStyle.textStyle.copy(
                    background = simple.backgroundColor.themeColor(),
                )
            } else {
                simple.textStyle.textStyle
            }
            Text(
                modifier = modifier,
                text = text,
                style = textStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = simple.numberOfLines,
                textAlign = simple.textAlignment,
                color = simple.textColor.themeColor(),
            )
        }

        is String -> {
            val text = if (simple.textStyle.textAllCaps) {
                simple.text.uppercase()
            } else {
                simple.text
            }
            val textStyle = if (simple.backgroundColor != null) {
                simple.textStyle.textStyle.copy(
                    background = simple.backgroundColor.themeColor(),
                )
            } else {
                simple.textStyle.textStyle
            }
            Text(
                modifier = modifier,
                text = text,
                style = textStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = simple.numberOfLines,
                textAlign = simple.textAlignment,
                color = simple.textColor.themeColor(),
            )
        }

        is MonkeyString -> {
            val text = if (simple.textStyle.textAllCaps) {
                simple.text.valueString.transform { it.uppercase() }
            } else {
                simple.text.valueString
            }
            val textStyle = if (simple.backgroundColor != null) {
                simple.textStyle.textStyle.copy(
                    background = simple.backgroundColor.themeColor(),
                )
            } else {
                simple.textStyle.textStyle
            }
            // Each inline entry is rebuilt with the label's text color and base text style, so
            // inline content is drawn in step with the surrounding text; keys are copied
            // unchanged.
            val monkeyInlineContent = simple.text.inlineContent
            val inlineContent = HashMap<String, InlineTextContent>(mapCapacityHashMap(monkeyInlineContent.size))
            for ((key, value) in monkeyInlineContent) {
                inlineContent[key] = value.getInlineTextContent(simple.textColor,
                    simple.textStyle.textStyle)
            }
            Text(
                modifier = modifier,
                text = text,
                inlineContent = inlineContent,
                style = textStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = simple.numberOfLines,
                textAlign = simple.textAlignment,
                color = simple.textColor.themeColor(),
            )
        }
    }
}

@Composable
private fun Content(
    linkable: TextLabelState.Linkable,
    modifier: Modifier,
    onLinkClicked: ((String) -> Unit)?,
) {
    val annotatedText = buildAnnotatedString {
        // Only the plain characters are kept here, so any spans already on the state's text are
        // dropped before the label's own styles are added.
        append(linkable.text.toString())
        // ClickableText takes no alignment or color parameters, so alignment and color are applied
        // as styles spanning the whole text.
        addStyle(
            style = ParagraphStyle(
                textAlign = linkable.textAlignment,
            ),
            start = 0,
            end = linkable.text.length,
        )
        addStyle(
            style = SpanStyle(
                color = linkable.textColor.themeColor(),
            ),
            start = 0,
            end = linkable.text.length,
        )
        // Each link is searched after the previous one unless it gives its own start index
        var lastIndex = 0
        // For the text "Read terms and terms" with two links "terms", the first search from 0
        // finds 5, so end is 10 and lastIndex becomes 11. The second search then starts at 11 and
        // finds 15 rather than repeating 5.
        linkable.links.links.forEach { linkedText ->
            val start = linkable.text.indexOf(
                string = linkedText.linkText,
                startIndex = linkedText.startIndex ?: lastIndex,
            )
            val end = start + linkedText.linkText.length

            // indexOf gives -1 when the link text is absent from the search start onward. Such a
            // link gets no style and no annotation, and lastIndex stays where it was.
            if (start >= 0) {
                addStyle(
                    style = SpanStyle(
                        color = linkable.links.linkTextColor.themeColor(),
                        fontWeight = linkable.links.linkTextFontWeight,
                        textDecoration = linkable.links.linkTextDecoration,
                    ),
                    start = start,
                    end = end,
                )
            // The annotation value is the URI, which the click handler passes on. The tag joins
            // text and URI but is not read when clicking.
            addStringAnnotation(
                tag = linkedText.linkText + linkedText.linkUri,
                annotation = linkedText.linkUri,
                start = start,
                end = end,
            )
            lastIndex = end + 1
            }
        }
    }
    // Upper-casing happens after the link ranges are added, and those ranges stay on the copy that
    // is displayed.
    val text = if (linkable.textStyle.textAllCaps)
        annotatedText.toUpperCase()
    else
        annotatedText
    val textStyle = if (linkable.backgroundColor != null) {
        linkable.textStyle.textStyle.copy(
            background = linkable.backgroundColor.themeColor(),
        )
    } else {
        linkable.textStyle.textStyle
    }

    // A click looks up string annotations at the tapped offset on annotatedText and passes the
    // first one's URI to onLinkClicked. Taps outside any link, or a null callback, do nothing.
    ClickableText(
        modifier = modifier,
        text = text,
        style = textStyle,
        overflow = TextOverflow.Ellipsis,
        maxLines = linkable.numberOfLines,
        onClick = { index ->
            annotatedText.getStringAnnotations(
                start = index,
                end = index,
            ).firstOrNull()?.let {
                onLinkClicked?.invoke(it.item)
            }
        },
    )
}


@Composable
private fun Content(
    spanned: TextLabelState.Spanned,
    modifier: Modifier,
) {
    // The theme color and the composition locals are read here because the factory and update
    // lambdas are not composable and cannot read them.
    val argbColor = spanned.textColor.themeColor().toArgb()
    val fontFamilyResolver = LocalFontFamilyResolver.current
    val layoutDirection = LocalLayoutDirection.current
    val density = LocalDensity.current
    // The factory creates the TextView once and applies the state. The update lambda applies it
    // again whenever recomposition brings new state or new captured values.
    AndroidView(modifier = modifier,
        factory = { context ->
            TextView(context).applyState(spanned, argbColor, fontFamilyResolver, layoutDirection, density)
        },
        update = { view ->
            view.applyState(spanned, argbColor, fontFamilyResolver, layoutDirection, density)
        }
    )
}

/**
 * The order is padding, then baseline paddings except for Spanned states, then base size, then the
 * test id. Padding therefore sits outside the size constraint.
 */
@SuppressLint("ModifierFactoryExtensionFunction")
@Composable
fun TextLabelState.defaultModifier(): Modifier {
    return Modifier
        .padding(paddings)
        .let {
            if (this is TextLabelState.Spanned) {
                it
            } else {
                it.textLabelBaselinePaddings(text, textStyle)
            }
        }
        .applyBaseSize(size)
        .thenTestId(id)
}
