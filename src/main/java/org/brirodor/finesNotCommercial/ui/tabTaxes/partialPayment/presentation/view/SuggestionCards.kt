/*
 * Shows partial-payment suggestions as a row of tappable cards, each with an icon, a formatted
 * amount and a title taken from its type. The public composable lays out the row and works out
 * which card is selected by comparing types. The private card draws one suggestion and sends taps
 * back through the caller's callback, so the selected type is held outside this file.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.presentation.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.TextStyles
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.data.models.SuggestionIcon
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.data.models.SuggestionModel
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.data.models.SuggestionType
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * A card is highlighted when its suggestion type equals type, so a null type highlights none and
 * suggestions sharing a type are highlighted together.
 */
@Composable
fun SuggestionCards(
    suggestions: List<SuggestionModel>,
    type: SuggestionType?,
    onSuggestionSelected: (SuggestionModel) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // A lone card gets a fixed 100dp width instead of stretching across the row; with several,
        // weight 1f splits the space left after the 8dp gaps evenly, e.g. 328dp with three cards
        // gives (328 - 16) / 3 = 104dp each.
        val singleItem = suggestions.size == 1
        suggestions.forEach { suggestion ->
            SuggestionCard(
                suggestion = suggestion,
                isSelected = suggestion.type == type,
                onClick = {
                    onSuggestionSelected(suggestion)
                },
                modifier = if (singleItem) {
                    Modifier.width(100.dp)
                } else {
                    Modifier.weight(1f)
                }
            )
        }
    }
}

/**
 * The background stays the same whatever the selection; only the border colour and the weight of
 * the amount text change.
 */
@Composable
private fun SuggestionCard(
    suggestion: SuggestionModel,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = MonkeyColors
    val backgroundColor = colors.gray100.themeColor()
    // When not selected, the border takes the background colour, so it blends in but keeps its 1dp
    // width and the card does not change size on selection.
    val borderColor = if (isSelected) {
        colors.actionButtonGreen
    } else {
        colors.gray100
    }.themeColor()
    val borderWidth = 1.dp

    // The minimum height of 92dp is applied on top of the caller's width or weight, so cards in a
    // row are at least that tall.
    Card(
        modifier = modifier
            .clickable(onClick = onClick)
            .defaultMinSize(minHeight = 92.dp),
        shape = RoundedCornerShape(10.dp),
        backgroundColor = backgroundColor,
        border = BorderStroke(borderWidth, borderColor)
    ) {
        // Filling the card's height with Arrangement.Bottom pushes the icon, amount and title to
        // the bottom edge when the card is taller than its content.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(8.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Color.Unspecified keeps the drawable's own colours, and the null content
                // description leaves the icon out of accessibility readout.
                Icon(
                    painter = painterResource(suggestion.icon.toDrawableRes()),
                    null,
                    modifier = Modifier.size(17.dp, 40.dp),
                    tint = Color.Unspecified
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = Helper.formatFloatSum(suggestion.amount),
                color = colors.grayPrimary.themeColor(),
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(suggestion.type.getTitleRes()),
                color = colors.gray600.themeColor(),
                fontSize = TextStyles.subtitleFontSize,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * This has no else branch, so any new SuggestionIcon value needs its own case here for the
 * expression to compile.
 */
private fun SuggestionIcon.toDrawableRes() = when (this) {
    SuggestionIcon.COINS_1 -> R.drawable.ic_money_min
    SuggestionIcon.COINS_2 -> R.drawable.ic_money_low
    SuggestionIcon.COINS_3 -> R.drawable.ic_money_high
    SuggestionIcon.COINS_4 -> R.drawable.ic_money_max
}
