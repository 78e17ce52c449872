/*
 * Renders the card for a taxpayer entry whose state is Empty. The card holds the shared header, a
 * check mark with a no-debts message, and the status text carried by the state. The header's name,
 * id and icon choice all come from model.inn, and the only thing read from the state is its
 * status. The composable reads nothing beyond its two parameters.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.models.mvi.TaxCellModelState

@Composable
fun TaxListEmptyCell(model: TaxCellModel, state: TaxCellModelState.Empty) {
    // Clip comes before background so that the dialog background color is painted inside the 6dp
    // rounded shape; with the order swapped, the fill would keep square corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .background(themeColor(MonkeyColors.backgroundDialog)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 16dp padding sits on an inner column so the outer background still reaches the
        // card's edges, while the content is inset from them.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val passportTaxName = model.inn.innName
            val taxPayerId = model.inn.innNumber
            val lastName = model.inn.lastName
            // A filled last name means a physical person with a passport
            val isPhisicalPerson = lastName.isNullOrEmpty().not()
            // Example: lastName "Ivanova" gives the passport icon, while a null or "" lastName
            // gives ic_inn. The name and number are passed to the header unchanged, so the
            // header's own empty-name rule still applies.
            val headerDrawable =
                if (isPhisicalPerson) R.drawable.ic_passport_tax_icon else R.drawable.ic_inn
            TaxListCellHeader(
                passportTaxName = passportTaxName,
                taxPayerId = taxPayerId,
                icon = painterResource(headerDrawable)
            )
            Spacer(modifier = Modifier.height(6.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Image is used rather than Icon, so the check drawable keeps its own colors with
                // no theme tint; 2dp bottom padding lifts it slightly against the bold title text.
                Image(
                    painter = painterResource(R.drawable.ic_onboarding_success_check),
                    contentDescription = null,
                    modifier = Modifier
                        .size(18.dp)
                        .padding(bottom = 2.dp)
                )
                Spacer(modifier = Modifier.width(5.dp))
                AppText(
                    text = stringResource(R.string.tax_list_empty_no_debts),
                    color = themeColor(MonkeyColors.grayPrimary),
                    fontConfig = FontConfigs.title.bold()
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The status string from the Empty state is shown as given, in footnote style, 16dp
            // below the no-debts row.
            AppText(
                text = state.status,
                color = themeColor(MonkeyColors.gray700),
                fontConfig = FontConfigs.footnote
            )
        }
    }
}
