/*
 * Picks a warning title, a message and whether to show an attention icon from the amount's range,
 * then lays them out as a bold title row above a gray message. Amounts inside the quiet band skip
 * the whole block, so the composable emits no UI at all for them.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import org.brirodor.finesNotCommercial.AppResources
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.ui.compose.styles.FontConfigs
import org.brirodor.finesNotCommercial.ui.compose.views.AppText

@Composable
fun TaxListEnsWarning(amount: Float) {
    // Amounts from 50 to 499.99 show no warning
    if (!(50.00f <= amount && amount <= 499.99f)) {
        // Each branch returns a Triple that is destructured into two string resource ids and the
        // icon flag. Bounds are inclusive at two decimals, so a float between bounds such as
        // 49.995 matches no range and falls to else. Example: 750 lands in 500 to 999.99, giving
        // the growing title and message with the icon.
        val (titleId, messageId, showIcon) = when {
            // Only this lowest band hides the icon; every other branch, else included, shows it.
            0.00f <= amount  && amount <= 49.99f -> Triple(AppResources.string.tax_list_warning_what_title,
                AppResources.string.tax_list_warning_what_message,
                false
            )
            500.00f <= amount && amount <= 999.99f -> Triple(AppResources.string.tax_list_warning_growing_title,
                AppResources.string.tax_list_warning_growing_message,
                true
            )
            // The bands from 1000 up to 99999.99 share the hurry title and differ only in the
            // message.
            1000.00f <= amount && amount <= 9999.99f -> Triple(AppResources.string.tax_list_warning_hurry_title,
                AppResources.string.tax_list_warning_fine_message,
                true
            )
            10000.00f <= amount && amount <= 29999.99f -> Triple(AppResources.string.tax_list_warning_hurry_title,
                AppResources.string.tax_list_warning_accounts_message,
                true
            )
            // Anything no earlier branch matches reaches else with the partial message, including
            // 100000 and above, negative amounts and NaN, since every comparison with NaN is
            // false.
            30000.00f <= amount && amount <= 99999.99f -> Triple(AppResources.string.tax_list_warning_hurry_title,
                AppResources.string.tax_list_warning_arrest_message,
                true
            )
            else -> Triple(AppResources.string.tax_list_warning_hurry_title,
                AppResources.string.tax_list_warning_partial_message,
                true
            )
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                AppText(
                    text = stringResource(titleId),
                    color = themeColor(MonkeyColors.grayPrimary),
                    fontConfig = FontConfigs.footnote.bold()
                )
                // The 3 dp gap stays even when the icon is hidden, leaving trailing space after
                // the title.
                Spacer(modifier = Modifier.width(3.dp))
                if (showIcon) {
                    // A null contentDescription makes accessibility services treat the icon as
                    // decorative; because padding follows size, the 2 dp bottom padding shrinks
                    // the drawn image inside its 18 dp box.
                    Image(
                        painter = painterResource(AppResources.drawable.ic_attention_tax),
                        contentDescription = null,
                        modifier = Modifier
                            .size(18.dp)
                            .padding(bottom = 2.dp)
                    )
                }
            }
            Spacer(modifier = Modifier.height(4.dp))
            // The message uses the plain footnote style and a lighter gray than the bold title
            // above it.
            AppText(
                text = stringResource(messageId),
                color = themeColor(MonkeyColors.gray700),
                fontConfig = FontConfigs.footnote
            )
        }
    }
}
