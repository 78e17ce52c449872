/*
 * Draws a placeholder card for a tax entry whose data is still loading. The header shows the
 * taxpayer name and number, with an icon that depends on whether a last name is set. Below it come
 * a bold loading title, a step message chosen from the loading stage, and a full-width bar painted
 * with a shimmer brush.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import org.brirodor.finesNotCommercial.AppResources
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.ui.compose.styles.FontConfigs
import org.brirodor.finesNotCommercial.ui.compose.views.AppText
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.rememberShimmerBrush
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.models.mvi.TaxCellModel
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.models.mvi.TaxCellModelState

@Composable
fun TaxListLoadingCell(model: TaxCellModel) {
    val shimmerBrush = rememberShimmerBrush()
    // If the model is in any other state, it falls back to Loading(0), so stage reads 0 and the
    // first step message is shown.
    val currentState = model.state as? TaxCellModelState.Loading ?: TaxCellModelState.Loading(0)
    
    // The clip comes before the background, so the dialog colour is drawn inside the 6dp rounded
    // corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .background(themeColor(MonkeyColors.backgroundDialog)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier.padding(15.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A null or empty lastName selects the INN icon; any other value selects the passport
            // icon.
            val iconRes = if (model.inn.lastName.isNullOrEmpty()) {
                AppResources.drawable.ic_inn
            } else {
                AppResources.drawable.ic_passport_tax_icon
            }
            
            TaxListCellHeader(
                passportTaxName = model.inn.innName,
                taxPayerId = model.inn.innNumber,
                icon = painterResource(iconRes)
            )
            
            AppText(
                text = stringResource(AppResources.string.tax_list_loading_title),
                color = themeColor(MonkeyColors.grayPrimary),
                fontConfig = FontConfigs.bodyText.bold()
            )
        }
        
        // This column has no top padding because the upper column's 15dp bottom padding already
        // spaces the two sections apart.
        Column(
            modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 15.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Stages 0–1 show step 0 and stages 2–3 show step 1. Every other value, including
            // negatives and 4 or more, falls to else and shows step 2. For example, stage 3 shows
            // step 1 and stage 7 shows step 2.
            AppText(
                text = when (currentState.stage) {
                    in 0..1 -> stringResource(AppResources.string.tax_list_loading_step_request_0)
                    in 2..3 -> stringResource(AppResources.string.tax_list_loading_step_request_1)
                    else -> stringResource(AppResources.string.tax_list_loading_step_request_2)
                },
                color = themeColor(MonkeyColors.gray700),
                fontConfig = FontConfigs.footnote,
            )
            
            // The corner radius of 10dp is half the 20dp height, so the bar has fully rounded
            // ends. It is filled with the brush obtained at the top of the function.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(shimmerBrush)
            )
        }
    }
}
