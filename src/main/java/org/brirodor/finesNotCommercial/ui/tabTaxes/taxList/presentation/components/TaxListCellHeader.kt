/*
 * Draws the header row of a tax list cell: a gray-tinted icon, then an optional name, then the
 * taxpayer id, all in one gray theme color. The caller passes the icon painter, so the caller
 * decides which icon fits the entry.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.ui.compose.styles.FontConfigs
import org.brirodor.finesNotCommercial.ui.compose.views.AppText

@Composable
fun TaxListCellHeader(passportTaxName: String?, taxPayerId: String?, icon: Painter) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 18dp icon has a null content description, so accessibility services treat it as
        // decorative; the 1.5dp bottom padding nudges it upward against the text baseline.
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier
                .size(18.dp)
                .padding(bottom = 1.5.dp),
            tint = themeColor(color = MonkeyColors.gray700)
        )
        Spacer(modifier = Modifier.width(6.dp))
        // When the name is null or empty, both the text and its 8dp spacer are skipped, so the id
        // follows the 6dp icon spacer directly.
        passportTaxName?.takeIf { it.isNotEmpty() }?.let {
            AppText(
                text = passportTaxName,
                color = themeColor(color = MonkeyColors.gray700),
                fontConfig = FontConfigs.footnote
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        // A null id renders as an empty string through orEmpty, so the row still draws with just
        // the icon and any name.
        AppText(
            text = taxPayerId.orEmpty(),
            color = themeColor(color = MonkeyColors.gray700),
            fontConfig = FontConfigs.caption
        )
    }
}
