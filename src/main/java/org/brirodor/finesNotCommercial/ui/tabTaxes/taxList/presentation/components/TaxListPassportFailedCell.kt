/*
 * Renders a rounded card for a tax entry whose passport check failed: a header with the entry's
 * name, number and an icon, then a bold failure title, then a tappable action line. The composable
 * holds no state; its only behaviour is calling onInnEdit when the action text is tapped.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.ui.compose.styles.FontConfigs
import org.brirodor.finesNotCommercial.ui.compose.views.AppText
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.models.mvi.TaxCellModel

@Composable
fun TaxListPassportFailedCell(
    model: TaxCellModel,
    onInnEdit: () -> Unit
) {
    // The outer column clips to 6dp rounded corners before painting the background, so the dialog
    // colour follows the rounded shape instead of filling a square.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .background(MonkeyColors.backgroundDialog.themeColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The inner column adds the 16dp padding and puts 6dp between each child, so the Spacer
        // below counts as a child too.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start
        ) {

            // The icon depends only on inn.lastName: null or empty selects ic_inn, and any other
            // value selects the passport tax icon.
            TaxListCellHeader(
                model.inn.innName,
                model.inn.innNumber,
                icon = painterResource(
                    if (model.inn.lastName.isNullOrEmpty())
                        R.drawable.ic_inn
                    else
                        R.drawable.ic_passport_tax_icon
                )
            )

            AppText(
                text = stringResource(R.string.tax_list_passport_failed_title),
                fontConfig = FontConfigs.bodyText.bold(),
                color = MonkeyColors.grayPrimary.themeColor()
            )

            // Because spacedBy also applies around this Spacer, the gap between the title and the
            // action line is 6dp + 8dp + 6dp = 20dp.
            Spacer(Modifier.height(8.dp))

            // Only this caption is clickable, and tapping it calls onInnEdit. The rest of the card
            // ignores taps.
            AppText(
                text = stringResource(R.string.tax_list_passport_failed_action),
                fontConfig = FontConfigs.caption,
                color = MonkeyColors.blueLoader.themeColor(),
                modifier = Modifier.clickable(onClick = onInnEdit)
            )
        }
    }
}
