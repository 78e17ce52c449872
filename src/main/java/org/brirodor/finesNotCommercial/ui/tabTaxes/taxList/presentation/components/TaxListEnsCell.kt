/*
 * Draws one rounded card for a tax item. The card shows a taxpayer header, a title, an optional
 * debt date, the sum, a warning, a full-payment button, an optional partial-payment button, the
 * offer text and a more-info link. The content is read from `model` (the header) and `tax`
 * (everything else), and user actions go straight to the caller's callbacks. No state is kept
 * here, so the card redraws from the same two inputs each time.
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

import org.brirodor.finesNotCommercial.AppResources
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.domain.model.TaxItem
import org.brirodor.finesNotCommercial.ui.compose.styles.AppDefaultButtonStyles
import org.brirodor.finesNotCommercial.ui.compose.styles.FontConfigs
import org.brirodor.finesNotCommercial.ui.compose.views.AppText
import org.brirodor.finesNotCommercial.ui.compose.views.ComposeClickableTextConfig
import org.brirodor.finesNotCommercial.ui.compose.views.ComposeClickableText
import org.brirodor.finesNotCommercial.ui.compose.views.OfertaView
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.TextStyles
import org.brirodor.finesNotCommercial.ui.tabHome.utils.formatOsagoDate
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.models.mvi.TaxCellModel
import org.brirodor.finesNotCommercial.ui_core.compose.DefaultButton

@Composable
fun TaxListEnsCell(
    model: TaxCellModel,
    tax: TaxItem,
    onPayClick: () -> Unit,
    onPartialPayClick: () -> Unit,
    onOfertaClick: () -> Unit,
    onAgreementClick: () -> Unit,
    onPoliticClick: () -> Unit,
    onMoreInfoClick: () -> Unit,
) {
    // A null `paymentSums` is treated like an empty list, so a tax without payment sums simply
    // hides the partial option.
    val paymentSums = tax.paymentSums ?: emptyList()
    // Partial payment is offered only when there is a choice of sums. Zero or one entry gives
    // false, and two or more entries give true.
    val showPartialPayment = paymentSums.size > 1

    // The outer column clips to 6dp corners before drawing the background, so the fill follows the
    // rounded shape. Padding is applied by the inner column, so the background reaches the card
    // edges.
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .background(themeColor(MonkeyColors.backgroundDialog)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            Modifier.padding(15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Inn header
            TaxListCellHeader(
                passportTaxName = model.inn.innName,
                taxPayerId = model.inn.innNumber,
                icon = if (!model.inn.lastName.isNullOrEmpty())
                    painterResource(AppResources.drawable.ic_passport_tax_icon)
                else
                    painterResource(AppResources.drawable.ic_inn),
            )

            // ENS title
            AppText(
                stringResource(AppResources.string.tax_list_ens_title),
                color = themeColor(MonkeyColors.grayPrimary),
                fontConfig = FontConfigs.bodyText.bold(),
            )

            Spacer(Modifier.height(16.dp))

            // The date line is shown only when `ensActualAt` is neither null nor empty. Its value
            // goes through `formatOsagoDate` before it is placed into the string resource.
            if (tax.ensActualAt.isNullOrEmpty().not()) {
                // Date
                AppText(
                    stringResource(
                        AppResources.string.tax_list_ens_debt_date,
                        tax.ensActualAt.formatOsagoDate(),
                    ),
                    color = themeColor(MonkeyColors.gray700),
                    fontConfig = FontConfigs.footnote,
                )
            }

            // This spacer is outside the date check, so the 4dp gap stays even when there is no
            // date.
            Spacer(Modifier.height(4.dp))

            // Sum
            TaxListSumView(tax.getActualSum())

            // `getActualSum` is called separately for the sum view and the warning, and both get
            // the same value from the same tax.
            Spacer(Modifier.height(16.dp))

            // Warning
            TaxListEnsWarning(tax.getActualSum())

            Spacer(Modifier.height(16.dp))

            // Full payment button
            DefaultButton(
                title = stringResource(AppResources.string.tax_list_ens_pay_button),
                config = AppDefaultButtonStyles.defaultGreen(),
                onClick = onPayClick,
            )

            // This 8dp spacer is always present, so a hidden partial button still leaves 8dp + 8dp
            // = 16dp above the offer text.
            Spacer(Modifier.height(8.dp))

            // Partial payment button
            if (showPartialPayment) {
                // The outlined style sets this button apart from the filled green full-payment
                // button above it.
                DefaultButton(
                    title = stringResource(AppResources.string.taxes_partial_payment_button),
                    config = AppDefaultButtonStyles.outlinedGreen(),
                    onClick = onPartialPayClick,
                )
            }

            Spacer(Modifier.height(8.dp))

            // Oferta text
            val paymentText = stringResource(AppResources.string.tax_list_ens_pay_button)
            // This string is loaded even when the partial button is hidden, because composable
            // resource lookups cannot be skipped conditionally inside the `if` expression below
            // without changing call order.
            val partialPaymentText = stringResource(AppResources.string.taxes_partial_payment_oferta)
            // Both branches use the same format string with the pay-button title as the first
            // argument. The second argument is the partial-payment text only when that button is
            // shown, so the offer names just the buttons on screen.
            val oferta = if (showPartialPayment) {
                stringResource(
                    AppResources.string.taxes_oferta_agreement_pay,
                    paymentText,
                    partialPaymentText,
                )
            } else {
                stringResource(
                    AppResources.string.taxes_oferta_agreement_pay,
                    paymentText,
                    "",
                )
            }
            // The composed offer text is handed over whole, together with three separate callbacks
            // for the offer, agreement and policy parts.
            OfertaView(
                config = ComposeClickableTextConfig(
                    textColor = themeColor(MonkeyColors.gray600),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Normal,
                    textAlignment = TextAlign.Left,
                ),
                fullText = oferta,
                onOfertaClick = onOfertaClick,
                onAgreementClick = onAgreementClick,
                onPoliticClick = onPoliticClick,
            )

            // A 12dp gap separates the offer text from the more-info link.
            Spacer(Modifier.height(12.dp))

            // More info
            ComposeClickableText(
                config = ComposeClickableTextConfig(
                    linkColor = themeColor(MonkeyColors.gray700),
                    linkDecoration = TextDecoration.Underline,
                    textColor = themeColor(MonkeyColors.gray700),
                    fontSize = TextStyles.subtitleFontSize,
                    fontWeight = FontWeight.Normal,
                ),
                fullText = stringResource(AppResources.string.tax_list_ens_more_info),
                tagStrings = listOf(stringResource(AppResources.string.tax_list_ens_more_info)),
                onClick = { onMoreInfoClick() },
            )
        }
    }
}
