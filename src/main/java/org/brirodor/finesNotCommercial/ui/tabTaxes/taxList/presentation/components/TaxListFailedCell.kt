/*
 * Renders a rounded card for a tax entry whose check failed: a header naming the taxpayer, a bold
 * failure title, and a description containing a recheck link. The cell keeps no state of its own;
 * it reads only the inn fields of the model and hands the recheck action to the caller through
 * onRecheckClick.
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
import androidx.compose.ui.unit.dp

import org.brirodor.finesNotCommercial.AppResources
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.ui.compose.styles.FontConfigs
import org.brirodor.finesNotCommercial.ui.compose.views.AppText
import org.brirodor.finesNotCommercial.ui.compose.views.ComposeClickableTextConfig
import org.brirodor.finesNotCommercial.ui.compose.views.ComposeClickableText
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.TextStyles
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.models.mvi.TaxCellModel

@Composable
fun TaxListFailedCell(
    model: TaxCellModel,
    onRecheckClick: () -> Unit
) {
    // Clipping to 6 dp corners before painting the background makes the dialog color follow the
    // rounded shape; with background first, the corners would be drawn square.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .background(themeColor(MonkeyColors.backgroundDialog)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The inner column adds 16 dp of padding inside the card and 6 dp between each pair of
        // children.
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A null or empty lastName selects the ic_inn drawable; any non-empty lastName selects
            // the passport icon.
            TaxListCellHeader(
                passportTaxName = model.inn.innName,
                taxPayerId = model.inn.innNumber,
                icon = painterResource(
                    if (model.inn.lastName.isNullOrEmpty()) AppResources.drawable.ic_inn else AppResources.drawable.ic_passport_tax_icon
                )
            )
            AppText(
                text = stringResource(AppResources.string.tax_list_failed_title),
                color = themeColor(MonkeyColors.grayPrimary),
                fontConfig = FontConfigs.bodyText.bold()
            )
            // This spacer counts as a child, so the 6 dp arrangement gaps apply on both sides of
            // it: 6 + 8 + 6 = 20 dp between the title and the description.
            Spacer(modifier = Modifier.height(8.dp))
            // The recheck link string is given as a tag alongside the full description, with
            // linkColor set apart from textColor; the onClick lambda forwards to onRecheckClick
            // with no arguments.
            ComposeClickableText(
                fullText = stringResource(AppResources.string.tax_list_failed_description),
                tagStrings = listOf(stringResource(AppResources.string.tax_list_failed_recheck_link)),
                config = ComposeClickableTextConfig(
                    textColor = themeColor(MonkeyColors.gray700),
                    fontSize = TextStyles.subtitleFontSize,
                    fontWeight = FontWeight.Normal,
                    linkColor = themeColor(MonkeyColors.blueLoader)
                ),
                onClick = { onRecheckClick() }
            )
        }
    }
}
