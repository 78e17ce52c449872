/*
 * Renders the consent and offer sentence through ComposeClickableText, turning three link words
 * into clicks that each reach their own callback.
 */
package org.brirodor.finesNotCommercial.ui.compose.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor

@Composable
fun OfertaView(
    config: ComposeClickableTextConfig? = ComposeClickableTextConfig(
        textColor = themeColor(MonkeyColors.gray700),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal
    ),
    fullText: String,
    onOfertaClick: () -> Unit,
    onAgreementClick: () -> Unit,
    onPoliticClick: () -> Unit,
) {
    // A word's position in this list decides which callback a click on it reaches.
    val linkTexts = listOf(
        "согласие",
        "политики",
        "оферту",
    )


    // Index follows the order of linkTexts
    val onOfertaLclick: (Int) -> Unit = {
        if(it == 0){
            onAgreementClick()
        } else if(it == 1){
            onPoliticClick()
        } else {
            // Any index other than 0 or 1, such as 2 for the third word, reaches onOfertaClick.
            onOfertaClick()
        }
    }

    ComposeClickableText(config!!, fullText, linkTexts, onOfertaLclick)
}
