/*
 * Draws text with tappable inline links in Jetpack Compose, plus a checkbox row for accepting
 * terms. LinkedText builds an AnnotatedString in which each LinkData's text is underlined,
 * coloured and tagged. ClickableText then maps a tap offset back to the LinkData whose tag covers
 * it and passes that LinkData to onLinkClick. TermsAcceptanceSection pairs a caller-controlled
 * Checkbox with fixed styled text that calls onTermsClick, and TermsTextExample opens a tapped
 * link's URL with an ACTION_VIEW intent.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.features.roads.core_ui.MonkeyTheme

/**
 * Links must be listed in the order their text appears in fullText, because each search starts
 * where the previous link ended.
 */
@Composable
fun LinkedText(
    fullText: String,
    links: List<LinkData>,
    modifier: Modifier = Modifier,
    textColor: Color = themeColor(MonkeyColors.noticeText),
    linkColor: Color = themeColor(MonkeyColors.actionButtonGreen),
    fontSize: Int = 14,
    onLinkClick: (LinkData) -> Unit = {}
) {
    val annotatedString = buildAnnotatedString {
        // Marks how far fullText has been appended so far; gaps between links and the tail are
        // copied as plain text from this index.
        var lastIndex = 0

        links.forEach { linkData ->
            val linkStart = fullText.indexOf(linkData.text, lastIndex)
            // A link whose text does not occur at or after lastIndex is skipped, so its words stay
            // plain and untappable. If the text occurs more than once, the first occurrence after
            // lastIndex is the one linked.
            if (linkStart != -1) {
                if (linkStart > lastIndex) {
                    append(fullText.substring(lastIndex, linkStart))
                }

                // The annotation holds the URL when there is one, otherwise the tag, and it spans
                // exactly the link's characters up to pop.
                pushStringAnnotation(
                    tag = linkData.tag,
                    annotation = linkData.url ?: linkData.tag
                )
                withStyle(
                    style = SpanStyle(
                        color = linkColor,
                        textDecoration = TextDecoration.Underline
                    )
                ) {
                    append(linkData.text)
                }
                pop()

                // For example, fullText "a b c" with one link "b" finds it at 2, appends "a " and
                // then the styled "b", and sets lastIndex to 3; the tail " c" is added below.
                lastIndex = linkStart + linkData.text.length
            }
        }

        if (lastIndex < fullText.length) {
            append(fullText.substring(lastIndex))
        }
    }

    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = TextStyle(
            color = textColor,
            fontSize = fontSize.sp
        ),
        onClick = { offset ->
            links.forEach { linkData ->
                annotatedString.getStringAnnotations(
                    tag = linkData.tag,
                    start = offset,
                    end = offset
                ).firstOrNull()?.let {
                    // Only the first link in list order whose tag has an annotation at the tapped
                    // offset is reported, and the labelled return stops the search. Taps on plain
                    // text report nothing.
                    onLinkClick(linkData)
                    return@ClickableText
                }
            }
        }
    )
}

/**
 * The caller owns the checked state; the checkbox only reports the new value through
 * onAcceptanceChange.
 */
@Composable
fun TermsAcceptanceSection(
    checked: Boolean,
    onAcceptanceChange: (Boolean) -> Unit,
    onTermsClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Checkbox(
            checked = checked,
            onCheckedChange = onAcceptanceChange,
            colors = CheckboxDefaults.colors(
                checkedColor = themeColor(MonkeyColors.checkboxMark),
                uncheckedColor = themeColor(MonkeyColors.checkboxStroke),
                checkmarkColor = themeColor(MonkeyColors.checkboxFill)
            )
        )

        Spacer(Modifier.width(8.dp))

        // A plain lead-in in the title colour, followed by one underlined, accent-coloured word
        // carrying a terms annotation.
        val annotatedString = buildAnnotatedString {
            withStyle(
                style = SpanStyle(color = themeColor(MonkeyColors.titleText))
            ) {
                append("Я принимаю условия ")
            }
            pushStringAnnotation(
                tag = "terms",
                annotation = "terms"
            )
            withStyle(
                style = SpanStyle(
                    color = themeColor(MonkeyColors.actionButtonGreen),
                    textDecoration = TextDecoration.Underline
                )
            ) {
                append("оферты")
            }
            pop()
        }

        // The weight lets the text fill the width left after the checkbox and spacer, and wrap
        // within it. Because clickable comes before padding, the top padding is part of the tap
        // area. A tap anywhere on the text, not only on the underlined word, calls onTermsClick.
        Text(
            text = annotatedString,
            modifier = Modifier
                .weight(1f)
                .clickable(
                    onClick = onTermsClick
                )
                .padding(top = 12.dp),
            fontSize = 14.sp
        )
    }
}

@Preview
@Composable
private fun TermsAcceptanceSectionPreview() {
    MonkeyTheme {
        TermsAcceptanceSection(
            checked = true,
            onAcceptanceChange = {},
            onTermsClick = {},
            modifier = Modifier
        )
    }
}
@Composable
fun TermsTextExample() {
    val context = LocalContext.current

    // The three links are listed in the order their words occur in the sentence below, as
    // LinkedText requires.
    val links = listOf(
        LinkData(
            text = "согласие",
            tag = "consent",
            url = "https://example.com/consent"
        ),
        LinkData(
            text = "политики",
            tag = "policy",
            url = "https://example.com/policy"
        ),
        LinkData(
            text = "оферту",
            tag = "offer",
            url = "https://example.com/offer"
        )
    )

    LinkedText(
        fullText = "Нажимая «Оплатить через СБП» или «Оплатить картой», вы даете согласие на обработку персональных данных на условиях политики и принимаете оферту.",
        links = links,
        onLinkClick = { linkData ->
            when (linkData.tag) {
                "consent", "policy", "offer" -> {
                    // Открыть URL в браузере
                    val intent = Intent(Intent.ACTION_VIEW, linkData.url?.let { Uri.parse(it) })
                    // Each of the three tags opens the link's URL through an ACTION_VIEW intent;
                    // any other tag is ignored by the when.
                    context.startActivity(intent)
                }
            }
        }
    )
}
