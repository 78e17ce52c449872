/*
 * Renders one operator's contact entry as a title line above a single paragraph that joins the
 * address with whichever of phone, phone description and website are present. Each optional part
 * gets a leading space and its own colored span, so an absent part leaves no gap in the text. Taps
 * go back to the caller through onAction as a DialPhone action, and the card does no dialing
 * itself.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.OperatorContact
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadHelpAction

/**
 * Holds no state: colors come from themeColor, and onAction is the only output.
 */
@Composable
fun OperatorContactCard(
    operator: OperatorContact,
    onAction: (RoadHelpAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier applies only to this outer column, which stacks the name and the
    // details text with a 4 dp gap.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Operator Name Text
        Text(
            text = operator.name,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            color = themeColor(MonkeyColors.titleText),
            fontFamily = FontFamily.Default
        )

        // Contact details; the whole text dials the phone when one is present
        val contactText = buildAnnotatedString {
            // Address part
            withStyle(
                style = SpanStyle(color = themeColor(MonkeyColors.noticeText))
            ) {
                // The address is not null-checked and is appended first, so it always starts the
                // text. The optional parts follow in a fixed order: phone, description, website.
                append(operator.address)
            }

            // Phone part
            operator.phone?.let { phone ->
                append(" ")
                // The phone gets the same blue as the website but no underline, so only the
                // website span looks like a link.
                withStyle(
                    style = SpanStyle(
                        color = themeColor(MonkeyColors.blueText),
                        textDecoration = TextDecoration.None
                    )
                ) {
                    // Example: address "A", phone "P", no description and website "W" give the
                    // text "A P W".
                    append(phone)
                }
            }

            // Additional description part
            operator.phoneDescription?.let { description ->
                append(" ")
                withStyle(
                    style = SpanStyle(color = themeColor(MonkeyColors.noticeText))
                ) {
                    // The description takes the same color as the address, so it reads as plain
                    // connecting text between the phone and website.
                    append(description)
                }
            }

            // Website part
            operator.website?.let { website ->
                append(" ")
                withStyle(
                    style = SpanStyle(
                        color = themeColor(MonkeyColors.blueText),
                        textDecoration = TextDecoration.Underline
                    )
                ) {
                    // The website is only styled text here, and tapping it goes through the same
                    // click handler as the rest of the paragraph.
                    append(website)
                }
            }
        }

        Text(
            text = contactText,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default,
            lineHeight = 20.sp,
            modifier = if (operator.phone != null) {
                // The click handler is added only when a phone exists, so a card without one has
                // no ripple or tap handling. The tap target is the whole details text, not just
                // the phone span.
                Modifier.clickable { onAction(RoadHelpAction.DialPhone(operator.phone)) }
            } else {
                // This is a fresh Modifier, not the card's modifier parameter, because that one is
                // already used on the column.
                Modifier
            }
        )
    }
}
