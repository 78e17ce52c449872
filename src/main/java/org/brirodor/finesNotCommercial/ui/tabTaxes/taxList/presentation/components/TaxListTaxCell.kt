/*
 * Draws one tax debt as a rounded card: a header naming the taxpayer and their INN, the tax title,
 * an optional debt date, the amount, a green pay button and two lines of legal and help text. Data
 * comes in read-only through two inputs: model supplies the taxpayer identity, and tax supplies
 * the title, date and sum. The composable keeps no state of its own, and each tap goes straight to
 * one of the five callbacks, so the caller decides what paying or opening a document does.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.domain.model.TaxItem
import org.brirodor.finesNotCommercial.ui.compose.styles.AppDefaultButtonStyles
import org.brirodor.finesNotCommercial.ui.compose.styles.FontConfigs
import org.brirodor.finesNotCommercial.ui.compose.views.AppText
import org.brirodor.finesNotCommercial.ui.compose.views.ComposeClickableText
import org.brirodor.finesNotCommercial.ui.compose.views.ComposeClickableTextConfig
import org.brirodor.finesNotCommercial.ui.compose.views.OfertaView
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.TextStyles
import org.brirodor.finesNotCommercial.ui.tabHome.utils.formatOsagoDate
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.models.mvi.TaxCellModel
import org.brirodor.finesNotCommercial.ui_core.compose.DefaultButton

@Composable
fun TaxListTaxCell(
    model: TaxCellModel,
    tax: TaxItem,
    onPayClick: () -> Unit,
    onOfertaClick: () -> Unit,
    onAgreementClick: () -> Unit,
    onPoliticClick: () -> Unit,
    onMoreInfoClick: () -> Unit
) {
    // Clip comes before background in the modifier chain, so the dialog-colored fill is cut to the
    // 6 dp rounded corners; swapping the two would paint square corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .background(themeColor(color = MonkeyColors.backgroundDialog)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The inner column carries the 15 dp padding, which keeps the content inset from the card
        // edge while the outer column's background still reaches that edge.
        Column(
            modifier = Modifier.padding(15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // innName and innNumber go to the header as they are, with no null or empty handling
            // here.
            val innName = model.inn.innName
            val innNumber = model.inn.innNumber

            // Passport icon when the owner's last name is known, INN icon otherwise
            val icon = when {
                // A null last name and an empty one both count as unknown, so either case falls
                // through to the INN icon.
                !model.inn.lastName.isNullOrEmpty() -> painterResource(R.drawable.ic_passport_tax_icon)
                else -> painterResource(R.drawable.ic_inn)
            }

            TaxListCellHeader(
                passportTaxName = innName,
                taxPayerId = innNumber,
                icon = icon,
            )

            // When title() returns null the text is empty, yet this AppText and the 16 dp spacer
            // below still take their place.
            AppText(
                text = tax.title() ?: "",
                fontConfig = FontConfigs.bodyText.bold(),
                color = themeColor(color = MonkeyColors.grayPrimary),
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The date line appears only for a non-empty date, but the 4 dp spacer after it stays
            // either way. A missing date therefore leaves 16 + 4 = 20 dp between the title and the
            // sum.
            if (!tax.date.isNullOrEmpty()) {
                AppText(
                    text = stringResource(R.string.tax_list_tax_debt_date, tax.date.formatOsagoDate()),
                    fontConfig = FontConfigs.footnote,
                    color = themeColor(color = MonkeyColors.gray700),
                )
            }
            Spacer(modifier = Modifier.height(4.dp))

            // The amount shown is whatever getActualSum returns; this cell neither rounds nor
            // formats it.
            TaxListSumView(tax.getActualSum())

            Spacer(modifier = Modifier.height(16.dp))

            DefaultButton(
                title = stringResource(R.string.tax_list_ens_pay_button),
                config = AppDefaultButtonStyles.defaultGreen(),
                onClick = onPayClick,
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The pay button's own label is fed in as the first format argument, so the agreement
            // text names the same button the user sees. Each of its three links has its own
            // callback.
            OfertaView(
                config = ComposeClickableTextConfig(
                    textColor = themeColor(color = MonkeyColors.gray600),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Normal,
                    textAlignment = TextAlign.Left,

                    ),
                fullText = stringResource(
                    R.string.taxes_oferta_agreement_pay,
                    stringResource(R.string.tax_list_ens_pay_button),
                    ""
                ),
                onOfertaClick = onOfertaClick,
                onAgreementClick = onAgreementClick,
                onPoliticClick = onPoliticClick,
            )

            Spacer(modifier = Modifier.height(12.dp))

            // The same string serves as the full text and as the only tag, so the tagged span
            // covers the whole text, drawn in the link color with an underline, and a tap calls
            // onMoreInfoClick.
            ComposeClickableText(
                config = ComposeClickableTextConfig(
                    textColor = themeColor(color = MonkeyColors.gray700),
                    fontSize = TextStyles.subtitleFontSize,
                    fontWeight = FontWeight.Normal,
                    linkColor = themeColor(color = MonkeyColors.gray700),
                    linkDecoration = TextDecoration.Underline
                ),
                fullText = stringResource(R.string.tax_list_ens_more_info),
                tagStrings = listOf(stringResource(R.string.tax_list_ens_more_info)),
                onClick = { onMoreInfoClick() }
            )
        }
    }
}
