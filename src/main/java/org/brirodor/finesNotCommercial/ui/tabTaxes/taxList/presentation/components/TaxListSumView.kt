/*
 * Shows a tax total in large heading text. The formatted amount is split at its comma, so the
 * integer and fractional parts get different weights and colours, and the short currency label
 * follows them. If the formatted text does not split into exactly two parts, the whole amount is
 * shown through the tax_list_ens_amount string resource instead.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.extention.toFormatString
import org.brirodor.finesNotCommercial.ui.compose.styles.FontConfigs
import org.brirodor.finesNotCommercial.ui.compose.views.AppText

@Composable
fun TaxListSumView(
    sum: Float
) {
    // A formatted value such as "1 500,75" splits into ["1 500", "75"]. Text with no comma gives
    // one element, and text with two commas gives three; both cases fall to the else branch.
    val numberList = sum.toFormatString().split(",")

    if (numberList.size == 2) {

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The comma removed by split is put back here, so it appears in bold after the integer
            // part.
            AppText(
                text = numberList[0] + ",",
                fontConfig = FontConfigs.h1.bold(),
                color = MonkeyColors.grayPrimary.themeColor()
            )

            Spacer(Modifier.width(2.dp))

            // The fraction is drawn in regular weight and gray600, and its trailing space
            // separates it from the currency label.
            AppText(
                text = numberList[1] + " ",
                fontConfig = FontConfigs.h1,
                color = MonkeyColors.gray600.themeColor()
            )

            AppText(
                text = stringResource(R.string.currency_short),
                fontConfig = FontConfigs.h1.bold(),
                color = MonkeyColors.grayPrimary.themeColor()
            )
        }
    } else {
        AppText(
            text = stringResource(R.string.tax_list_ens_amount, sum.toFormatString()),
            fontConfig = FontConfigs.h1.bold(),
            color = MonkeyColors.grayPrimary.themeColor()
        )
    }
}
